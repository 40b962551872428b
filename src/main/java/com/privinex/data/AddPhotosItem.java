/*
 * One picture of the news header gallery: a title, the linked news id and the image address, all
 * Strings, with no logic beyond accessors.
 */
package com.privinex.data;

/**
 * 新闻头部画廊的一张图；nid 或 url 为"暂无"表示没有链接或没有图片。
 */
public class AddPhotosItem {

	private String title;
	private String nid;
	private String url;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getNid() {
		return nid;
	}

	public void setNid(String nid) {
		this.nid = nid;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
