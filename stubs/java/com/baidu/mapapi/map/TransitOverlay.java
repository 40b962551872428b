// Stand-in for the Baidu map SDK's TransitOverlay (a renderer, not rebuilt): keeps the transit plan
// it is given, draws nothing.
package com.baidu.mapapi.map;

import android.app.Activity;

import com.baidu.mapapi.search.MKTransitRoutePlan;

public class TransitOverlay extends Overlay {
	private Activity mActivity;
	private MapView mMapView;
	private MKTransitRoutePlan mPlan;

	public TransitOverlay(Activity activity, MapView mapView) {
		mActivity = activity;
		mMapView = mapView;
	}

	public void setData(MKTransitRoutePlan plan) {
		mPlan = plan;
	}

	/** 标注的排列顺序 */
	public int compare(Object a, Object b) {
		return 0;
	}

	/** 点中第index个标注时调用 */
	protected boolean onTap(int index) {
		return true;
	}
}
