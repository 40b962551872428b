/*
 * Zone record whose list of FoodStreetItem entries starts empty, not null.
 */
package food.company.data;

import java.util.ArrayList;

public class FoodZoneItem {
	public String zone_id = "";// 商区id
	public String zone_name = "";// 商区名字
	public ArrayList<FoodStreetItem> list = new ArrayList<FoodStreetItem>();// 街道集合
}
