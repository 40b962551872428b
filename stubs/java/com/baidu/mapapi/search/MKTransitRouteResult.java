// Stand-in for the Baidu map SDK's MKTransitRouteResult: the transit plans of one search, best
// first.
package com.baidu.mapapi.search;

import java.util.ArrayList;

public class MKTransitRouteResult {
	private ArrayList<MKTransitRoutePlan> mPlans;

	MKTransitRouteResult(ArrayList<MKTransitRoutePlan> plans) {
		mPlans = plans;
	}

	public int getNumPlan() {
		return mPlans.size();
	}

	public MKTransitRoutePlan getPlan(int index) {
		return mPlans.get(index);
	}
}
