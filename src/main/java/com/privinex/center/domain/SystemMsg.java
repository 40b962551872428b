/*
 * Data holder for one system message: its id, text and date, all kept as the strings received.
 */
package com.privinex.center.domain;

/**
 * 系统消息。
 */
public class SystemMsg {
	private String id;// 消息id
	private String content;// 内容
	private String date;// 日期

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}
}
