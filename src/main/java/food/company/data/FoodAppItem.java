/*
 * Holds one app entry's fields as public strings that start empty.
 */
package food.company.data;

public class FoodAppItem {
	public String app_id="";
	public String app_name="";
	public String app_pic="";
	public String app_url="";
	public String app_content="";
}
