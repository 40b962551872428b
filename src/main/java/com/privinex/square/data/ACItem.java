package com.privinex.square.data;

import java.io.Serializable;

/**
 * Stored in the local database through DbUtils; every field defaults to "" so a fresh item carries
 * no nulls.
 */
public class ACItem implements Serializable{
	private static final long serialVersionUID = 1405051728L;
	//活动ID
	public String id = "";
	//活动主题
	public String title = "";
	//活动地址
	public String address = "";
	//活动参与人数
	public String people_count = "";
	//活动图片
	public String activity_pic_url = "";
	//活动时间
	public String date = "";
	//距离我的远近
	public String distance = "";
	//发起人id
	public String uid = "";
	//昵称
	public String nickname = "";
	//活动标签
	public String tag = "";
	//详情
	public String detail = "";
	//活动发起时间
	public String addtime = "";
	
	public String ac_stat = "";
	//是否参与
	public String attend = "";
}
