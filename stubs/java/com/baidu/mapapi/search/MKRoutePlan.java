// Stand-in for the Baidu map SDK's MKRoutePlan: one driving or walking way from start to end.
package com.baidu.mapapi.search;

import java.util.ArrayList;

public class MKRoutePlan {
	int mDistance;
	ArrayList<MKRoute> mRoutes = new ArrayList<MKRoute>();

	/** 全程距离（米） */
	public int getDistance() {
		return mDistance;
	}

	public int getNumRoutes() {
		return mRoutes.size();
	}

	public MKRoute getRoute(int index) {
		return mRoutes.get(index);
	}
}
