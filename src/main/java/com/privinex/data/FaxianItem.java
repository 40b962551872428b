/*
 * One item inside a discover group, read from its group's array text: an id, a title and the
 * images text, each a plain String.
 */
package com.privinex.data;

/**
 * 发现栏目的一个条目。
 */
public class FaxianItem {

	private String id;
	private String title;
	private String images;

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

	public String getImages() {
		return images;
	}

	public void setImages(String images) {
		this.images = images;
	}

}
