package com.privinex.data;

/**
 * 同城活动顶部画廊的一项；id 和 name 作为 "id" 和 "style" 交给详情页。
 */
public class SameCityItem {
	/**
	 * Both start as empty strings, so they are not null unless set that way.
	 */
	public String id = "";
	public String name = "";
}
