// Part of the MKSearch replacement (stand-in for the Baidu search service): the city's places,
// stops and bus lines, read once from stubs/data/bus.json, and the searches over them. A line is
// one direction; its stops are in riding order. The Aibang stand-in's /bus/transfer (stubs/server)
// plans with transit() too.
package com.baidu.mapapi.search;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class BusData {
	/** 上下车最远步行距离（米） */
	private static final int WALK = 1000;
	private static final int MAX_RIDES = 3;
	private static final int MAX_PLANS = 5;

	private static final class Line {
		String uid;
		int number;
		String name;
		List<String> stops;

		String shortName() {
			return name.contains("(") ? name.substring(0, name.indexOf("(")) : name;
		}
	}

	private static final class Ride {
		final Line line;
		final int on;
		final int off;

		Ride(Line line, int on, int off) {
			this.line = line;
			this.on = on;
			this.off = off;
		}
	}

	private static BusData sData;
	private final List<String> mCities = new ArrayList<String>();
	private final Map<String, GeoPoint> mStops = new LinkedHashMap<String, GeoPoint>();
	private final List<Line> mLines = new ArrayList<Line>();
	private final List<MKPoiInfo> mPlaces = new ArrayList<MKPoiInfo>();

	static synchronized BusData get() {
		if (sData == null) {
			try {
				File file = new File(System.getProperty("stubs.data", "stubs/data"), "bus.json");
				sData = new BusData(JSON.parseObject(new String(Files.readAllBytes(file.toPath()),
						StandardCharsets.UTF_8)));
			} catch (Exception e) {
				throw new IllegalStateException("stubs/data/bus.json", e);
			}
		}
		return sData;
	}

	static boolean inCity(String city) {
		return get().mCities.contains(city);
	}

	private BusData(JSONObject data) {
		mCities.addAll(data.getJSONArray("cities").toJavaList(String.class));
		JSONArray stops = data.getJSONArray("stops");
		for (int i = 0; i < stops.size(); i++) {
			JSONObject stop = stops.getJSONObject(i);
			mStops.put(stop.getString("name"), point(stop));
		}
		JSONArray lines = data.getJSONArray("lines");
		for (int i = 0; i < lines.size(); i++) {
			JSONObject item = lines.getJSONObject(i);
			Line line = new Line();
			line.uid = item.getString("uid");
			line.number = item.getIntValue("number");
			line.name = item.getString("name");
			line.stops = item.getJSONArray("stops").toJavaList(String.class);
			mLines.add(line);
		}
		JSONArray places = data.getJSONArray("places");
		for (int i = 0; i < places.size(); i++) {
			JSONObject place = places.getJSONObject(i);
			mPlaces.add(poi(null, place.getString("name"), place.getString("address"), point(place), 0));
		}
	}

	private static GeoPoint point(JSONObject item) {
		return new GeoPoint((int) Math.round(item.getDoubleValue("lat") * 1e6),
				(int) Math.round(item.getDoubleValue("lon") * 1e6));
	}

	private static MKPoiInfo poi(String uid, String name, String address, GeoPoint pt, int type) {
		MKPoiInfo info = new MKPoiInfo();
		info.uid = uid;
		info.name = name;
		info.address = address;
		info.pt = pt;
		info.ePoiType = type;
		return info;
	}

	ArrayList<MKPoiInfo> findPoi(String key) {
		ArrayList<MKPoiInfo> found = new ArrayList<MKPoiInfo>();
		if (key == null || key.trim().length() == 0) {
			return found;
		}
		key = key.trim();
		for (MKPoiInfo place : mPlaces) {
			if (place.name.contains(key) || place.address.contains(key)) {
				found.add(place);
			}
		}
		for (Map.Entry<String, GeoPoint> stop : mStops.entrySet()) {
			if (stop.getKey().contains(key)) {
				List<String> names = new ArrayList<String>();
				for (Line line : mLines) {
					if (line.stops.contains(stop.getKey())) {
						names.add(line.name);
					}
				}
				found.add(poi(null, stop.getKey(), join(names), stop.getValue(), 1));
			}
		}
		boolean number = key.matches("\\d+");
		for (Line line : mLines) {
			if (number ? line.number == Integer.parseInt(key) : line.name.contains(key)) {
				found.add(poi(line.uid, line.name, join(line.stops), mStops.get(line.stops.get(0)), 2));
			}
		}
		return found;
	}

	MKBusLineResult busLine(String uid) {
		for (Line line : mLines) {
			if (line.uid.equals(uid)) {
				MKRoute route = new MKRoute();
				for (String stop : line.stops) {
					route.mSteps.add(new MKStep(mStops.get(stop), stop));
				}
				return new MKBusLineResult(line.name, route);
			}
		}
		return null;
	}

	/** 节点的坐标；没有坐标时取同名地点或车站的坐标 */
	GeoPoint locate(MKPlanNode node) {
		if (node == null) {
			return null;
		}
		if (node.pt != null) {
			return node.pt;
		}
		for (MKPoiInfo place : mPlaces) {
			if (place.name.equals(node.name)) {
				return place.pt;
			}
		}
		return mStops.get(node.name);
	}

	/**
	 * 公交换乘（MKSearch.transitSearch 和 stubs/server 的 /bus/transfer 共用）：起终点按坐标（没有坐标时按名称）
	 * 找步行可到的车站；城市不对或找不到起终点时没有方案
	 */
	public static ArrayList<MKTransitRoutePlan> transit(String city, MKPlanNode start, MKPlanNode end) {
		GeoPoint from = get().locate(start);
		GeoPoint to = get().locate(end);
		return inCity(city) && from != null && to != null ? get().plan(from, to)
				: new ArrayList<MKTransitRoutePlan>();
	}

	ArrayList<MKTransitRoutePlan> plan(final GeoPoint from, final GeoPoint to) {
		List<List<Ride>> found = new ArrayList<List<Ride>>();
		Set<String> ends = new HashSet<String>(near(to));
		for (String start : near(from)) {
			ride(start, new LinkedList<Ride>(), ends, found);
		}
		final Map<List<Ride>, Integer> distances = new LinkedHashMap<List<Ride>, Integer>();
		for (List<Ride> rides : found) {
			distances.put(rides, distance(from, to, rides));
		}
		Collections.sort(found, new Comparator<List<Ride>>() {
			@Override
			public int compare(List<Ride> a, List<Ride> b) {
				if (a.size() != b.size()) {
					return a.size() - b.size();
				}
				return distances.get(a) - distances.get(b);
			}
		});
		ArrayList<MKTransitRoutePlan> plans = new ArrayList<MKTransitRoutePlan>();
		Set<String> contents = new HashSet<String>();
		for (List<Ride> rides : found) {
			MKTransitRoutePlan plan = new MKTransitRoutePlan();
			List<String> names = new ArrayList<String>();
			for (Ride ride : rides) {
				names.add(ride.line.shortName());
				String off = ride.line.stops.get(ride.off);
				plan.mLines.add(new MKLine(ride.line.name, "乘坐" + ride.line.shortName() + "，经过"
						+ (ride.off - ride.on) + "站，到达" + off, ride.line.stops.subList(ride.on, ride.off + 1)));
			}
			plan.mContent = String.join("→", names);
			if (!contents.add(plan.mContent)) {
				continue;
			}
			plan.mDistance = distances.get(rides);
			plan.mRoutes.add(walk(from, rides.get(0).line.stops.get(rides.get(0).on)));
			for (int i = 1; i < rides.size(); i++) {
				plan.mRoutes.add(walk(mStops.get(rides.get(i - 1).line.stops.get(rides.get(i - 1).off)),
						rides.get(i).line.stops.get(rides.get(i).on)));
			}
			Ride last = rides.get(rides.size() - 1);
			plan.mRoutes.add(MKRoute.straight(mStops.get(last.line.stops.get(last.off)), to,
					"步行约" + metres(mStops.get(last.line.stops.get(last.off)), to) + "米到达终点"));
			plan.mStart = from;
			plan.mEnd = to;
			plans.add(plan);
			if (plans.size() == MAX_PLANS) {
				break;
			}
		}
		return plans;
	}

	/** 从车站 at 乘一趟车（不再乘已乘过的线路号），到终点附近的车站就记下这一方案 */
	private void ride(String at, LinkedList<Ride> rides, Set<String> ends, List<List<Ride>> found) {
		for (Line line : mLines) {
			int on = line.stops.indexOf(at);
			if (on < 0 || usesNumber(rides, line.number)) {
				continue;
			}
			for (int off = on + 1; off < line.stops.size(); off++) {
				String stop = line.stops.get(off);
				rides.addLast(new Ride(line, on, off));
				if (ends.contains(stop)) {
					found.add(new ArrayList<Ride>(rides));
				} else if (rides.size() < MAX_RIDES) {
					ride(stop, rides, ends, found);
				}
				rides.removeLast();
			}
		}
	}

	private static boolean usesNumber(List<Ride> rides, int number) {
		for (Ride ride : rides) {
			if (ride.line.number == number) {
				return true;
			}
		}
		return false;
	}

	/** 从 from 步行到车站 stop 的一段 */
	private MKRoute walk(GeoPoint from, String stop) {
		return MKRoute.straight(from, mStops.get(stop), "步行约" + metres(from, mStops.get(stop)) + "米到达" + stop);
	}

	/** 驾车或步行：没有路网，按两点直线走，how 为"驾车"或"步行" */
	static MKRoutePlan straight(GeoPoint from, GeoPoint to, String how) {
		MKRoutePlan plan = new MKRoutePlan();
		plan.mDistance = metres(from, to);
		plan.mRoutes.add(MKRoute.straight(from, to, how + "约" + plan.mDistance + "米到达终点"));
		return plan;
	}

	/** 周边检索：point 周围 radius 米内名称或地址含关键字的地点，以及（关键字为"公交"或含于站名时）车站，近的在前 */
	ArrayList<MKPoiInfo> nearBy(String key, final GeoPoint point, int radius) {
		ArrayList<MKPoiInfo> found = new ArrayList<MKPoiInfo>();
		for (MKPoiInfo place : mPlaces) {
			if ((place.name.contains(key) || place.address.contains(key)) && metres(point, place.pt) <= radius) {
				found.add(place);
			}
		}
		for (Map.Entry<String, GeoPoint> stop : mStops.entrySet()) {
			if (("公交".equals(key) || stop.getKey().contains(key)) && metres(point, stop.getValue()) <= radius) {
				found.add(poi(null, stop.getKey(), stop.getKey() + "公交站", stop.getValue(), 1));
			}
		}
		Collections.sort(found, new Comparator<MKPoiInfo>() {
			@Override
			public int compare(MKPoiInfo a, MKPoiInfo b) {
				return metres(point, a.pt) - metres(point, b.pt);
			}
		});
		return found;
	}

	/** 步行可到的车站，近的在前 */
	private List<String> near(final GeoPoint point) {
		List<String> stops = new ArrayList<String>();
		for (Map.Entry<String, GeoPoint> stop : mStops.entrySet()) {
			if (metres(point, stop.getValue()) <= WALK) {
				stops.add(stop.getKey());
			}
		}
		Collections.sort(stops, new Comparator<String>() {
			@Override
			public int compare(String a, String b) {
				return metres(point, mStops.get(a)) - metres(point, mStops.get(b));
			}
		});
		return stops;
	}

	/** 全程：步行到上车站 + 沿途各站间距离 + 下车后步行到终点 */
	private int distance(GeoPoint from, GeoPoint to, List<Ride> rides) {
		int metres = metres(from, mStops.get(rides.get(0).line.stops.get(rides.get(0).on)));
		for (Ride ride : rides) {
			for (int i = ride.on; i < ride.off; i++) {
				metres += metres(mStops.get(ride.line.stops.get(i)), mStops.get(ride.line.stops.get(i + 1)));
			}
		}
		Ride last = rides.get(rides.size() - 1);
		return metres + metres(mStops.get(last.line.stops.get(last.off)), to);
	}

	/** 两点间的大圆距离（米） */
	static int metres(GeoPoint a, GeoPoint b) {
		double lat1 = Math.toRadians(a.getLatitudeE6() / 1e6);
		double lat2 = Math.toRadians(b.getLatitudeE6() / 1e6);
		double dLat = lat2 - lat1;
		double dLon = Math.toRadians((b.getLongitudeE6() - a.getLongitudeE6()) / 1e6);
		double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
		return (int) Math.round(2 * 6371000 * Math.asin(Math.sqrt(h)));
	}

	private static String join(List<String> names) {
		return String.join(";", names);
	}
}
