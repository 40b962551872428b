package food.company.data;

/**
 * Single dish choice; mid identifies the dish.
 */
public class FoodMyCaiItem {
	public String mid = "";//菜品ID
	public String name = "";//菜品名字
	public String sort = "";//香辣焦等级 
}
