/*
 * One favourite bus line on the favourites page; of its three String fields, only lineName has a
 * getter here.
 */
package com.privinex.data;

/**
 * 收藏页里的一条线路。
 */
public class BusLineCollectData {

	private String line;
	private String lineName;
	private String station;

	public void setLine(String line) {
		this.line = line;
	}

	public String getLineName() {
		return lineName;
	}

	public void setLineName(String lineName) {
		this.lineName = lineName;
	}

	public void setStation(String station) {
		this.station = station;
	}

}
