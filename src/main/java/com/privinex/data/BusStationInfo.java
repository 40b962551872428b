/*
 * Favourite stop row with public fields; the no-argument constructor leaves both fields null.
 */
package com.privinex.data;

/**
 * 收藏的一个公交站点（表 bus_stationinfo）。
 */
public class BusStationInfo {
	public String Station;// 站点名
	public String LineName;// 经过的线路

	public BusStationInfo() {
	}

	public BusStationInfo(String Station, String LineName) {
		this.Station = Station;
		this.LineName = LineName;
	}
}
