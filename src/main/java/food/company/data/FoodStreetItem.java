package food.company.data;

/**
 * 商圈
 */
public class FoodStreetItem {
	public String street_id = "";// 商区id
	public String street_name = "";// 商区名字
}
