/*
 * Serializable holder for one user's profile fields. fastjson fills it from server arrays, and
 * section header rows build it by hand. Every field starts non-null: "暂无" for values shown as
 * missing, "#" for the letter, and empty strings for the others. A field absent from the JSON
 * therefore keeps its default.
 */
package com.privinex.square.data;

import java.io.Serializable;

/**
 * 广场/好友列表中的一个用户，"暂无"表示没有该项
 */
public class Userinfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String uid = "";
	private String name = "";
	private String nickname = "";
	// 昵称首字母，用于排序和分组
	private String nicknameLetter = "#";
	private String picture = "暂无";
	private String lastLoginTime = "";
	private String declaration = "";
	// 行业图标地址
	private String industry = "暂无";
	private String gender = "";
	private String age = "暂无";
	private String album = "暂无";
	private String mark = "";

	public String getUid() {
		return uid;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getNickname() {
		return nickname;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public String getNicknameLetter() {
		return nicknameLetter;
	}
	public void setNicknameLetter(String nicknameLetter) {
		this.nicknameLetter = nicknameLetter;
	}
	public String getPicture() {
		return picture;
	}
	public void setPicture(String picture) {
		this.picture = picture;
	}
	public String getLastLoginTime() {
		return lastLoginTime;
	}
	public void setLastLoginTime(String lastLoginTime) {
		this.lastLoginTime = lastLoginTime;
	}
	public String getDeclaration() {
		return declaration;
	}
	public void setDeclaration(String declaration) {
		this.declaration = declaration;
	}
	public String getIndustry() {
		return industry;
	}
	public void setIndustry(String industry) {
		this.industry = industry;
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
	public String getAlbum() {
		return album;
	}
	public void setAlbum(String album) {
		this.album = album;
	}
	public String getMark() {
		return mark;
	}
	public void setMark(String mark) {
		this.mark = mark;
	}
}
