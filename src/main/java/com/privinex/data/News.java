/*
 * Carries one news entry between list screens and detail screens, read and written only through
 * getters and setters. Every field except flag is a String, so ids and dates are never parsed
 * here.
 */
package com.privinex.data;

import java.io.Serializable;

/**
 * 一条新闻；images、images2 为"暂无"表示没有图片，images2 是以";"分隔的图集地址。
 * flag 表示已浏览过。作为 Intent 的 extra 传递，所以可序列化。
 */
public class News implements Serializable {

	/**
	 * A fixed serialVersionUID keeps serialized forms readable after compatible field changes;
	 * changing it breaks reading older ones.
	 */
	private static final long serialVersionUID = 1L;

	private String id;
	private String title;
	private String subtitle;
	private String images;
	/**
	 * Several addresses share this one String, for example two joined as "a;b"; callers split it
	 * themselves.
	 */
	private String images2;
	private String date;
	private String author;
	private String source;
	private String tag2;
	private String tag3;
	/**
	 * Primitive boolean, so a new entry starts as not viewed until setFlag(true).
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

	public String getImages2() {
		return images2;
	}

	public void setImages2(String images2) {
		this.images2 = images2;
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

	public String getTag2() {
		return tag2;
	}

	public void setTag2(String tag2) {
		this.tag2 = tag2;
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
