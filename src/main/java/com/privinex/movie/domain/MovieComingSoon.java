/*
 * Serializable bean for one upcoming film. Each field is a String with a plain getter and setter
 * and no checks, so dates and counts stay in the text form they were set with, and callers must
 * parse them.
 */
package com.privinex.movie.domain;

import java.io.Serializable;

/**
 * 
 * 描述：即将上映的电影
 */
public class MovieComingSoon implements Serializable {

	/**
	 * Fixed version id for Java serialization; changing it stops previously serialized instances
	 * from being read back.
	 */
	private static final long serialVersionUID = -5127448379051866201L;

	/**
	 * ID
	 */
	private String id;
	/**
	 * 名字
	 */
	private String name;
	/**
	 * 期待人数，"暂无"表示没有
	 */
	private String people;
	/**
	 * 导演
	 */
	private String director;
	/**
	 * 风格
	 */
	private String style;
	/**
	 * 上映日期 yyyy-MM-dd
	 */
	private String showtimes;
	/**
	 * 海报，多张以";"分隔
	 */
	private String poster;

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getPeople() {
		return people;
	}
	public void setPeople(String people) {
		this.people = people;
	}
	public String getDirector() {
		return director;
	}
	public void setDirector(String director) {
		this.director = director;
	}
	public String getStyle() {
		return style;
	}
	public void setStyle(String style) {
		this.style = style;
	}
	public String getShowtimes() {
		return showtimes;
	}
	public void setShowtimes(String showtimes) {
		this.showtimes = showtimes;
	}
	public String getPoster() {
		return poster;
	}
	public void setPoster(String poster) {
		this.poster = poster;
	}
}
