/*
 * One favourite stop on the favourites page: the stop name and the line names kept with it, each
 * with a getter and setter.
 */
package com.privinex.data;

/**
 * 收藏页里的一个站点。
 */
public class BusStationCollectData {

	private String linename;
	private String station;

	public String getLinename() {
		return linename;
	}

	public void setLinename(String linename) {
		this.linename = linename;
	}

	public String getStation() {
		return station;
	}

	public void setStation(String station) {
		this.station = station;
	}

}
