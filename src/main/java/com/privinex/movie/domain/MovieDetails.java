/*
 * Serializable bean for a film's detail page, pairing text fields with today's showings as
 * MovieTodayList objects. The fields are Strings held as given, so duration, rating and date are
 * neither parsed nor checked here. For the whole object to serialize, the list set on it must be
 * serializable too, which holds for an ArrayList of MovieTodayList.
 */
package com.privinex.movie.domain;

import java.io.Serializable;
import java.util.List;

/**
 * 
 * 描述：电影详情，带今日场次
 */
public class MovieDetails implements Serializable {

	/**
	 * Fixed serialization version id; keep it unchanged so that instances stored or passed between
	 * screens can still be read back.
	 */
	private static final long serialVersionUID = -7305520466316931095L;

	private String id;
	private String name;
	/**
	 * 导演
	 */
	private String director;
	/**
	 * 主演
	 */
	private String actor;
	private String style;
	/**
	 * Duration as free text; no unit or format is enforced.
	 */
	private String duration;
	/**
	 * 上映日期 yyyy-MM-dd
	 */
	private String showtimes;
	/**
	 * 海报，多张以";"分隔
	 */
	private String poster;
	/**
	 * 评分，"暂无"表示没有
	 */
	private String fraction;
	private String introduction;
	/**
	 * 今日场次，没有时为null
	 */
	private List<MovieTodayList> movieTodayList;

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
	public String getDirector() {
		return director;
	}
	public void setDirector(String director) {
		this.director = director;
	}
	public String getActor() {
		return actor;
	}
	public void setActor(String actor) {
		this.actor = actor;
	}
	public String getStyle() {
		return style;
	}
	public void setStyle(String style) {
		this.style = style;
	}
	public String getDuration() {
		return duration;
	}
	public void setDuration(String duration) {
		this.duration = duration;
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
	/**
	 * Returns the held list itself, not a copy, so changes made by the caller show up in this
	 * object; check it for null first.
	 */
	public List<MovieTodayList> getMovieTodayList() {
		return movieTodayList;
	}
	public void setMovieTodayList(List<MovieTodayList> movieTodayList) {
		this.movieTodayList = movieTodayList;
	}
}
