// Stand-in for the site navigation call of api.sitenav.example (c=site_navigation&a=getNavList), from
// stubs/data/sitenav.json: with no parameter the recommended sites ("rec") and every category with its
// sites ("array"); with sort=<nid> that one category; with keyword=<text> the sites whose name holds
// the text, as a flat "array" of {sid,name,url}.
package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.alibaba.fastjson.JSONObject;

class SiteNav {
	static void register() {
		StubServer.on("site_navigation/getNavList", request -> {
			JSONObject data = StubServer.data("sitenav.json");
			Map<String, Object> reply = new HashMap<String, Object>();
			reply.put("return", true);
			String keyword = request.get("keyword");
			String sort = request.get("sort");
			if (keyword != null) {
				if (keyword.isEmpty()) {
					return StubServer.fail("请输入关键字");
				}
				List<Object> found = new ArrayList<Object>();
				Set<String> seen = new HashSet<String>();
				for (Object type : data.getJSONArray("array")) {
					for (Object o : ((JSONObject) type).getJSONArray("nav")) {
						JSONObject site = (JSONObject) o;
						if (site.getString("name").contains(keyword) && seen.add(site.getString("sid"))) {
							JSONObject row = new JSONObject();
							row.put("sid", site.getString("sid"));
							row.put("name", site.getString("name"));
							row.put("url", site.getString("url"));
							found.add(row);
						}
					}
				}
				if (found.isEmpty()) {
					return StubServer.fail("没有找到相关网站");
				}
				reply.put("array", found);
			} else if (sort != null) {
				List<Object> found = new ArrayList<Object>();
				for (Object type : data.getJSONArray("array")) {
					if (((JSONObject) type).getString("nid").equals(sort)) {
						found.add(type);
					}
				}
				if (found.isEmpty()) {
					return StubServer.fail("该分类不存在");
				}
				reply.put("array", found);
			} else {
				reply.put("rec", data.getJSONArray("rec"));
				reply.put("array", data.getJSONArray("array"));
			}
			return StubServer.json(reply);
		});
	}
}
