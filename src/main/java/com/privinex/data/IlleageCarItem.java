package com.privinex.data;

import java.io.Serializable;

/**
 * 违章查询的一辆车；作为 Intent 的 extra 传递，所以可序列化。
 */
public class IlleageCarItem implements Serializable {
	private static final long serialVersionUID = 1L;
	public String car_id = "";// 车牌号
	public String car_type = "";// 车辆类型
	public String cat_type_id = "";// 车辆类型id
	public String car_drive_id = "";// 发动机号
	/**
	 * Counts and amounts are strings; convert them before doing arithmetic.
	 */
	public String illeage_num = "";// 违章次数
	public String mark = "";// 扣分
	public String puishment_money = "";// 罚款
}
