// Stand-in for the Baidu map SDK's MKWalkingRouteResult: the walking plans of one search.
package com.baidu.mapapi.search;

import java.util.ArrayList;

public class MKWalkingRouteResult {
	private ArrayList<MKRoutePlan> mPlans;

	MKWalkingRouteResult(ArrayList<MKRoutePlan> plans) {
		mPlans = plans;
	}

	public int getNumPlan() {
		return mPlans.size();
	}

	public MKRoutePlan getPlan(int index) {
		return mPlans.get(index);
	}
}
