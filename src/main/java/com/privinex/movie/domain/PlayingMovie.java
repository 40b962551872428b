/*
 * Serializable bean for a film that is showing now or coming soon, holding list-level data such as
 * counts of cinemas and showings, expected audience, rating, poster and introduction. Every field
 * except d3 is a String kept exactly as set, with no parsing, so callers convert counts and
 * ratings themselves and must handle values that are not numbers. d3 is an int flag that stays 0
 * unless it is set.
 */
package com.privinex.movie.domain;

import java.io.Serializable;

/**
 * 
 * 描述：正在热映/即将上映的电影
 */
public class PlayingMovie implements Serializable {

	/**
	 * Fixed serialization version id for this bean.
	 */
	private static final long serialVersionUID = 3120950247371841862L;

	/**
	 * ID
	 */
	private String id;
	/**
	 * 名字
	 */
	private String name;
	/**
	 * 时长
	 */
	private String duration;
	/**
	 * 风格
	 */
	private String style;
	/**
	 * 主演
	 */
	private String actor;
	/**
	 * 上映影院数，"暂无"表示没有
	 */
	private String cinemaTotle;
	/**
	 * 场次数
	 */
	private String eventTotle;
	/**
	 * 期待人数，"暂无"表示没有
	 */
	private String people;
	/**
	 * 1为3D
	 */
	private int d3;
	/**
	 * 海报
	 */
	private String poster;
	/**
	 * 评分，"暂无"表示没有
	 */
	private String fraction;
	/**
	 * 简介
	 */
	private String introduction;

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
	public String getDuration() {
		return duration;
	}
	public void setDuration(String duration) {
		this.duration = duration;
	}
	public String getStyle() {
		return style;
	}
	public void setStyle(String style) {
		this.style = style;
	}
	public String getActor() {
		return actor;
	}
	public void setActor(String actor) {
		this.actor = actor;
	}
	/**
	 * The cinema count is returned as text; parse it only after checking it is numeric.
	 */
	public String getCinemaTotle() {
		return cinemaTotle;
	}
	public void setCinemaTotle(String cinemaTotle) {
		this.cinemaTotle = cinemaTotle;
	}
	public String getEventTotle() {
		return eventTotle;
	}
	public void setEventTotle(String eventTotle) {
		this.eventTotle = eventTotle;
	}
	public String getPeople() {
		return people;
	}
	public void setPeople(String people) {
		this.people = people;
	}
	/**
	 * Under the field's rule, any value other than 1, including the default 0, means the film is
	 * not 3D.
	 */
	public int getD3() {
		return d3;
	}
	public void setD3(int d3) {
		this.d3 = d3;
	}
	public String getPoster() {
		return poster;
	}
	public void setPoster(String poster) {
		this.poster = poster;
	}
	public String getFraction() {
		return fraction;
	}
	public void setFraction(String fraction) {
		this.fraction = fraction;
	}
	public String getIntroduction() {
		return introduction;
	}
	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}
}
