/*
 * Serializable bean for one discount entry: an id plus the discount's type, duration and info, all
 * kept as strings, each set only through its setter, and all four printed by toString.
 */
package com.privinex.movie.domain;

import java.io.Serializable;

/**
 * 描述：平价类
 */
public class Cheap implements Serializable{

	/**
	 * 序列化id
	 */
	private static final long serialVersionUID = 5045817032363463976L;
	
	private String id;
	/**
	 * 优惠类型
	 */
	private String cheapType;
	/**
	 * 优惠时长
	 */
	private String cheapTime;
	/**
	 * 优惠信息
	 */
	private String cheapInfo;
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getCheapType() {
		return cheapType;
	}
	public void setCheapType(String cheapType) {
		this.cheapType = cheapType;
	}
	public String getCheapTime() {
		return cheapTime;
	}
	public void setCheapTime(String cheapTime) {
		this.cheapTime = cheapTime;
	}
	public String getCheapInfo() {
		return cheapInfo;
	}
	public void setCheapInfo(String cheapInfo) {
		this.cheapInfo = cheapInfo;
	}
	@Override
	public String toString() {
		return "Cheap [id=" + id + ", cheapType=" + cheapType + ", cheapTime="
				+ cheapTime + ", cheapInfo=" + cheapInfo + "]";
	}
	
	
}
