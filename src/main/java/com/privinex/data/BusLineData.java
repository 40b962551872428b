/*
 * One line from a line-search result, holding the name, info and stats text of an xml line node;
 * only name has a getter.
 */
package com.privinex.data;

/**
 * 线路查询结果的一条线路（xml 的 line 节点）。
 */
public class BusLineData {

	private String name;
	private String info;
	private String stats;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public void setStats(String stats) {
		this.stats = stats;
	}

}
