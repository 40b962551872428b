// Stand-in for the Baidu map SDK's MKRoute: an ordered list of steps (for a bus line, its stops).
package com.baidu.mapapi.search;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;

public class MKRoute {
	ArrayList<MKStep> mSteps = new ArrayList<MKStep>();
	GeoPoint mStart;
	GeoPoint mEnd;
	String mTip;

	public int getNumSteps() {
		return mSteps.size();
	}

	public MKStep getStep(int index) {
		return mSteps.get(index);
	}

	/** 自定义路线：起点、终点和依次经过的点 */
	public void customizeRoute(GeoPoint start, GeoPoint end, GeoPoint[] points) {
		mStart = start;
		mEnd = end;
		mSteps.clear();
		for (GeoPoint point : points) {
			mSteps.add(new MKStep(point, null));
		}
	}

	public GeoPoint getStart() {
		return mStart;
	}

	public GeoPoint getEnd() {
		return mEnd;
	}

	/** 例如 "步行约300米到达人民广场" */
	public String getTip() {
		return mTip;
	}

	/** 从 start 直行到 end 的一段路线 */
	static MKRoute straight(GeoPoint start, GeoPoint end, String tip) {
		MKRoute route = new MKRoute();
		route.customizeRoute(start, end, new GeoPoint[] { start, end });
		route.mTip = tip;
		return route;
	}
}
