package com.privinex.newmovie.data;

import java.io.Serializable;

/**
 * Header data of a fan theme post; every field is kept as text, including counts and flags.
 */
public class MovieFanData implements Serializable{

	
	/**
	 * 电影粉头图
	 */
	private static final long serialVersionUID = -1696372615357802503L;
	/**
	 * 对应主题帖ID
	 */
	public String cid;
	/**
	 * 电影海报
	 */
	public String mpost;
	/**
	 * 是不是戳了
	 */
	public String isstamp;
	/**
	 * 是不是喜欢
	 */
	public String isLike;
	/**
	 * 电影ID
	 */
	public String mid;
	/**
	 * 电影名字
	 */
	public String mname;
	/**
	 * 喜欢次数
	 */
	public String goodorstamp;
	/**
	 * 评分
	 */
	public String fraction;
	/**
	 * 类型
	 */
	public String mintro;
	/**
	 * 简介
	 */
	public String mplot;
	/**
	 * 用户昵称
	 */
	public String nickname;
	public String time;
	/**
	 * 戳次数
	 */
	public String stampnum;
	/**
	 * 头像
	 */
	public String picture;
	/**
	 * 是不是推荐
	 */
	public String is_recommend;
	/**
	 * 用户ID
	 */
	public String uid;
	/**
	 * 评论次数
	 */
	public String commentNum;
	/**
	 * 喜欢次数
	 */
	public String likeNum;
    	
	public String content;
}
