/*
 * Holds a named order entry with two FoodMyCaiItem lists, a price and a count; the lists start
 * empty rather than null.
 */
package food.company.data;

import java.util.ArrayList;

public class FoodMyTaoCanOrder {
	public String name = "";//套餐名字
	public String mid = "";//套餐id 
	public ArrayList<FoodMyCaiItem> hun_list = new ArrayList<FoodMyCaiItem>();//荤菜列表
	public ArrayList<FoodMyCaiItem> su_list = new ArrayList<FoodMyCaiItem>();//素菜列表
	public Double price = 0.0;//价格
	public int count = 0;//数量 
}
