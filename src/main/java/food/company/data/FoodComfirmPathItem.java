/*
 * Holds path_id, path_content and is_own as public strings that start empty.
 */
package food.company.data;

public class FoodComfirmPathItem {
	public String path_id="";
	public String path_content="";
	public String is_own="";
}
