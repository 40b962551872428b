// Stand-in for the phone book calls of api.phonebook.example (c=phone): the categories (getType), the
// units of a category or matching a keyword (getList, typeid or keyword, with pcount = their number of
// phones), the phones of a unit (getPhone, pid) and corrections (newproblem, kept in memory), from
// stubs/data/phonebook.json.
package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

class PhoneBook {
	/** The corrections sent so far, each the parameters of its request. */
	private static final List<Map<String, String>> sProblems = new ArrayList<Map<String, String>>();

	static void register() {
		StubServer.on("phone/getType", request -> reply(StubServer.data("phonebook.json").getJSONArray("types"), ""));
		StubServer.on("phone/getList", request -> {
			String typeid = request.get("typeid");
			String keyword = request.get("keyword");
			if (typeid == null && (keyword == null || keyword.isEmpty())) {
				return StubServer.fail("缺少分类或关键字");
			}
			List<Object> found = new ArrayList<Object>();
			for (Object o : stores()) {
				JSONObject store = (JSONObject) o;
				if (typeid != null ? store.getString("typeid").equals(typeid) : store.getString("name").contains(keyword)) {
					JSONObject row = (JSONObject) store.clone();
					row.put("pcount", String.valueOf(row.getJSONArray("phones").size()));
					row.remove("phones");
					found.add(row);
				}
			}
			return found.isEmpty() ? StubServer.fail("没有找到相关单位") : reply(found, "");
		});
		StubServer.on("phone/getPhone", request -> {
			for (Object o : stores()) {
				JSONObject store = (JSONObject) o;
				if (store.getString("id").equals(request.get("pid"))) {
					return reply(store.getJSONArray("phones"), "");
				}
			}
			return StubServer.fail("该单位不存在");
		});
		StubServer.on("phone/newproblem", request -> {
			String pid = request.get("pid");
			String problem = request.get("problem");
			if (pid == null || pid.isEmpty()) {
				return StubServer.fail("缺少纠错对象");
			}
			if (problem == null || problem.isEmpty()) {
				return StubServer.fail("请填写纠错说明");
			}
			synchronized (sProblems) {
				sProblems.add(new HashMap<String, String>(request.params));
			}
			return reply(null, "提交成功");
		});
	}

	private static JSONArray stores() throws Exception {
		return StubServer.data("phonebook.json").getJSONArray("stores");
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
