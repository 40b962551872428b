/*
 * One vote option: id, title and count. count is a String, so totals need it parsed first; "12" +
 * "3" would join to "123".
 */
package com.privinex.data;

/**
 * 一个投票选项。
 */
public class Vote {

	private String id;
	private String title;
	private String count;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

}
