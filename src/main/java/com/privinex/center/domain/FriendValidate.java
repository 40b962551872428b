/*
 * Data holder for one incoming friend request, shown by ValidateFriendListActivity's adapter.
 */
package com.privinex.center.domain;

/**
 * 好友申请。
 */
public class FriendValidate {
	/**
	 * The applicant's id, not the current user's. The current user's id reaches the adapter
	 * separately.
	 */
	private String uid;// 申请人id
	private String photo;// 头像
	private String name;// 昵称
	private String date;// 日期
	private String content;// 附言
	/**
	 * Kept as an int code, and 0 is the only state still waiting for a decision.
	 */
	private int status;// 0待处理 1已同意 2已拒绝

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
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

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
