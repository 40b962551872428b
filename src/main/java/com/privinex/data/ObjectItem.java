package com.privinex.data;

/**
 * 对象表 object_tale 的一行，属于 mainobject_id 对应的主对象。
 */
public class ObjectItem {
	/**
	 * mainobject_id names the MainObjectItem this object belongs to.
	 */
	public String mainobject_id = "";
	public String object_id = "";
	public String object_name = "";
}
