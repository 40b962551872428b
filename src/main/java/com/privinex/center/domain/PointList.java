/*
 * Data holder for one entry in the points history. All of its values are strings.
 */
package com.privinex.center.domain;

/**
 * 积分明细的一条。
 */
public class PointList {
	private String time;// 时间
	private String integral_now;// 变动后的积分
	/**
	 * Example: integral "-30" with integral_now "120" means the balance was 150 before the change.
	 */
	private String integral;// 变动的积分，负数为支出

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getIntegral_now() {
		return integral_now;
	}

	public void setIntegral_now(String integral_now) {
		this.integral_now = integral_now;
	}

	public String getIntegral() {
		return integral;
	}

	public void setIntegral(String integral) {
		this.integral = integral;
	}
}
