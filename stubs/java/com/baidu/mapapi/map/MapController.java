// Stand-in for the Baidu map SDK's MapController (a renderer, not rebuilt): keeps the centre and
// zoom it is given.
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapController {
	private GeoPoint mCenter;
	private float mZoom;

	public void setCenter(GeoPoint center) {
		mCenter = center;
	}

	public void animateTo(GeoPoint center) {
		mCenter = center;
	}

	public void enableClick(boolean enable) {
	}

	public boolean zoomIn() {
		mZoom++;
		return true;
	}

	public boolean zoomOut() {
		mZoom--;
		return true;
	}

	public float setZoom(float zoom) {
		mZoom = zoom;
		return mZoom;
	}
}
