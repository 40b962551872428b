package com.privinex.data;

/**
 * 一条违章记录。
 */
public class IlleageItem {
	public String date = "";// 违章时间
	public String address = "";// 违章地点
	public String desc = "";// 违章原因
	/**
	 * Amount and points are kept as text; parse them before comparing or summing.
	 */
	public String puishment_money = "";// 罚款
	public String mark = "";// 扣分
}
