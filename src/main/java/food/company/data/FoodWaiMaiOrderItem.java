package food.company.data;

/**
 * 我的外卖订单一行；"暂无"表示没有该值。stauts: 1待确认 2订单被拒绝 3配送中 4已送达
 */
public class FoodWaiMaiOrderItem {
	public String bname = "";// 店名
	public String price = "";// 总价
	public String quantity = "";// 份数
	public String bimage = "";// 店铺图片
	/**
	 * Status code kept as a string "1" to "4". Compare as strings.
	 */
	public String stauts = "";// 订单状态
}
