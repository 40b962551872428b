// Stand-in for the Baidu map SDK's MKDrivingRouteResult: the driving plans of one search.
package com.baidu.mapapi.search;

import java.util.ArrayList;

public class MKDrivingRouteResult {
	private ArrayList<MKRoutePlan> mPlans;

	MKDrivingRouteResult(ArrayList<MKRoutePlan> plans) {
		mPlans = plans;
	}

	public int getNumPlan() {
		return mPlans.size();
	}

	public MKRoutePlan getPlan(int index) {
		return mPlans.get(index);
	}
}
