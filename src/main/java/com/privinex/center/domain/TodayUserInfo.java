/*
 * A serializable record of a user's id, nickname, portrait, score and two daily boolean flags,
 * read and written through its getters and setters.
 */
package com.privinex.center.domain;

import java.io.Serializable;

public class TodayUserInfo implements Serializable {
	private static final long serialVersionUID = 2817108180927217139L;
	private String id;//用户ID
	private String name;//用户昵称
	private String portrait;//用户头像
	/**
	 * The score is stored as text, so callers must convert it themselves before doing any
	 * arithmetic.
	 */
	private String score;//U币
	private boolean isSignIn;//是否签到
	private boolean todayTask;//今日任务
	

	// 原来只有字段没有存取方法，CenterMainParser(fastjson按setter)填不进值，界面也读不到：补上存取方法
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPortrait() {
		return portrait;
	}

	public void setPortrait(String portrait) {
		this.portrait = portrait;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	/**
	 * Under bean naming, isSignIn and setSignIn describe a property called signIn, not isSignIn.
	 */
	public boolean isSignIn() {
		return isSignIn;
	}

	public void setSignIn(boolean isSignIn) {
		this.isSignIn = isSignIn;
	}

	public boolean isTodayTask() {
		return todayTask;
	}

	public void setTodayTask(boolean todayTask) {
		this.todayTask = todayTask;
	}
}
