/*
 * Data holder for one gift in the points mall.
 */
package com.privinex.center.domain;

/**
 * 积分商城的礼品。
 */
public class Gift {
	private String id;// 礼品id
	/**
	 * points and amount are ints, while type stays a string code.
	 */
	private int points;// 所需积分
	private String name;// 名称
	private String thumb;// 缩略图
	private String notice;// 说明
	/**
	 * A string code, so "3" means scarce. It is not stored as an int the way points is.
	 */
	private String type;// 标签 1新品 2充足 3稀缺 4热门 5推荐
	/**
	 * Zero means no units are left.
	 */
	private int amount;// 剩余数量

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getPoints() {
		return points;
	}

	public void setPoints(int points) {
		this.points = points;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public String getNotice() {
		return notice;
	}

	public void setNotice(String notice) {
		this.notice = notice;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}
}
