// Working replacement for the Baidu map SDK's search service MKSearch (own code, no network): POI
// search in a city and nearby, bus line detail, transit plans, and driving and walking routes
// (straight, there is no road network), from the places, stops and bus lines of
// stubs/data/bus.json (the data the Aibang stand-in in stubs/server answers from too). As in the
// SDK a call returns at once and the result reaches the listener on the main thread; when nothing
// is found the result is null and the error 100 (MKEvent.ERROR_RESULT_NOT_FOUND).
package com.baidu.mapapi.search;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.BMapManager;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;

public class MKSearch {
	static final int ERROR_RESULT_NOT_FOUND = 100;
	private MKSearchListener mListener;

	public boolean init(BMapManager manager, MKSearchListener listener) {
		mListener = listener;
		return true;
	}

	/** 城市内检索：名称（地点也比地址）含关键字的地点、车站和线路；纯数字时找该号的线路 */
	public int poiSearchInCity(String city, String key) {
		final MKSearchListener listener = mListener;
		final ArrayList<MKPoiInfo> found = BusData.inCity(city) ? BusData.get().findPoi(key)
				: new ArrayList<MKPoiInfo>();
		deliver(new Runnable() {
			@Override
			public void run() {
				listener.onGetPoiResult(found.isEmpty() ? null : new MKPoiResult(found), 0,
						found.isEmpty() ? ERROR_RESULT_NOT_FOUND : 0);
			}
		});
		return 0;
	}

	/** 公交线路详情：uid 为 poiSearchInCity 找到的线路的 uid */
	public int busLineSearch(String city, String uid) {
		final MKSearchListener listener = mListener;
		final MKBusLineResult result = BusData.inCity(city) ? BusData.get().busLine(uid) : null;
		deliver(new Runnable() {
			@Override
			public void run() {
				listener.onGetBusDetailResult(result, result == null ? ERROR_RESULT_NOT_FOUND : 0);
			}
		});
		return 0;
	}

	/** 公交换乘：起终点按坐标（没有坐标时按名称）找步行可到的车站，最多乘三趟车 */
	public int transitSearch(String city, MKPlanNode start, MKPlanNode end) {
		final MKSearchListener listener = mListener;
		final ArrayList<MKTransitRoutePlan> plans = BusData.transit(city, start, end);
		deliver(new Runnable() {
			@Override
			public void run() {
				listener.onGetTransitRouteResult(plans.isEmpty() ? null : new MKTransitRouteResult(plans),
						plans.isEmpty() ? ERROR_RESULT_NOT_FOUND : 0);
			}
		});
		return 0;
	}

	/** 周边检索：point 周围 radius 米内的地点和车站 */
	public int poiSearchNearBy(String key, GeoPoint point, int radius) {
		final MKSearchListener listener = mListener;
		final ArrayList<MKPoiInfo> found = key == null || point == null ? new ArrayList<MKPoiInfo>()
				: BusData.get().nearBy(key, point, radius);
		deliver(new Runnable() {
			@Override
			public void run() {
				listener.onGetPoiResult(found.isEmpty() ? null : new MKPoiResult(found), 0,
						found.isEmpty() ? ERROR_RESULT_NOT_FOUND : 0);
			}
		});
		return 0;
	}

	/** 驾车路线（没有路网，按直线） */
	public int drivingSearch(String startCity, MKPlanNode start, String endCity, MKPlanNode end) {
		// This stub ignores startCity and endCity; the SDK uses them to resolve a node given only
		// by name.
		final MKSearchListener listener = mListener;
		final ArrayList<MKRoutePlan> plans = straight(start, end, "驾车");
		deliver(new Runnable() {
			@Override
			public void run() {
				listener.onGetDrivingRouteResult(plans.isEmpty() ? null : new MKDrivingRouteResult(plans),
						plans.isEmpty() ? ERROR_RESULT_NOT_FOUND : 0);
			}
		});
		return 0;
	}

	/** 步行路线（没有路网，按直线） */
	public int walkingSearch(String startCity, MKPlanNode start, String endCity, MKPlanNode end) {
		final MKSearchListener listener = mListener;
		final ArrayList<MKRoutePlan> plans = straight(start, end, "步行");
		deliver(new Runnable() {
			@Override
			public void run() {
				listener.onGetWalkingRouteResult(plans.isEmpty() ? null : new MKWalkingRouteResult(plans),
						plans.isEmpty() ? ERROR_RESULT_NOT_FOUND : 0);
			}
		});
		return 0;
	}

	private static ArrayList<MKRoutePlan> straight(MKPlanNode start, MKPlanNode end, String how) {
		ArrayList<MKRoutePlan> plans = new ArrayList<MKRoutePlan>();
		GeoPoint from = BusData.get().locate(start);
		GeoPoint to = BusData.get().locate(end);
		if (from != null && to != null) {
			plans.add(BusData.straight(from, to, how));
		}
		return plans;
	}

	private static void deliver(Runnable callback) {
		new Handler(Looper.getMainLooper()).post(callback);
	}
}
