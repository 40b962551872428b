/*
 * One row of the message box. It is Serializable so a row can travel as an intent extra.
 * SessionActivity reads it back from the "MessageTips" extra and uses name as its title.
 */
package com.privinex.center.domain;

import java.io.Serializable;

/**
 * 消息盒子的一行：系统消息、评论、好友申请、推荐活动或与某人的会话。
 */
public class MessageTips implements Serializable {
	/**
	 * A fixed id keeps serialized rows readable after compatible changes to this class.
	 */
	private static final long serialVersionUID = 1L;
	private String type;// 类型 1系统 2会话 3推荐活动 4评论 5好友申请
	private String photo;// 头像
	private String content;// 内容
	private String name;// 标题
	private String date;// 日期
	/**
	 * distance and time are preformatted display strings. time is a relative age, separate from
	 * date.
	 */
	private String distance;// 距离
	private String time;// 多久以前
	/**
	 * Same meaning as the uidFrom extra that SessionActivity reads: the other party's id.
	 */
	private String uidFrom;// 对方id
	private int unreadNum;// 未读数

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getUidFrom() {
		return uidFrom;
	}

	public void setUidFrom(String uidFrom) {
		this.uidFrom = uidFrom;
	}

	public int getUnreadNum() {
		return unreadNum;
	}

	public void setUnreadNum(int unreadNum) {
		this.unreadNum = unreadNum;
	}
}
