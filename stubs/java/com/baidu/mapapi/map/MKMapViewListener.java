// Stand-in for the Baidu map SDK's MKMapViewListener: the map view's events (a POI tapped, a
// snapshot taken, an animation or a move finished).
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

public interface MKMapViewListener {
	void onClickMapPoi(MapPoi poi);

	void onGetCurrentMap(Bitmap bitmap);

	void onMapAnimationFinish();

	void onMapMoveFinish();
}
