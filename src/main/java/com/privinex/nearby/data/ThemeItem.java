/*
 * A serializable record of one post as the nearby list shows it: author, text, place, counts and
 * pictures. It is saved and loaded by DataUtil. Every field starts non-null: empty, or "0" for
 * is_watched.
 */
package com.privinex.nearby.data;

import java.io.Serializable;
import java.util.ArrayList;

public class ThemeItem implements Serializable {

	private static final long serialVersionUID = 10010L;
	
	public String id = "";
	
	/**
	 * NorModeAdaper treats the value "暂无" as no avatar and calls equals on it, so the field must
	 * not be set to null.
	 */
	public String person_image_pic = "";
	
	public String nickname = "";
	
	public String date = "";
	
	public String address = "";
	
	public String theme_detail = "";
	
	public String repeat_num ="";
	
	public String good_num = "";
	
	public ArrayList<String> list = new ArrayList<String>();
	
	public ArrayList<String> list2 = new ArrayList<String>();
	
	public String images = "";
	
	public String images2 = "";
	
	public String isLike = "";
	
	public String lon = "";
	
	public String forwardNum = "";
	
	// 纬度
	public String lat = "";
	public String uid = "";
	
	public String theme_type = "";
	
	public String local_images = "";
	
	public String distance = "";
	
	public String is_recommend = "";
	
	public String is_watched = "0";
	
	
}
