package com.privinex.data;

/**
 * 行业表 industry_table 的一行。
 */
public class IndustryItem {
	/**
	 * Industry_id is the value JobItem.Industry_ID refers to; both fields start as empty strings.
	 */
	public String Industry_id = "";// 行业id
	public String Industrt_Name = "";// 行业名称
}
