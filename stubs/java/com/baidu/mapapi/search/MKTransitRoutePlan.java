// Stand-in for the Baidu map SDK's MKTransitRoutePlan: one way from start to end by bus.
package com.baidu.mapapi.search;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;

public class MKTransitRoutePlan {
	String mContent;
	int mDistance;
	GeoPoint mStart;
	GeoPoint mEnd;
	ArrayList<MKLine> mLines = new ArrayList<MKLine>();
	ArrayList<MKRoute> mRoutes = new ArrayList<MKRoute>();

	/** 例如 "1路→2路" */
	public String getContent() {
		return mContent;
	}

	/** 全程距离（米），含步行 */
	public int getDistance() {
		return mDistance;
	}

	public GeoPoint getStart() {
		return mStart;
	}

	public GeoPoint getEnd() {
		return mEnd;
	}

	public int getNumLines() {
		return mLines.size();
	}

	public MKLine getLine(int index) {
		return mLines.get(index);
	}

	/** 步行段数：到上车站、换乘、下车后到终点 */
	public int getNumRoute() {
		return mRoutes.size();
	}

	public MKRoute getRoute(int index) {
		return mRoutes.get(index);
	}
}
