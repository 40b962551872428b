/*
 * One leg of a transfer plan: the line name and its stops, written only through setters.
 */
package com.privinex.data;

/**
 * 换乘方案的一段（xml 的 segment 节点）。
 */
public class BusTransitData {

	private String line_name;
	private String stats;

	public void setLine_name(String line_name) {
		this.line_name = line_name;
	}

	public void setStats(String stats) {
		this.stats = stats;
	}

	@Override
	public String toString() {
		// Joins name and stops with a full-width colon; an unset field prints as "null".
		return line_name + "：" + stats;
	}

}
