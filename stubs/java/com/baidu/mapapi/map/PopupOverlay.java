// Stand-in for the Baidu map SDK's PopupOverlay (a renderer, not rebuilt): keeps the bubble it is
// asked to show and where, draws nothing.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class PopupOverlay extends Overlay {
	private MapView mMapView;
	private PopupClickListener mListener;
	private Bitmap mBitmap;
	private GeoPoint mPoint;

	public PopupOverlay(MapView mapView, PopupClickListener listener) {
		mMapView = mapView;
		mListener = listener;
	}

	public void showPopup(Bitmap bitmap, GeoPoint point, int yOffset) {
		mBitmap = bitmap;
		mPoint = point;
	}

	public void hidePop() {
		mBitmap = null;
		mPoint = null;
	}
}
