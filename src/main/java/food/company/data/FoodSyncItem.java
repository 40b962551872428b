/*
 * Public string fields that start empty; version_code is text, not a number.
 */
package food.company.data;

/**
 * 应用同步所需数据
 */
public class FoodSyncItem {
	public String id = "";
	public String version_code = "";
	public String version_name = "";
	public String app_path = "";// 应用下载路径
	public String sync_desc = "";
}
