/*
 * One group of the discover section: an id, a title, and array, which keeps the group's items as
 * unparsed json text, so the items are only built in a second parsing step.
 */
package com.privinex.data;

/**
 * 发现栏目的一组；array 是这一组条目的 json 数组文本，交给 FaxianParser.parserInnerJson 解析。
 */
public class Faxian {

	private String id;
	private String title;
	private String array;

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

	public String getArray() {
		return array;
	}

	public void setArray(String array) {
		this.array = array;
	}

}
