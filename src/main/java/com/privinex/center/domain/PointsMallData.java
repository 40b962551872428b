/*
 * Data holder for one redeemed item in the user's exchange list. Every field is a string, flags
 * and counts included.
 */
package com.privinex.center.domain;

/**
 * 我的兑换列表的一行。
 */
public class PointsMallData {
	private String id;// 兑换id
	private String img;// 图片
	private String title;// 名称
	/**
	 * This is the total for the row, not a per-unit price. num is the quantity it covers.
	 */
	private String integral;// 总价积分
	private String num;// 数量
	/**
	 * Holds a gift id, the same kind of value as Gift's id, while id identifies the exchange
	 * itself.
	 */
	private String upid;// 礼品id
	private String etime;// 有效期
	/**
	 * Also text: the shop-coupon category is the string "8".
	 */
	private String category;// 类别，8为优惠店铺
	/**
	 * Stored as text, so the expired case is the string "1", not a boolean.
	 */
	private String isGuoqi;// 是否过期 1过期

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getIntegral() {
		return integral;
	}

	public void setIntegral(String integral) {
		this.integral = integral;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public String getUpid() {
		return upid;
	}

	public void setUpid(String upid) {
		this.upid = upid;
	}

	public String getEtime() {
		return etime;
	}

	public void setEtime(String etime) {
		this.etime = etime;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getIsGuoqi() {
		return isGuoqi;
	}

	public void setIsGuoqi(String isGuoqi) {
		this.isGuoqi = isGuoqi;
	}
}
