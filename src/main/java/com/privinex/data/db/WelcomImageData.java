/*
 * One startup image address stored as an xUtils row, keyed by its int id.
 */
package com.privinex.data.db;

/**
 * 启动图地址，xUtils 实体。
 */
public class WelcomImageData {

	private int id;
	private String image_url;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getImage_url() {
		return image_url;
	}

	public void setImage_url(String image_url) {
		this.image_url = image_url;
	}

}
