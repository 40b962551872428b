package build.privinex.data;

/**
 * One item of the spectators list. No screen reads its fields yet, so it has none;
 * fastjson ignores the keys it cannot map.
 */
public class BuildSpectatorsItem {
}
