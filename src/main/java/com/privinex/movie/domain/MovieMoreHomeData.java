/*
 * Mutable holder, not Serializable, pairing an int image source with a text label for one
 * more-movies item; the no-argument constructor leaves them 0 and null.
 */
package com.privinex.movie.domain;

/**
 *    描述：更多电影      数据内容
 */
public class MovieMoreHomeData {
	/**
	 * 图片
	 */
	private int imgSource;
	/**
	 * 文字
	 */
	private String textName;
	
	public MovieMoreHomeData() {
		super();
	}


	public MovieMoreHomeData(int imgSource, String textName) {
		super();
		this.imgSource = imgSource;
		this.textName = textName;
	}


	public int getImgSource() {
		return imgSource;
	}


	public void setImgSource(int imgSource) {
		this.imgSource = imgSource;
	}


	public String getTextName() {
		return textName;
	}


	public void setTextName(String textName) {
		this.textName = textName;
	}
	
	
}
