/*
 * Per-module guide image stored as an xUtils row: tag names the module, pic the image and status
 * whether it has been shown.
 */
package com.privinex.data.db;

/**
 * 各模块的引导图，xUtils 实体；status 为 0 时还没有显示过。
 */
public class WelcomeUIData {

	private int id;
	private String tag;// 模块标记
	/**
	 * The int default of 0 means a newly built row counts as not yet shown.
	 */
	private int status;
	private String pic;// 图片名

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

}
