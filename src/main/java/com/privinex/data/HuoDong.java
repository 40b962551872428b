/*
 * One activity listed in a news column, with id, title, subtitle, images and date all kept as
 * Strings. Implementing Serializable lets a whole instance travel inside an Intent extra.
 */
package com.privinex.data;

import java.io.Serializable;

/**
 * 看客栏目的一项活动；作为 Intent 的 extra 传递，所以可序列化。
 */
public class HuoDong implements Serializable {

	/**
	 * A fixed serialVersionUID keeps serialized forms readable after compatible field changes;
	 * changing the value makes older serialized instances fail to load.
	 */
	private static final long serialVersionUID = 1L;

	private String id;
	private String title;
	private String subtitle;
	private String images;
	private String date;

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

}
