/*
 * One group-buy or local event offer. Every value is a String, counts and deadline included, so
 * nothing here does arithmetic or date handling.
 */
package com.privinex.data;

/**
 * 一个团购/同城活动。
 */
public class SaleItem {

	private String tuangou_id;
	private String sale_title;
	/**
	 * Deadline kept as text and never parsed here, so any countdown must parse it first.
	 */
	private String limited_time;// 截止时间
	private String ti_tag;// 亮点
	private String pro_img_url;// 图片地址
	private String style;// 类型
	/**
	 * Counts are text, so compare them only after parsing: as Strings "10" sorts before "9",
	 * because '1' is less than '9'.
	 */
	private String people_count;// 参与人数
	/**
	 * Same rule as people_count: parse before any arithmetic, since "3" + "1" would join to "31".
	 */
	private String last_ticket_count;// 剩余票数

	/**
	 * Accessors here put the lower-case field name straight after get or set.
	 */
	public String gettuangou_id() {
		return tuangou_id;
	}

	public void settuangou_id(String tuangou_id) {
		this.tuangou_id = tuangou_id;
	}

	public String getsale_title() {
		return sale_title;
	}

	public void setsale_tilet(String sale_title) {
		this.sale_title = sale_title;
	}

	public String getlimited_time() {
		return limited_time;
	}

	public void setlimited_time(String limited_time) {
		this.limited_time = limited_time;
	}

	public String getTi_tag() {
		return ti_tag;
	}

	public void setTi_tag(String ti_tag) {
		this.ti_tag = ti_tag;
	}

	public String getpro_img_url() {
		return pro_img_url;
	}

	public void setpro_img_url(String pro_img_url) {
		this.pro_img_url = pro_img_url;
	}

	public String getStyle() {
		return style;
	}

	public void setStyle(String style) {
		this.style = style;
	}

	public String getpeople_count() {
		return people_count;
	}

	public void setpeople_count(String people_count) {
		this.people_count = people_count;
	}

	public String getlast_ticket_count() {
		return last_ticket_count;
	}

	public void setlast_ticket_count(String last_ticket_count) {
		this.last_ticket_count = last_ticket_count;
	}

}
