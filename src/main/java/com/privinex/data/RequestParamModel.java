/*
 * Request settings for one news column: type is fixed in the constructor, while page stays a
 * public, mutable String.
 */
package com.privinex.data;

/**
 * 新闻列表的请求参数；每个字段以字段名为键作为一个请求参数发出，page 从"1"开始。
 */
public class RequestParamModel {
	public String type;// 新闻分类
	public String page = "1";// 页数

	public RequestParamModel(String type) {
		this.type = type;
	}
}
