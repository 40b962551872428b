package com.privinex.data;

/**
 * 城市表 city_info 的一行；按省份id查询城市。
 */
public class CityItem {
	/**
	 * provience_id ties a city to its ProvienceItem row; all fields start as empty strings.
	 */
	public String provience_id = "";// 省份id
	public String city_id = "";// 城市id
	public String city_name = "";// 城市名称
}
