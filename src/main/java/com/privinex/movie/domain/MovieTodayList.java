/*
 * Serializable bean for one showing today; all four fields are Strings with plain accessors, so
 * the start time and price are kept as text and never validated.
 */
package com.privinex.movie.domain;

import java.io.Serializable;

/**
 * 
 * 描述：今日的一个场次
 */
public class MovieTodayList implements Serializable {

	/**
	 * Fixed serialization version id for this showing type.
	 */
	private static final long serialVersionUID = 2263874091715524117L;

	/**
	 * 开场时间
	 */
	private String event;
	/**
	 * 2D/3D
	 */
	private String type;
	/**
	 * 语言
	 */
	private String language;
	/**
	 * 票价
	 */
	private String price;

	public String getEvent() {
		return event;
	}
	public void setEvent(String event) {
		this.event = event;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getLanguage() {
		return language;
	}
	public void setLanguage(String language) {
		this.language = language;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
}
