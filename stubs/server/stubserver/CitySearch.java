// Stand-in for the city search ("城觅") calls of api.lifeservice.example (c=ranking): the rankings of a
// category (getTopTen, type), the items of a ranking or of a category (getList, rid or type), one item
// (getContent, cid + uid, isLike for that user), likes (like, once per user) and collects (collect),
// from stubs/data/citysearch.json; likes and collects are kept in memory.
package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

class CitySearch {
	/** cid -> the uids who liked it */
	private static final Map<String, Set<String>> sLikes = new HashMap<String, Set<String>>();
	/** cid -> how many times it was collected */
	private static final Map<String, Integer> sCollects = new HashMap<String, Integer>();

	static void register() {
		StubServer.on("ranking/getTopTen", request -> {
			String type = request.get("type");
			List<Object> found = new ArrayList<Object>();
			for (Object r : StubServer.data("citysearch.json").getJSONArray("rankings")) {
				if (((JSONObject) r).getString("type").equals(type)) {
					found.add(r);
				}
			}
			return found.isEmpty() ? StubServer.fail("暂无榜单") : reply(found, "");
		});
		StubServer.on("ranking/getList", request -> {
			String rid = request.get("rid");
			String type = request.get("type");
			if (rid == null && type == null) {
				return StubServer.fail("缺少榜单或类型");
			}
			List<Object> found = new ArrayList<Object>();
			for (Object o : items()) {
				JSONObject item = (JSONObject) o;
				if (rid != null ? item.getString("rid").equals(rid) : item.getString("type").equals(type)) {
					found.add(withLikes(item, ""));
				}
			}
			return found.isEmpty() ? StubServer.fail("暂无内容") : reply(found, "");
		});
		StubServer.on("ranking/getContent", request -> {
			JSONObject item = find(request.get("cid"));
			if (item == null) {
				return StubServer.fail("该内容不存在");
			}
			List<Object> one = new ArrayList<Object>();
			one.add(withLikes(item, request.get("uid")));
			return reply(one, "");
		});
		StubServer.on("ranking/like", request -> {
			String cid = request.get("cid");
			String uid = request.get("uid");
			if (find(cid) == null) {
				return StubServer.fail("该内容不存在");
			}
			if (request.get("mark") == null) {
				return StubServer.fail("缺少设备标识");
			}
			if (uid == null || uid.isEmpty()) {
				return StubServer.fail("请先登录");
			}
			synchronized (sLikes) {
				if (!likes(cid).add(uid)) {
					return StubServer.fail("您已经赞过了");
				}
			}
			return reply(null, "点赞成功");
		});
		StubServer.on("ranking/collect", request -> {
			String cid = request.get("cid");
			if (find(cid) == null) {
				return StubServer.fail("该内容不存在");
			}
			synchronized (sCollects) {
				sCollects.put(cid, sCollects.getOrDefault(cid, 0) + 1);
			}
			return reply(null, "收藏成功");
		});
	}

	private static JSONArray items() throws Exception {
		return StubServer.data("citysearch.json").getJSONArray("items");
	}

	private static JSONObject find(String cid) throws Exception {
		for (Object o : items()) {
			if (((JSONObject) o).getString("cid").equals(cid)) {
				return (JSONObject) o;
			}
		}
		return null;
	}

	private static Set<String> likes(String cid) {
		synchronized (sLikes) {
			Set<String> set = sLikes.get(cid);
			if (set == null) {
				set = new HashSet<String>();
				sLikes.put(cid, set);
			}
			return set;
		}
	}

	/** The item with likeNum counting the stored likes, and isLike for this user. */
	private static JSONObject withLikes(JSONObject item, String uid) {
		JSONObject copy = (JSONObject) item.clone();
		Set<String> set = likes(item.getString("cid"));
		copy.put("likeNum", String.valueOf(item.getIntValue("likeNum") + set.size()));
		copy.put("isLike", uid != null && set.contains(uid) ? "1" : "0");
		return copy;
	}

	private static String reply(List<Object> array, String retinfo) {
		Map<String, Object> reply = new HashMap<String, Object>();
		reply.put("return", true);
		reply.put("retinfo", retinfo);
		if (array != null) {
			reply.put("array", array);
		}
		return StubServer.json(reply);
	}
}
