package food.company.data;

/**
 * Set-meal definition; hun plus su dishes are counted against now_num as the user picks.
 */
public class FoodMyTaoCanItem {
	public String mid = "";//套餐ID
	public String name = "";//套餐名字
	public int hun = 0;//荤菜数量   
	public int su = 0;//素菜数量 
	public Double price = 0.0;//套餐价格   
	public int total = 0;//总菜品数
	public int now_num = 0;//已选数量
}
