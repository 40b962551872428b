/*
 * One row of the check-in history that SignInListActivity shows. Both values are display strings.
 */
package com.privinex.center.domain;

/**
 * 签到记录的一条。
 */
public class SignInList {
	private String date;// 日期
	private String integral;// 获得的积分

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getIntegral() {
		return integral;
	}

	public void setIntegral(String integral) {
		this.integral = integral;
	}
}
