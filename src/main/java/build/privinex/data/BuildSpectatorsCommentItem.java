package build.privinex.data;

/**
 * One spectator comment. No screen reads its fields yet, so it has none;
 * fastjson ignores the keys it cannot map.
 */
public class BuildSpectatorsCommentItem {
}
