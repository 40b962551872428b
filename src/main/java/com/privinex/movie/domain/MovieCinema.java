/*
 * Serializable bean for one cinema in a list: a count, name, address, phone number, an old-version
 * flag with its own count, a server-side list index, an int logo value and two text totals. The
 * seven-argument constructor fills every field except showLocal, movieTotle and eventTotle, which
 * stay false or null until their setters run. The no-argument constructor leaves every field at
 * its default.
 */
package com.privinex.movie.domain;

import java.io.Serializable;

/**
 * 
 * 描述：影院列表
 */
public class MovieCinema implements Serializable {

	/**
	 * 序列化id
	 */
	private static final long serialVersionUID = -243779371134504217L;

	/**
	 * 电影院数量
	 */
	private int count;
	/**
	 * 名称
	 */
	private String name;
	/**
	 * 地址
	 */
	private String address;
	/**
	 * 是否显示可用旧版本预定
	 */
	private boolean showLocal;
	/**
	 * 旧版电影院数量
	 */
	private int showLocalCount;
	/**
	 * 服务器获取电影院列表的id
	 */
	private int serverIndex;
	/**
	 * Set only through the seven-argument constructor, since there is no setter, so a bean built
	 * with the no-argument constructor keeps 0.
	 */
	private int logo;
	private String tel;
	private String movieTotle;
	private String eventTotle;

	public MovieCinema(int count, String name, String adress,
			int showLocalCount, int serverIndex, int logo,String tel) {
		super();
		this.count = count;
		this.name = name;
		this.address = adress;
	    this.showLocalCount = showLocalCount;
		this.serverIndex = serverIndex;
		this.logo = logo;
		this.tel=tel;
	}
	public MovieCinema() {
		super();
	}
	
	

	public String getTel() {
		return tel;
	}
	public void setTel(String tel) {
		this.tel = tel;
	}
	public int getShowLocalCount() {
		return showLocalCount;
	}
	public void setShowLocalCount(int showLocalCount) {
		this.showLocalCount = showLocalCount;
	}
	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getLogo() {
		return logo;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String adress) {
		this.address = adress;
	}

	public boolean isShowLocal() {
		return showLocal;
	}

	public void setShowLocal(boolean showLocal) {
		this.showLocal = showLocal;
	}

	public int getServerIndex() {
		return serverIndex;
	}

	public void setServerIndex(int serverIndex) {
		this.serverIndex = serverIndex;
	}

	public String getMovieTotle() {
		return movieTotle;
	}

	public void setMovieTotle(String movieTotle) {
		this.movieTotle = movieTotle;
	}

	public String getEventTotle() {
		return eventTotle;
	}

	public void setEventTotle(String eventTotle) {
		this.eventTotle = eventTotle;
	}

	/**
	 * Prints count, name, address, showLocal, showLocalCount and serverIndex only; logo, tel,
	 * movieTotle and eventTotle never appear in the output.
	 */
	@Override
	public String toString() {
		return "MovieCinema [count=" + count + ", name=" + name + ", address="
				+ address + ", showLocal=" + showLocal + ", showLocalCount="
				+ showLocalCount + ", serverIndex=" + serverIndex + "]";
	}

}
