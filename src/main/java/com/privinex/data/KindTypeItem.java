package com.privinex.data;

/**
 * 分类表 kind_type 的一行。
 */
public class KindTypeItem {
	/**
	 * Both fields start as empty strings, so an unfilled row reads as blank, not null.
	 */
	public String id = "";// 分类id
	public String kind_name = "";// 分类名称
}
