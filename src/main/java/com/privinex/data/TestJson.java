/*
 * One comment from a test payload, with id and content both kept as Strings.
 */
package com.privinex.data;

/**
 * 测试用的一条评论（comments 数组的一项）。
 */
public class TestJson {

	private String id;
	private String content;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

}
