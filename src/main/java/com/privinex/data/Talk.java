/*
 * A plain mutable bean: each getter returns its field as last set and each setter stores its
 * argument as given, with no checks, so null or empty strings pass straight through to readers.
 */
package com.privinex.data;

/**
 * 一条话题；字段和 News 相同。
 */
public class Talk {

	private String id;
	private String title;
	private String subtitle;
	private String images;
	private String date;
	private String author;
	private String source;
	private String tag3;
	/**
	 * Defaults to false, as each string field here defaults to null, until the matching setter
	 * runs; code that reads before setting gets those defaults.
	 */
	private boolean flag;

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

	public String getSubtitle() {
		return subtitle;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public String getImages() {
		return images;
	}

	public void setImages(String images) {
		this.images = images;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getTag3() {
		return tag3;
	}

	public void setTag3(String tag3) {
		this.tag3 = tag3;
	}

	public boolean isFlag() {
		return flag;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

}
