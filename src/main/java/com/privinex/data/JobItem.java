package com.privinex.data;

/**
 * 职位表 job_table 的一行，属于 Industry_ID 对应的行业。
 */
public class JobItem {
	/**
	 * Industry_ID ties this job to its IndustryItem; all fields start as empty strings.
	 */
	public String Industry_ID = "";// 行业id
	public String Job_ID = "";// 职位id
	public String Job_Name = "";// 职位名称
}
