// Stand-in for the Baidu map SDK's OverlayItem: a marked point with a title and a snippet.
package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class OverlayItem {
	protected GeoPoint mPoint;
	protected String mTitle;
	protected String mSnippet;
	protected Drawable mMarker;

	public OverlayItem(GeoPoint point, String title, String snippet) {
		mPoint = point;
		mTitle = title;
		mSnippet = snippet;
	}

	public GeoPoint getPoint() {
		return mPoint;
	}

	public void setMarker(Drawable marker) {
		mMarker = marker;
	}
}
