/*
 * One stop from a stop-search result; line_names keeps every line through it in one String, so
 * "1;5" would name two lines.
 */
package com.privinex.data;

/**
 * 站点查询结果的一个站点（xml 的 stat 节点）；line_names 以";"分隔。
 */
public class BusStationData {

	private String name;
	private String line_names;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLine_names() {
		return line_names;
	}

	public void setLine_names(String line_names) {
		this.line_names = line_names;
	}

}
