// Stand-in for the Baidu map SDK's MapPoi: a POI label of the base map, as given to
// MKMapViewListener.onClickMapPoi.
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapPoi {
	public String strText;
	public GeoPoint geoPt;
}
