package com.privinex.data;

/**
 * 新闻各栏目的请求参数，顺序和新闻页的栏目一致。
 * The type codes reuse the numbers of the banner request for the same tab; the server's own
 * news category codes are not known.
 */
public class NewsSource {
	/**
	 * Each tab has one shared static model, so a page change made through it is seen by every user
	 * of that tab.
	 */
	public static RequestParamModel redian = new RequestParamModel("15");// 热点
	public static RequestParamModel minsheng = new RequestParamModel("16");// 民生
	public static RequestParamModel yaowen = new RequestParamModel("17");// 要闻
	public static RequestParamModel kanke = new RequestParamModel("18");// 看客
	public static RequestParamModel fangChan = new RequestParamModel("7");// 房产
	public static RequestParamModel qiChe = new RequestParamModel("8");// 汽车
}
