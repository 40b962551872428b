package com.privinex.data;

/**
 * 一条职位信息；收藏的职位和已申请的职位都用它存取。
 */
public class JobInfoItem {
	/**
	 * One class serves both saved and applied jobs, so a change here affects both lists.
	 */
	public String id = "";// 职位id
	public String Perfession_Name = "";// 职位名称
	public String Perfession_Exp = "";// 工作经验
	public String Address = "";// 工作地点
	public String Work_Feature = "";// 工作性质
	public String People_Count = "";// 招聘人数
	public String Salary = "";// 薪水
	public String Release_Date = "";// 发布日期
	public String Company_Name = "";// 公司名称
	public String Degree_Name = "";// 学历
	public String Gender = "";// 性别
	public String Perfession_Desc = "";// 职位描述
	public String Comany_ID = "";// 公司id
}
