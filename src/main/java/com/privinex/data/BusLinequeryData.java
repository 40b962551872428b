/*
 * Line detail read from an xml line node; stats packs all stops into one ";"-separated String and
 * is the only field with a getter.
 */
package com.privinex.data;

/**
 * 线路详情（xml 的 line 节点）；stats 是以";"分隔的站点。
 */
public class BusLinequeryData {

	private String name;
	private String info;
	private String stats;

	public void setName(String name) {
		this.name = name;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public String getStats() {
		return stats;
	}

	public void setStats(String stats) {
		this.stats = stats;
	}

}
