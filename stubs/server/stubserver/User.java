// Stand-in for the user calls of api.sample-host.example (c=user): checks a login against the
// accounts in stubs/data/users.json and answers the user's profile.
package stubserver;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

class User {
	static void register() {
		StubServer.on("user/login", request -> {
			String name = request.get("username");
			String password = request.get("password");
			if (name == null || password == null) {
				return StubServer.fail("用户名和密码不能为空");
			}
			JSONArray users = StubServer.data("users.json").getJSONArray("users");
			for (int i = 0; i < users.size(); i++) {
				JSONObject user = users.getJSONObject(i);
				if (name.equals(user.getString("username")) && password.equals(user.getString("password"))) {
					Map<String, Object> reply = new HashMap<String, Object>();
					reply.put("return", "true");
					reply.put("array", Collections.singletonList(user.getJSONObject("info")));
					return StubServer.json(reply);
				}
			}
			return StubServer.fail("用户名或密码错误");
		});
	}
}
