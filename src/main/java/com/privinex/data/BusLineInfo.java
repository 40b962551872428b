/*
 * Favourite bus line row with public fields; the no-argument constructor leaves all three fields
 * null.
 */
package com.privinex.data;

/**
 * 收藏的一条公交线路（表 bus_lineinfo）。
 */
public class BusLineInfo {
	public String LineName;// 线路名
	public String Line;
	public String Station;// 途经站点

	public BusLineInfo() {
	}

	public BusLineInfo(String LineName, String Line, String Station) {
		this.LineName = LineName;
		this.Line = Line;
		this.Station = Station;
	}
}
