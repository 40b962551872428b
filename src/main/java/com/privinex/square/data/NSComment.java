package com.privinex.square.data;

/**
 * Every field defaults to "" so a fresh comment carries no nulls.
 */
public class NSComment {
	// 评论id
	public String rid = "";
	//用户id
	public String uid = "";
	// 用户昵称
	public String nickname = "";
	//日期
	public String date = "";
	// 评论内容
	public String content = "";
	//图片
	public String pic = "";
}
