// Stand-in for the user calls of api.sample-host.example (c=user): registers accounts and checks a
// login against them, answering the user's profile. The accounts are the users of the user centre
// (Center.users: stubs/data/center.json with the accounts of stubs/data/users.json, and the ones
// registered since), so a registered user is known to every centre call.
package stubserver;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import com.alibaba.fastjson.JSONObject;

class User {
	static void register() {
		StubServer.on("user/register", request -> {
			String name = request.get("username");
			String password = request.get("password");
			if (name == null || password == null || name.trim().isEmpty() || password.trim().isEmpty()) {
				return StubServer.fail("用户名和密码不能为空");
			}
			return Center.users(users -> {
				if (account(users, name) != null) {
					return StubServer.fail("用户名已被注册");
				}
				int id = 2001;
				while (users.containsKey(String.valueOf(id))) {
					id++;
				}
				JSONObject info = new JSONObject();
				info.put("id", String.valueOf(id));
				info.put("nickname", name);
				JSONObject user = new JSONObject();
				user.put("username", name);
				user.put("password", password);
				user.put("info", info);
				// 个人中心的记录
				user.put("name", name);
				user.put("portrait", "暂无");
				user.put("score", 0);
				user.put("nicknameLetter", name.substring(0, 1).toUpperCase());
				user.put("mark", "");
				users.put(info.getString("id"), user);
				Map<String, Object> reply = new HashMap<String, Object>();
				reply.put("return", "true");
				reply.put("retinfo", "注册成功");
				return StubServer.json(reply);
			});
		});
		StubServer.on("user/login", request -> {
			String name = request.get("username");
			String password = request.get("password");
			if (name == null || password == null) {
				return StubServer.fail("用户名和密码不能为空");
			}
			return Center.users(users -> {
				JSONObject user = account(users, name);
				if (user == null || !password.equals(user.getString("password"))) {
					return StubServer.fail("用户名或密码错误");
				}
				Map<String, Object> reply = new HashMap<String, Object>();
				reply.put("return", "true");
				reply.put("array", Collections.singletonList(user.getJSONObject("info")));
				return StubServer.json(reply);
			});
		});
	}

	/** The user with this user name, or null. */
	private static JSONObject account(JSONObject users, String name) {
		for (Object o : users.values()) {
			if (name.equals(((JSONObject) o).getString("username"))) {
				return (JSONObject) o;
			}
		}
		return null;
	}
}
