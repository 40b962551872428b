/*
 * Serializable bean for one movie now showing, with string fields for id, name, duration, style,
 * showtimes, two poster images and two further text values, plus a nested list of MovieTodayList
 * items. MovieInCinemaParser fills it through fastjson, which matches JSON keys to these getter
 * and setter pairs. Renaming an accessor changes which key the parser reads.
 */
package com.privinex.movie.domain;

import java.io.Serializable;
import java.util.List;

/**
 * 
 * 描述：正在上映的电影数据 
 */
public class MovieInCinema implements Serializable {

	/**
	 * 序列化id
	 */
	private static final long serialVersionUID = 8747403516594551082L;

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
	 * 上映时间
	 */
	private String showtimes;
	/**
	 * 海报原图
	 */
	private String poster;
	/**
	 * 海报缩略图
	 */
	private String smallPoster;
	/**
	 * No comment is given for overplus; like every field here it stays null unless a setter or the
	 * parser fills it.
	 */
	private String overplus;
	
	private String eventTotle;
	/**
	 * Holds whatever list the setter received, with no copy; it is null by default.
	 */
	private List<MovieTodayList> movieTodayList;
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getEventTotle() {
		return eventTotle;
	}
	public void setEventTotle(String eventTotle) {
		this.eventTotle = eventTotle;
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
	public String getPoster() {
		return poster;
	}
	public void setPoster(String poster) {
		this.poster = poster;
	}
	public String getShowtimes() {
		return showtimes;
	}
	public void setShowtimes(String showtimes) {
		this.showtimes = showtimes;
	}
	public String getSmallPoster() {
		return smallPoster;
	}
	public void setSmallPoster(String smallPoster) {
		this.smallPoster = smallPoster;
	}
	public String getOverplus() {
		return overplus;
	}
	public void setOverplus(String overplus) {
		this.overplus = overplus;
	}
	public List<MovieTodayList> getMovieTodayList() {
		return movieTodayList;
	}
	public void setMovieTodayList(List<MovieTodayList> movieTodayList) {
		this.movieTodayList = movieTodayList;
	}
	/**
	 * eventTotle and movieTodayList are left out of this string.
	 */
	@Override
	public String toString() {
		return "MovieInCinema [id=" + id + ", name=" + name + ", duration="
				+ duration + ", style=" + style + ", showtimes=" + showtimes
				+ ", poster=" + poster + ", smallPoster=" + smallPoster
				+ ", overplus=" + overplus + "]";
	}
	
	
}
