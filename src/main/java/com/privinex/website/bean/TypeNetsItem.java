/*
 * Plain bean that pairs one navigation category's id, name and icon with the NetsData sites it
 * contains.
 */
package com.privinex.website.bean;

import java.util.List;

/**
 * 导航的一个分类和它的网站。
 */
public class TypeNetsItem {
	private String nid;// 分类id
	private String img;// 分类图标(pic)
	private String name;// 分类名称
	/**
	 * The setter stores the caller's list itself, so later changes to that list show through the
	 * getter.
	 */
	private List<NetsData> netsDatas;// 分类下的网站

	public String getNid() {
		return nid;
	}

	public void setNid(String nid) {
		this.nid = nid;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<NetsData> getNetsDatas() {
		return netsDatas;
	}

	public void setNetsDatas(List<NetsData> netsDatas) {
		this.netsDatas = netsDatas;
	}
}
