// Stand-in for the Baidu map SDK's MKPoiInfo: one place, bus stop or bus line found by MKSearch.
package com.baidu.mapapi.search;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MKPoiInfo {
	public String uid;
	public String name;
	public String address;
	public GeoPoint pt;
	/** 0 普通地点, 1 公交车站, 2 公交线路 */
	public int ePoiType;
}
