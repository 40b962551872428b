package food.company.data;

/**
 * 已选条件
 */
public class FoodSelectedItem {
	/**
	 * Holds a chosen filter by id and display name.
	 */
	public String id = "";// 商区id
	public String name = "";// 商区名字
}
