// Stand-in for the Baidu map SDK's MKBusLineResult: one bus line (one direction) and its stops.
package com.baidu.mapapi.search;

public class MKBusLineResult {
	private String mBusName;
	private MKRoute mRoute;

	MKBusLineResult(String busName, MKRoute route) {
		mBusName = busName;
		mRoute = route;
	}

	public String getBusName() {
		return mBusName;
	}

	public MKRoute getBusRoute() {
		return mRoute;
	}
}
