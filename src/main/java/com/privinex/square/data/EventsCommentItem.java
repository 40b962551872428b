package com.privinex.square.data;

/**
 * Fields have no defaults, so each stays null until assigned.
 */
public class EventsCommentItem {
	//活动评论id
	public String aid;
	//评论者uid
	public String uid;
	//评论者昵称
	public String nickname;
	//评论内容
	public String content;
	//头像
	public String picture;
	//评论时间
	public String addtime;
	//参与活动概率
	public String invite;
	//赞助的行业
	public String industry;
	//年龄
	public String age;
	//性别
	public String gender;
	//用户评论图片
	public String hasimage;
}
