/*
 * Holds one ranking list shown on the city search home page: its id, title, date, weekday, list
 * image, star image and large image. All are plain strings, read and written through getters and
 * setters.
 */
package com.privinex.citysearch.domain;

/**
 * 城觅首页的一个榜单；"暂无"表示没有该项。由fastjson按同名键填充。
 */
public class CategoryTopTen {
	private String rid;// 榜单id
	private String title;// 榜单名称
	/**
	 * Date and week are separate strings with no parsing or check that they agree.
	 */
	private String date;// 日期
	private String week;// 星期
	private String image;// 榜单图片
	private String imageTag;// 星级图片
	private String image2;// 榜单大图

	public String getRid() {
		return rid;
	}

	public void setRid(String rid) {
		this.rid = rid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getWeek() {
		return week;
	}

	public void setWeek(String week) {
		this.week = week;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getImageTag() {
		return imageTag;
	}

	public void setImageTag(String imageTag) {
		this.imageTag = imageTag;
	}

	public String getImage2() {
		return image2;
	}

	public void setImage2(String image2) {
		this.image2 = image2;
	}
}
