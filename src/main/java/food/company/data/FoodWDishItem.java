/*
 * Serializable dish line whose strings start empty, except w_dish_num, which starts at "0";
 * FoodOrderItem keeps a list of these.
 */
package food.company.data;

import java.io.Serializable;

public class FoodWDishItem implements Serializable{
	private static final long serialVersionUID = 1L;
	public String w_main_id = "";
	public String w_dish_id = "";
	public String w_dish_name = "";
	public String w_dish_price = "";
	public String w_dish_num = "0";
}
