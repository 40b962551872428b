/*
 * Data holder for one comment or recommendation message. RecommendMessage extends it without
 * adding any fields.
 */
package com.privinex.center.domain;

/**
 * 评论动态或推荐活动的一条消息。
 */
public class CommendMessage {
	private String content;// 内容
	private String name;// 来自
	private String date;// 日期
	private String photo;// 图片
	/**
	 * Example: "2;15" is category 2, an activity, with message id 15. Both parts are kept in one
	 * string and must be split on ';'.
	 */
	private String idStr;// 以;分隔，第一段为类别(1城市搜索 2活动 3在身边)，第二段为消息id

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

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public String getIdStr() {
		return idStr;
	}

	public void setIdStr(String idStr) {
		this.idStr = idStr;
	}
}
