/*
 * Five public String fields, each starting empty rather than null.
 */
package build.privinex.data;

public class BuildSyncItem {
	public String id = "";
	public String version_code = "";
	public String version_name = "";
	public String app_path = "";
	public String sync_desc = "";
}
