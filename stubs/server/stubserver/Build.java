// Stand-in for the real-estate calls (c=fangchan_*) of api.dealsapp.example, api.listing.example
// and api.estate-host.example: news and deals (fangchan_news: getBanner, getNews by sort or by
// building lid, getNewsDetail), buildings (fangchan_loupan: getList with keyword, getDetail,
// getImages, getEvaluation as a filtered list or one building), rentals and second-hand listings
// (fangchan_house: getRent, getSecondHand) and viewing/business events (fangchan_activity:
// getLook, getBusiness, join), from stubs/data/build.json. A sign-up is kept and raises the
// event's count in later lists.
package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

class Build {
	private static JSONObject sData;
	/** 报名记录：类型、活动id、姓名、电话 */
	static final List<String[]> sJoins = new ArrayList<String[]>();

	static void register() {
		StubServer.on("fangchan_news/getBanner", request -> reply(data().getJSONArray("banner"), null));
		StubServer.on("fangchan_news/getNews", request -> {
			String lid = request.get("lid");
			String sort = lid != null ? "7" : request.get("sort");
			if (sort == null) {
				return StubServer.fail("缺少分类");
			}
			return page(filter(data().getJSONArray("news"), item -> sort.equals(item.getString("sort"))
					&& (lid == null || lid.equals(item.getString("lid")))), request);
		});
		StubServer.on("fangchan_news/getNewsDetail", request -> one(data().getJSONArray("news"), "nid",
				request.get("id"), "该资讯不存在"));
		StubServer.on("fangchan_loupan/getList", request -> {
			String keyword = request.get("keyword");
			List<JSONObject> found = filter(data().getJSONArray("loupan"),
					item -> keyword == null || item.getString("name_NewHouseBusiness").contains(keyword));
			if (found.isEmpty()) {
				return StubServer.fail("没有找到相关楼盘");
			}
			return page(found, request);
		});
		StubServer.on("fangchan_loupan/getDetail", request -> one(data().getJSONArray("loupan"),
				"id_NewHouseBusiness", request.get("lid"), "该楼盘不存在"));
		StubServer.on("fangchan_loupan/getImages", request -> {
			JSONArray images = data().getJSONObject("images").getJSONArray(request.get("lid") == null ? "" : request.get("lid"));
			return images == null ? StubServer.fail("该楼盘没有图片") : reply(images, images.size());
		});
		StubServer.on("fangchan_loupan/getEvaluation", request -> {
			if (request.get("lid") != null) {
				return one(data().getJSONArray("evaluation"), "lid", request.get("lid"), "该楼盘没有评测");
			}
			String[] keys = { "location", "type", "price", "decoration" };
			for (String key : keys) {
				if (request.get(key) == null) {
					return StubServer.fail("缺少筛选条件");
				}
			}
			return page(filter(data().getJSONArray("evaluation"), item -> {
				for (String key : keys) {
					int code = Integer.parseInt(request.get(key));
					if (code != 0 && code != item.getIntValue(key + "Code")) {
						return false;
					}
				}
				return true;
			}), request);
		});
		StubServer.on("fangchan_house/getRent", request -> page(filter(data().getJSONArray("rent"), item -> true), request));
		StubServer.on("fangchan_house/getSecondHand", request -> page(filter(data().getJSONArray("secondhand"), item -> true), request));
		StubServer.on("fangchan_activity/getLook", request -> reply(data().getJSONArray("look"), null));
		StubServer.on("fangchan_activity/getBusiness", request -> reply(data().getJSONArray("business"), null));
		StubServer.on("fangchan_activity/join", request -> {
			String type = request.get("type");
			String name = request.get("name");
			String tel = request.get("tel");
			if (name == null || name.trim().isEmpty() || tel == null || !tel.matches("1\\d{10}")) {
				return StubServer.fail("请填写姓名和正确的手机号码");
			}
			boolean look = "1".equals(type);
			List<JSONObject> events = filter(data().getJSONArray(look ? "look" : "business"),
					item -> item.getString(look ? "lookId" : "lid").equals(request.get("id")));
			if (events.isEmpty() || (!look && !"2".equals(type))) {
				return StubServer.fail("该活动不存在");
			}
			synchronized (Build.class) {
				for (String[] join : sJoins) {
					if (join[0].equals(type) && join[1].equals(request.get("id")) && join[3].equals(tel)) {
						return StubServer.fail("您已报名该活动");
					}
				}
				sJoins.add(new String[] { type, request.get("id"), name, tel });
				JSONObject event = events.get(0);
				String count = look ? "lookCount" : "people";
				event.put(count, String.valueOf(Integer.parseInt(event.getString(count)) + 1));
			}
			return reply(new JSONArray(), null);
		});
	}

	private static synchronized JSONObject data() throws Exception {
		if (sData == null) {
			sData = StubServer.data("build.json");
		}
		return sData;
	}

	private static List<JSONObject> filter(JSONArray items, Predicate<JSONObject> keep) {
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (int i = 0; i < items.size(); i++) {
			if (keep.test(items.getJSONObject(i))) {
				found.add(items.getJSONObject(i));
			}
		}
		return found;
	}

	/** The item whose key equals id, as a one-element array. */
	private static String one(JSONArray items, String key, String id, String missing) {
		List<JSONObject> found = filter(items, item -> item.getString(key).equals(id));
		return found.isEmpty() ? StubServer.fail(id == null ? "缺少id" : missing) : reply(found, 1);
	}

	/** The page-th slice of pagenum items (pages count from 1); an empty page is "没有更多数据了". */
	private static String page(List<JSONObject> items, StubServer.Request request) {
		int page;
		int size;
		try {
			page = Integer.parseInt(request.get("page"));
			size = Integer.parseInt(request.get("pagenum"));
		} catch (NumberFormatException e) {
			return StubServer.fail("分页参数不正确");
		}
		if (page < 1 || size < 1) {
			return StubServer.fail("分页参数不正确");
		}
		List<JSONObject> slice = new ArrayList<JSONObject>();
		for (int i = (page - 1) * size; i < Math.min(page * size, items.size()); i++) {
			slice.add(items.get(i));
		}
		return slice.isEmpty() ? StubServer.fail("没有更多数据了") : reply(slice, items.size());
	}

	private static String reply(List<?> array, Integer count) {
		Map<String, Object> reply = new HashMap<String, Object>();
		reply.put("return", "true");
		reply.put("array", array);
		if (count != null) {
			reply.put("count", String.valueOf(count));
		}
		return StubServer.json(reply);
	}
}
