package com.privinex.data;

/**
 * 一种车辆类型（服务器返回的 cid 和 name）。
 */
public class CarItem {
	/**
	 * Both fields start as empty strings rather than null.
	 */
	public String id = "";// 类型id
	public String name = "";// 类型名称
}
