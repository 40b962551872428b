/*
 * Plain record of one friend post with poster, text, pictures, time, like and comment counts, all
 * strings defaulting to empty.
 */
package com.privinex.square.data;

public class NewFirend {
	//id
	public String id = "";
	//uid
	public String uid = "";
	
	public String content = "";
	
	public String nickname = "";
	
	public String person_pic_url = "";

	public String background_pic_url = "";
	
	public String release_time = "";
	
	public String good_num = "";
	
	public String comment_num = "";
	//是否已赞
	public String isLike = "";
	
	
}
