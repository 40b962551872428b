// Stand-in for the same-city sales of api.portal.example, from stubs/data/sale.json: c=sale&a=getList
// (every sale, and as "top" the id and style of the featured ones for the list's header gallery) and
// c=sale&a=getDetail (the sale with this id).
package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.alibaba.fastjson.JSONObject;

class Sale {
	static void register() {
		StubServer.on("sale/getList", r -> {
			JSONObject data = StubServer.data("sale.json");
			List<Object> top = new ArrayList<Object>();
			for (Object id : data.getJSONArray("top")) {
				JSONObject one = new JSONObject();
				one.put("id", id);
				one.put("name", find(data, (String) id).getString("style"));
				top.add(one);
			}
			Map<String, Object> reply = reply(data.getJSONArray("sales"));
			reply.put("top", top);
			return StubServer.json(reply);
		});
		StubServer.on("sale/getDetail", r -> {
			JSONObject sale = find(StubServer.data("sale.json"), r.get("id"));
			if (sale == null) {
				return StubServer.fail("该活动不存在");
			}
			List<Object> one = new ArrayList<Object>();
			one.add(sale);
			return StubServer.json(reply(one));
		});
	}

	private static JSONObject find(JSONObject data, String id) {
		for (Object o : data.getJSONArray("sales")) {
			if (((JSONObject) o).getString("tuangou_id").equals(id)) {
				return (JSONObject) o;
			}
		}
		return null;
	}

	private static Map<String, Object> reply(List<Object> array) {
		Map<String, Object> reply = new HashMap<String, Object>();
		reply.put("return", "true");
		reply.put("retinfo", "");
		reply.put("count", String.valueOf(array.size()));
		reply.put("array", array);
		return reply;
	}
}
