package com.privinex.data;

/**
 * 一条职位搜索历史；名称用来显示和去重，id 用来重新搜索。
 */
public class SearchConditionItem {
	public String key_word = "";// 关键字
	public String perfession = "";// 职位名称
	public String industry = "";// 行业名称
	/**
	 * The ids must stay in step with the names above, or a repeated search differs from what is
	 * shown.
	 */
	public String perfession_id = "";// 职位id
	public String industry_id = "";// 行业id
}
