// Stand-in for the user calls of api.sample-host.example (c=user): registers accounts and checks a
// login against them, answering the user's profile. The accounts are the users of the user centre
// (Center.users: one record per user, from stubs/data/center.json, square.json and users.json, and
// the ones registered since), so a registered user is known to every part.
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
			// 新用户的资料(users.json newUser)：积分和广场资料都在这一条记录里
			JSONObject user = StubServer.data("users.json").getJSONObject("newUser");
			return Center.users(users -> {
				if (account(users, name) != null) {
					return StubServer.fail("用户名已被注册");
				}
				int id = 2001;
				while (users.containsKey(String.valueOf(id))) {
					id++;
				}
				user.put("id", String.valueOf(id));
				user.put("username", name);
				user.put("password", password);
				user.put("nickname", name);
				user.put("nicknameLetter", name.substring(0, 1).toUpperCase());
				users.put(String.valueOf(id), user);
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
				JSONObject info = (JSONObject) user.clone();
				info.remove("password");
				reply.put("array", Collections.singletonList(info));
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
