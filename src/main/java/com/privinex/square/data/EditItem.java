package com.privinex.square.data;

/**
 * Plain holder; rid defaults to 0 and the strings to "".
 */
public class EditItem {
	//id
	public String id = "";
	//地址名
	public String name = "";
	//热度
	public int rid = 0;
}
