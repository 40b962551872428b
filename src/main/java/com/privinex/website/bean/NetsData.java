/*
 * Plain bean for one navigation site, holding its id, name, icon address and url, all filled and
 * read through setters and getters.
 */
package com.privinex.website.bean;

/**
 * 导航里的一个网站；搜索结果没有图片，img为null。
 */
public class NetsData {
	private String netId;// 网站id(sid)
	private String name;// 网站名称
	/**
	 * The grid adapter treats null or the literal "暂无" as having no icon.
	 */
	private String img;// 图标地址(pic)
	private String url;// 网址

	public String getNetId() {
		return netId;
	}

	public void setNetId(String netId) {
		this.netId = netId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
