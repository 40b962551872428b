package com.privinex.center.domain;

import java.io.Serializable;

/**
 * Serializable holder for the signed-in user's daily summary; score is kept as text.
 */
public class TodayUserInfo implements Serializable {
	private static final long serialVersionUID = 2817108180927217139L;
	private String id;//用户ID
	private String name;//用户昵称
	private String portrait;//用户头像
	private String score;//U币
	private boolean isSignIn;//是否签到
	private boolean todayTask;//今日任务
	
}
