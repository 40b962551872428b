package com.privinex.data;

/**
 * 省份表 provience_info 的一行。
 */
public class ProvienceItem {
	/**
	 * provience_id is the key that CityItem rows use to find their province.
	 */
	public String provience_id = "";// 省份id
	public String provience_name = "";// 省份名称
}
