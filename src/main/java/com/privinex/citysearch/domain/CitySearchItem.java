/*
 * Holds one city search entry, a recommended shop with its titles, address, images, like data,
 * publisher and rich content, as plain strings behind getters and setters; it extends EntityBase.
 * CitySearchDetailsActivity reads the shop name, title, address, image2, likeNum and isLike from
 * it, and CitySearchCategoryListActivity passes its cid to the details screen.
 */
package com.privinex.citysearch.domain;

import com.privinex.data.EntityBase;

/**
 * 城觅的一条内容(店铺推荐)；收藏时按cid存入本地数据库。由fastjson按同名键填充。
 */
public class CitySearchItem extends EntityBase {
	/**
	 * The key passed to the details screen, sent to the server for the content and checked against
	 * the local favourites.
	 */
	private String cid;// 内容id
	private String title;// 标题
	private String shopName;// 商铺名称
	private String shopAddress;// 商铺地址
	private String image;// 列表图片
	private String image2;// 详情顶部图片
	/**
	 * Kept as text; CitySearchDetailsActivity parses it and falls back to 0 when it is not a
	 * number.
	 */
	private String likeNum;// 赞的个数
	/**
	 * Compared only against "1", so any other value counts as not liked.
	 */
	private String isLike;// "1"表示已点赞
	private String userNickname;// 发布者昵称
	private String userPicture;// 发布者头像
	private String time;// 发布时间 yyyy-MM-dd HH:mm:ss
	private String content2;// 图文内容，以||分隔，http开头的是图片

	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getShopName() {
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public String getShopAddress() {
		return shopAddress;
	}

	public void setShopAddress(String shopAddress) {
		this.shopAddress = shopAddress;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getImage2() {
		return image2;
	}

	public void setImage2(String image2) {
		this.image2 = image2;
	}

	public String getLikeNum() {
		return likeNum;
	}

	public void setLikeNum(String likeNum) {
		this.likeNum = likeNum;
	}

	public String getIsLike() {
		return isLike;
	}

	public void setIsLike(String isLike) {
		this.isLike = isLike;
	}

	public String getUserNickname() {
		return userNickname;
	}

	public void setUserNickname(String userNickname) {
		this.userNickname = userNickname;
	}

	public String getUserPicture() {
		return userPicture;
	}

	public void setUserPicture(String userPicture) {
		this.userPicture = userPicture;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getContent2() {
		return content2;
	}

	public void setContent2(String content2) {
		this.content2 = content2;
	}
}
