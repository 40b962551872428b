/*
 * Serializable record for one comment on a movie-fan post: commenter nickname, avatar, time,
 * content, and the ids linking it to its user and post.
 */
package com.privinex.newmovie.data;

import java.io.Serializable;

public class FanPinglunItem implements Serializable{

	/**
	 * 电影粉详情对象
	 */
	private static final long serialVersionUID = 6413021097556440124L;
	/**
	 * 评论ID
	 */
	public String ccid;
	/**
	 * 用户头像
	 */
	public String picture;
	/**
	 * 昵称
	 */
	public String nickname;
	/**
	 * 时间
	 */
	public String time;
	/**
	 *（用户ID）
	 */
	public String uid;
	/**
	 * 主题ID
	 */
	public String cid;
	/**
	 * 内容
	 */
	public String content;
}
