/*
 * Holds one chat message, either parsed from the history or built locally by SessionActivity when
 * sending. After creation, SessionActivity changes only successSend, once the send reply arrives.
 */
package com.privinex.center.domain;

/**
 * 会话中的一条消息。
 */
public class ChatMsgEntity {
	private String uidFrom;// 发送者id
	private String content;// 内容
	private String photo;// 发送者头像
	/**
	 * For locally sent messages this holds Tools.getCurrentTime() at the moment of sending.
	 */
	private String data;// 日期
	private int successSend;// 0已发送 1发送中 2发送失败

	public String getUidFrom() {
		return uidFrom;
	}

	public void setUidFrom(String uidFrom) {
		this.uidFrom = uidFrom;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public int getSuccessSend() {
		return successSend;
	}

	public void setSuccessSend(int successSend) {
		this.successSend = successSend;
	}
}
