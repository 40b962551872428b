// Stand-in for the news portal calls of api.portal.example: news lists per tab (c=news&a=getNews,
// type + page, five a page), the 看客 tab's activities (type 18), banners per type (c=banner&a=get),
// the news detail by id (c=news&a=getNewsDetail), the talk list (c=talk&a=getTalk) and the votes
// (c=vote&a=getVote), all from stubs/data/news.json.
package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

class News {
	static final int PAGE_SIZE = 5;

	static void register() {
		StubServer.on("news/getNews", request -> {
			String type = request.get("type");
			JSONObject data = StubServer.data("news.json");
			JSONArray items = data.getJSONObject("news").getJSONArray(type);
			if (items == null) {
				items = data.getJSONObject("huodong").getJSONArray(type);
			}
			if (items == null) {
				return StubServer.fail("没有该栏目的新闻");
			}
			return page(items, request.get("page"));
		});
		StubServer.on("talk/getTalk", request -> page(StubServer.data("news.json").getJSONArray("talk"),
				request.get("page")));
		StubServer.on("banner/get", request -> {
			JSONArray banners = StubServer.data("news.json").getJSONObject("banner").getJSONArray(request.get("type"));
			return banners == null ? StubServer.fail("没有该类型的图片") : reply(banners, banners.size());
		});
		StubServer.on("news/getNewsDetail", request -> {
			String id = request.get("id");
			JSONObject data = StubServer.data("news.json");
			List<Object> all = new ArrayList<Object>(data.getJSONArray("talk"));
			for (Object tab : data.getJSONObject("news").values()) {
				all.addAll((JSONArray) tab);
			}
			for (Object item : all) {
				if (((JSONObject) item).getString("id").equals(id)) {
					List<Object> one = new ArrayList<Object>();
					one.add(item);
					return reply(one, 1);
				}
			}
			return StubServer.fail(id == null ? "缺少新闻id" : "该新闻不存在");
		});
		StubServer.on("vote/getVote", request -> {
			JSONArray votes = StubServer.data("news.json").getJSONArray("vote");
			return reply(votes, votes.size());
		});
	}

	/** The page-th slice of PAGE_SIZE items (pages count from 1), without the detail text. */
	private static String page(JSONArray items, String page) {
		int n;
		try {
			n = Integer.parseInt(page);
		} catch (NumberFormatException e) {
			return StubServer.fail("页码不正确");
		}
		if (n < 1) {
			return StubServer.fail("页码不正确");
		}
		List<Object> slice = new ArrayList<Object>();
		for (int i = (n - 1) * PAGE_SIZE; i < Math.min(n * PAGE_SIZE, items.size()); i++) {
			JSONObject item = (JSONObject) items.getJSONObject(i).clone();
			item.remove("content");
			slice.add(item);
		}
		return reply(slice, items.size());
	}

	private static String reply(List<Object> array, int count) {
		Map<String, Object> reply = new HashMap<String, Object>();
		reply.put("return", "true");
		reply.put("retinfo", "");
		reply.put("count", String.valueOf(count));
		reply.put("array", array);
		return StubServer.json(reply);
	}
}
