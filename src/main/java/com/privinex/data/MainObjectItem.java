/*
 * One row of mainobject_table: an id and a name, both empty strings until set.
 */
package com.privinex.data;

/**
 * 主对象表 mainobject_table 的一行。
 */
public class MainObjectItem {
	public String mainobject_id = "";
	public String mainobject_name = "";
}
