/*
 * Holder for one comment on a nearby topic. Every field starts non-null, empty except picture,
 * which starts at the no-avatar marker, so an object whose fields are never set keeps these
 * defaults.
 */
package com.privinex.nearby.data;

/**
 * 附近话题的一条评论，picture为"暂无"表示没有头像
 */
public class CommentItem {
	// 评论者id
	public String uid = "";
	private String nickname = "";
	private String content = "";
	private String time = "";
	private String picture = "暂无";

	public String getNickname() {
		return nickname;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public String getPicture() {
		return picture;
	}
	public void setPicture(String picture) {
		this.picture = picture;
	}
}
