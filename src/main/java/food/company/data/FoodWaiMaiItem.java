/*
 * Holds a restaurant listing as seventeen public string fields, each starting empty. Prices,
 * grades and times are text, so callers must parse them before comparing them or doing arithmetic.
 */
package food.company.data;

public class FoodWaiMaiItem {
	public String Restaurant_id ="";
	public String Restaurant_Name ="";
	public String Pic_Url ="";
	public String Start_Price ="";
	public String Receive_time ="";
	public String Restaurant_Grade ="";
	public String Receive_Waste ="";
	public String Restaurant_Desc ="";
	public String Function_Time ="";
	public String Restaurant_Address ="";
	public String Receive_Fanwei ="";
	public String Average_Waste ="";
	public String Tel ="";
	public String saleInfo ="";//商店活动
	public String tasteTotal="";//口味总分数
	public String zhongCan="";//中餐费
	public String wanCan="";//晚餐费
}
