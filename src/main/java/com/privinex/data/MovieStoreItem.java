package com.privinex.data;

/**
 * 收藏的一部电影。
 */
public class MovieStoreItem {
	/**
	 * movieid identifies the saved film; all fields default to empty strings.
	 */
	public String movieid = "";// 电影id
	public String showtiem = "";// 上映时间
	public String imagepath = "";// 海报地址
	public String moviename = "";// 电影名称
	public String director = "";// 导演
	public String actor = "";// 演员
}
