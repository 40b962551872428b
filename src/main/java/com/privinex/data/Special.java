/*
 * One special topic for a list: title, subtitle, small image address, tag2 and a flag that has
 * only a getter.
 */
package com.privinex.data;

/**
 * 一个专题；tag2 为"1"到"4"时显示分类图标。
 */
public class Special {

	private String title;
	private String subtitle;
	/**
	 * Only the texts "1" to "4" select an icon; any other value, null included, matches none of
	 * them.
	 */
	private String tag2;
	private String images_small;
	/**
	 * flag has no setter, so it stays false unless something outside these accessors sets it.
	 */
	private boolean flag;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public String getTag2() {
		return tag2;
	}

	public void setTag2(String tag2) {
		this.tag2 = tag2;
	}

	public String getImages_small() {
		return images_small;
	}

	public void setImages_small(String images_small) {
		this.images_small = images_small;
	}

	public boolean isFlag() {
		return flag;
	}

}
