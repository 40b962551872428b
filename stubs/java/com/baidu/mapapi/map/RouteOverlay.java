// Stand-in for the Baidu map SDK's RouteOverlay (a renderer, not rebuilt): keeps the route it is
// given, draws nothing.
package com.baidu.mapapi.map;

import android.app.Activity;

import com.baidu.mapapi.search.MKRoute;

public class RouteOverlay extends Overlay {
	private Activity mActivity;
	private MapView mMapView;
	private MKRoute mRoute;

	public RouteOverlay(Activity activity, MapView mapView) {
		mActivity = activity;
		mMapView = mapView;
	}

	public void setData(MKRoute route) {
		mRoute = route;
	}
}
