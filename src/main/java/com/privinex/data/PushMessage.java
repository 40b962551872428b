/*
 * One push notification stored as an xUtils entity and looked up by msgId. msgId, msgThumb and
 * msgType have setters but no getters, so after loading they cannot be read back through this
 * class.
 */
package com.privinex.data;

/**
 * 一条推送消息，xUtils 实体；按 msgId 查找和删除。
 */
public class PushMessage {

	/**
	 * int field named id, taken by xUtils as the row key.
	 */
	private int id;
	private String msgId;// 消息id
	private String msgTitle;// 标题
	private String msgContent;// 内容
	private String msgThumb;// 缩略图
	/**
	 * Held as a long; this class attaches no unit to it.
	 */
	private long msgTime;// 时间
	private int msgType;// 类型
	/**
	 * Primitive boolean, so a new message starts as unread.
	 */
	private boolean msgRead;// 是否已读

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}

	public String getMsgTitle() {
		return msgTitle;
	}

	public void setMsgTitle(String msgTitle) {
		this.msgTitle = msgTitle;
	}

	public String getMsgContent() {
		return msgContent;
	}

	public void setMsgContent(String msgContent) {
		this.msgContent = msgContent;
	}

	public void setMsgThumb(String msgThumb) {
		this.msgThumb = msgThumb;
	}

	public long getMsgTime() {
		return msgTime;
	}

	public void setMsgTime(long msgTime) {
		this.msgTime = msgTime;
	}

	public void setMsgType(int msgType) {
		this.msgType = msgType;
	}

	public boolean isMsgRead() {
		return msgRead;
	}

	public void setMsgRead(boolean msgRead) {
		this.msgRead = msgRead;
	}

}
