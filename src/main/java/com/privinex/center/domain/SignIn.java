/*
 * Result of one check-in. SignInListActivity shows integral in its success toast.
 */
package com.privinex.center.domain;

/**
 * 签到的结果。
 */
public class SignIn {
	private String integral;// 本次获得的积分

	public String getIntegral() {
		return integral;
	}

	public void setIntegral(String integral) {
		this.integral = integral;
	}
}
