/*
 * Profile of one user, kept entirely as strings, numeric and flag fields included. Callers must
 * parse values such as age or isFriend themselves. It is Serializable, so a whole profile can go
 * into an intent extra or any other Java serialization.
 */
package com.privinex.center.domain;

import java.io.Serializable;

/**
 * 用户资料（登录和获取用户资料接口返回的 array 中的一项，fastjson 按 setter 填充）。
 */
public class UserInfo implements Serializable {

	/**
	 * A fixed id. Changing it makes previously serialized profiles unreadable by this class.
	 */
	private static final long serialVersionUID = -2870185226397052634L;

	private String id;// 用户id
	private String nickname;// 昵称
	private String gender;// 性别 1男 2女
	/**
	 * Also text, for example "25", and it is stored alongside birthday rather than derived from it
	 * here.
	 */
	private String age;// 年龄
	private String birthday;// 生日
	private String constellation;// 星座
	private String emotion;// 情感状态 1..5
	private String location;// 所在地
	private String declaration;// 交友宣言
	private String introduction;// 个人签名
	/**
	 * There are three industry fields: industryId identifies the industry, industry is the icon
	 * address and industryName is the label.
	 */
	private String industryId;// 行业id
	private String industry;// 行业图标地址
	private String industryName;// 行业名称
	/**
	 * Example: "hiking;music" splits on ';' into two interests. interestId is kept as a separate
	 * string.
	 */
	private String interest;// 兴趣，以;分隔
	private String interestId;// 兴趣id
	/**
	 * Several image addresses in one string, split on ';' the same way as interest.
	 */
	private String album;// 相册，以;分隔
	private String background;// 背景图地址
	private String lastLoginTime;// 最后登录时间
	/**
	 * A string flag, so compare it with "1" rather than reading it as a boolean.
	 */
	private String isFriend;// 是否好友 0/1
	private String inviteMark;// 邀请码
	/**
	 * Counts arrive as strings, for example "3", and need parsing before any arithmetic.
	 */
	private String activityNum;// 活动数
	private String publishNum;// 发布数

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getConstellation() {
		return constellation;
	}

	public void setConstellation(String constellation) {
		this.constellation = constellation;
	}

	public String getEmotion() {
		return emotion;
	}

	public void setEmotion(String emotion) {
		this.emotion = emotion;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getDeclaration() {
		return declaration;
	}

	public void setDeclaration(String declaration) {
		this.declaration = declaration;
	}

	public String getIntroduction() {
		return introduction;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	public String getIndustryId() {
		return industryId;
	}

	public void setIndustryId(String industryId) {
		this.industryId = industryId;
	}

	public String getIndustry() {
		return industry;
	}

	public void setIndustry(String industry) {
		this.industry = industry;
	}

	public String getIndustryName() {
		return industryName;
	}

	public void setIndustryName(String industryName) {
		this.industryName = industryName;
	}

	public String getInterest() {
		return interest;
	}

	public void setInterest(String interest) {
		this.interest = interest;
	}

	public String getInterestId() {
		return interestId;
	}

	public void setInterestId(String interestId) {
		this.interestId = interestId;
	}

	public String getAlbum() {
		return album;
	}

	public void setAlbum(String album) {
		this.album = album;
	}

	public String getBackground() {
		return background;
	}

	public void setBackground(String background) {
		this.background = background;
	}

	public String getLastLoginTime() {
		return lastLoginTime;
	}

	public void setLastLoginTime(String lastLoginTime) {
		this.lastLoginTime = lastLoginTime;
	}

	public String getIsFriend() {
		return isFriend;
	}

	public void setIsFriend(String isFriend) {
		this.isFriend = isFriend;
	}

	public String getInviteMark() {
		return inviteMark;
	}

	public void setInviteMark(String inviteMark) {
		this.inviteMark = inviteMark;
	}

	public String getActivityNum() {
		return activityNum;
	}

	public void setActivityNum(String activityNum) {
		this.activityNum = activityNum;
	}

	public String getPublishNum() {
		return publishNum;
	}

	public void setPublishNum(String publishNum) {
		this.publishNum = publishNum;
	}
}
