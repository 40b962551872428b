// Stand-in for the user calls of api.sample-host.example (c=user): checks a login against the
// accounts in stubs/data/users.json and the ones registered since (kept in memory) and answers the
// user's profile.
package stubserver;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

class User {
	private static final JSONArray REGISTERED = new JSONArray();

	static void register() {
		StubServer.on("user/register", request -> {
			String name = request.get("username");
			String password = request.get("password");
			if (name == null || password == null || name.trim().isEmpty() || password.trim().isEmpty()) {
				return StubServer.fail("用户名和密码不能为空");
			}
			synchronized (REGISTERED) {
				JSONArray users = StubServer.data("users.json").getJSONArray("users");
				users.addAll(REGISTERED);
				for (int i = 0; i < users.size(); i++) {
					if (name.equals(users.getJSONObject(i).getString("username"))) {
						return StubServer.fail("用户名已被注册");
					}
				}
				JSONObject info = new JSONObject();
				info.put("id", String.valueOf(2001 + REGISTERED.size()));
				info.put("nickname", name);
				JSONObject user = new JSONObject();
				user.put("username", name);
				user.put("password", password);
				user.put("info", info);
				REGISTERED.add(user);
			}
			Map<String, Object> reply = new HashMap<String, Object>();
			reply.put("return", "true");
			reply.put("retinfo", "注册成功");
			return StubServer.json(reply);
		});
		StubServer.on("user/login", request -> {
			String name = request.get("username");
			String password = request.get("password");
			if (name == null || password == null) {
				return StubServer.fail("用户名和密码不能为空");
			}
			JSONArray users = StubServer.data("users.json").getJSONArray("users");
			synchronized (REGISTERED) {
				users.addAll(REGISTERED);
			}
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
