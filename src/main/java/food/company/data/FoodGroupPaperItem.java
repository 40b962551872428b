/*
 * Plain holder for one coupon; the order detail screen fills one per code and passes the fields on
 * as extras.
 */
package food.company.data;

/**
 * 团购券：二维码图片、名称、时间、券号（FoodGroupPaperDetailActivity的四个参数）。
 */
public class FoodGroupPaperItem {
	public String imaggurl = "";// 二维码图片
	public String groupname = "";// 团购券名字
	public String groupdata = "";// 团购券时间
	public String grouppassword = "";// 团购券号
}
