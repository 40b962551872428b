// Stand-in for the bus and traffic-violation back ends. The Aibang bus API (openapi.aibang.com
// /bus/lines, /bus/stats and /bus/transfer, city 襄阳 or 襄樊) answers XML from the bus lines and stops
// of stubs/data/bus.json, the data the MKSearch replacement in stubs/java searches too: each line
// once per direction, the two directions adjacent, as the screens expect; a transfer is planned by
// that replacement's transit planner. The violation calls of
// api.portal.example (c=illeage) answer the car types (getCarType) and a car's violations
// (getIlleage, car_id and car_drive_id) from stubs/data/bus_illeage.json.
package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.search.BusData;
import com.baidu.mapapi.search.MKPlanNode;
import com.baidu.mapapi.search.MKTransitRoutePlan;

class Bus {
	static void register() {
		// 线路：q 为数字时找该号的线路，否则找名称含 q 的线路
		StubServer.on("/bus/lines", request -> {
			String q = request.get("q");
			if (q == null || q.trim().isEmpty()) {
				return error("缺少参数q");
			}
			q = q.trim();
			StringBuilder xml = new StringBuilder();
			int count = 0;
			JSONObject data = StubServer.data("bus.json");
			JSONArray lines = inCity(data, request) ? data.getJSONArray("lines") : new JSONArray();
			for (int i = 0; i < lines.size(); i++) {
				JSONObject line = lines.getJSONObject(i);
				boolean match = q.matches("\\d+") ? line.getIntValue("number") == Integer.parseInt(q)
						: line.getString("name").contains(q);
				if (match) {
					xml.append("<line>").append(tag("name", line.getString("name")))
							.append(tag("info", line.getString("info")))
							.append(tag("stats", String.join(";", line.getJSONArray("stops").toJavaList(String.class))))
							.append("</line>");
					count++;
				}
			}
			return root(count, "lines", xml);
		});
		// 站点：名称含 q 的站点和经过它的线路（每条线路两个方向相邻）
		StubServer.on("/bus/stats", request -> {
			String q = request.get("q");
			if (q == null || q.trim().isEmpty()) {
				return error("缺少参数q");
			}
			StringBuilder xml = new StringBuilder();
			int count = 0;
			JSONObject data = StubServer.data("bus.json");
			JSONArray stops = inCity(data, request) ? data.getJSONArray("stops") : new JSONArray();
			JSONArray lines = data.getJSONArray("lines");
			for (int i = 0; i < stops.size(); i++) {
				JSONObject stop = stops.getJSONObject(i);
				String name = stop.getString("name");
				if (!name.contains(q.trim())) {
					continue;
				}
				List<String> names = new ArrayList<String>();
				for (int j = 0; j < lines.size(); j++) {
					if (lines.getJSONObject(j).getJSONArray("stops").contains(name)) {
						names.add(lines.getJSONObject(j).getString("name"));
					}
				}
				xml.append("<stat>").append(tag("name", name))
						.append(tag("xy", stop.getString("lon") + "," + stop.getString("lat")))
						.append(tag("line_names", String.join(";", names))).append("</stat>");
				count++;
			}
			return root(count, "stats", xml);
		});
		// 换乘：起点和终点为地点或车站的名称，每个方案一个 bus，每乘一趟车一个 segment（线路名和所乘的各站）
		StubServer.on("/bus/transfer", request -> {
			String from = request.get("start_addr");
			String to = request.get("end_addr");
			if (from == null || from.trim().isEmpty() || to == null || to.trim().isEmpty()) {
				return error("缺少参数start_addr或end_addr");
			}
			MKPlanNode start = new MKPlanNode();
			MKPlanNode end = new MKPlanNode();
			start.name = from.trim();
			end.name = to.trim();
			StringBuilder xml = new StringBuilder();
			List<MKTransitRoutePlan> plans = BusData.transit(request.get("city"), start, end);
			for (MKTransitRoutePlan plan : plans) {
				xml.append("<bus>").append(tag("dist", String.valueOf(plan.getDistance()))).append("<segments>");
				for (int i = 0; i < plan.getNumLines(); i++) {
					xml.append("<segment>").append(tag("line_name", plan.getLine(i).getTitle()))
							.append(tag("stats", String.join(";", plan.getLine(i).getStops()))).append("</segment>");
				}
				xml.append("</segments></bus>");
			}
			return root(plans.size(), "buses", xml);
		});
		StubServer.on("illeage/getCarType", request -> {
			if (request.get("api_key") == null) {
				return StubServer.fail("缺少api_key");
			}
			return reply(StubServer.data("bus_illeage.json").getJSONArray("car_types"));
		});
		// 一辆车的违章记录：没有记录的车牌答空列表，发动机号不符答失败
		StubServer.on("illeage/getIlleage", request -> {
			String carId = request.get("car_id");
			String driveId = request.get("car_drive_id");
			if (carId == null || carId.isEmpty() || driveId == null || driveId.isEmpty()) {
				return StubServer.fail("请将车辆信息填写完整");
			}
			JSONArray cars = StubServer.data("bus_illeage.json").getJSONArray("cars");
			for (int i = 0; i < cars.size(); i++) {
				JSONObject car = cars.getJSONObject(i);
				if (car.getString("car_id").equals(carId)) {
					if (!car.getString("car_drive_id").equals(driveId)) {
						return StubServer.fail("发动机号不正确");
					}
					return reply(car.getJSONArray("records"));
				}
			}
			return reply(new JSONArray());
		});
	}

	private static boolean inCity(JSONObject data, StubServer.Request request) {
		return data.getJSONArray("cities").contains(request.get("city"));
	}

	private static String reply(JSONArray array) {
		Map<String, Object> reply = new HashMap<String, Object>();
		reply.put("return", "true");
		reply.put("count", String.valueOf(array.size()));
		reply.put("array", array);
		return StubServer.json(reply);
	}

	private static String root(int count, String listTag, StringBuilder items) {
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><root>" + tag("result_num", String.valueOf(count))
				+ "<" + listTag + ">" + items + "</" + listTag + "></root>";
	}

	private static String error(String message) {
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><root>" + tag("error", message) + "</root>";
	}

	private static String tag(String name, String text) {
		return "<" + name + ">" + text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				+ "</" + name + ">";
	}
}
