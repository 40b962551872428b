// Stand-in for the user centre calls: the points mall (c=points_mall on api.mall-service.example,
// api.pointsshop.example and api.example), today's user data, sign-in and the points ledger
// (c=center, c=points), tasks (c=task) and the lucky-draw page (c=luckdraw), the message box
// (c=MessageBox on api.msgbox.example) and friends (c=front_users). Records are seeded once from
// stubs/data/center.json, with the profiles of stubs/data/square.json and the accounts of
// stubs/data/users.json joined to their users (one record per user, which User.java registers into
// and checks logins against, and which the square, movies and jobs read), and kept in memory:
// a redemption lowers the gift's stock and the user's points and shows up in the exchange lists,
// a sign-in or a claimed task adds points, a new-user task is done once the user has done it,
// deletions and friend answers stay done.
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

class Center {
	private static final Object LOCK = new Object();
	private static JSONObject data;

	static void register() {
		// points mall
		on("points_mall/getGifts", r -> page(data.getJSONArray("gifts"), r));
		on("points_mall/getConvert", r -> {
			JSONObject user = user(r);
			String status = r.get("status");
			if (user == null || status == null) {
				return StubServer.fail("参数不完整");
			}
			List<Object> rows = new ArrayList<Object>();
			for (JSONObject e : exchanges(r.get("uid"))) {
				if (status.equals(e.getString("status"))) {
					JSONObject gift = gift(e.getString("upid"));
					JSONObject row = new JSONObject();
					row.put("id", e.getString("id"));
					row.put("upid", e.getString("upid"));
					row.put("thumb", gift.getString("thumb"));
					row.put("name", gift.getString("name"));
					row.put("points", e.getIntValue("quantity") * gift.getIntValue("points"));
					row.put("quantity", e.getString("quantity"));
					row.put("etime", e.getString("etime"));
					row.put("category", gift.getString("category"));
					row.put("expired", e.getString("expired"));
					rows.add(row);
				}
			}
			return page(rows, r);
		});
		on("points_mall/getConvertDetail", r -> {
			for (JSONObject e : exchanges(r.get("uid"))) {
				if (e.getString("id").equals(r.get("id"))) {
					JSONObject gift = gift(e.getString("upid"));
					JSONObject row = new JSONObject();
					row.put("name", gift.getString("name"));
					row.put("thumb", gift.getString("thumb"));
					row.put("points", e.getIntValue("quantity") * gift.getIntValue("points"));
					row.put("quantity", e.getString("quantity"));
					row.put("code", "XY" + (100000 + e.getIntValue("id") * 37));
					row.put("etime", e.getString("etime"));
					row.put("ctime", e.getString("ctime"));
					row.put("status", e.getString("status"));
					return ok("array", list(row));
				}
			}
			return StubServer.fail("兑换记录不存在");
		});
		on("points_mall/getExchangeRecords", r -> {
			List<Object> rows = new ArrayList<Object>();
			for (JSONObject e : exchanges(r.get("uid"))) {
				if (e.getString("upid").equals(r.get("id"))) {
					JSONObject gift = gift(e.getString("upid"));
					JSONObject row = new JSONObject();
					row.put("id", e.getString("id"));
					row.put("name", gift.getString("name") + " x" + e.getString("quantity"));
					row.put("thumb", gift.getString("thumb"));
					row.put("points", e.getIntValue("quantity") * gift.getIntValue("points"));
					rows.add(row);
				}
			}
			return ok("array", rows);
		});
		on("points_mall/convert", r -> {
			JSONObject user = user(r);
			JSONObject gift = gift(r.get("id"));
			int quantity;
			try {
				quantity = Integer.parseInt(r.get("quantity"));
			} catch (NumberFormatException e) {
				quantity = 0;
			}
			if (user == null || gift == null || isEmpty(r.get("name")) || isEmpty(r.get("tel"))) {
				return StubServer.fail("参数不完整");
			}
			if (quantity < 1) {
				return StubServer.fail("兑换数量不正确");
			}
			if (gift.getIntValue("amount") < quantity) {
				return StubServer.fail("礼品数量不足");
			}
			int total = quantity * gift.getIntValue("points");
			if (user.getIntValue("score") < total) {
				return StubServer.fail("积分不足");
			}
			gift.put("amount", gift.getIntValue("amount") - quantity);
			addPoints(r.get("uid"), -total);
			JSONArray all = data.getJSONArray("exchanges");
			JSONObject e = new JSONObject();
			e.put("id", String.valueOf(all.size() + 1));
			e.put("uid", r.get("uid"));
			e.put("upid", gift.getString("id"));
			e.put("quantity", String.valueOf(quantity));
			e.put("status", "0");
			e.put("etime", new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 30L * 24 * 3600 * 1000)));
			e.put("ctime", now());
			e.put("expired", "0");
			e.put("name", r.get("name"));
			e.put("tel", r.get("tel"));
			all.add(e);
			return ok("retinfo", "兑换成功");
		});

		// today's data, sign-in, points ledger
		on("center/getTodayInfo", r -> {
			JSONObject user = user(r);
			if (user == null) {
				return StubServer.fail("用户不存在");
			}
			boolean allDone = true;
			for (Object task : dailyTasks(r.get("uid"))) {
				allDone &= ((JSONObject) task).getIntValue("status") == 1;
			}
			JSONObject row = new JSONObject();
			row.put("id", r.get("uid"));
			row.put("name", user.getString("nickname"));
			row.put("portrait", user.getString("picture"));
			row.put("score", user.getString("score"));
			row.put("isSignIn", signedToday(r.get("uid")));
			row.put("todayTask", allDone);
			return ok("array", list(row));
		});
		on("points/signIn", r -> {
			if (user(r) == null) {
				return StubServer.fail("用户不存在");
			}
			if (signedToday(r.get("uid"))) {
				return StubServer.fail("今天已经签到过了");
			}
			JSONObject row = new JSONObject();
			row.put("date", today());
			row.put("integral", "5");
			userList("signIns", r.get("uid")).add(0, row);
			addPoints(r.get("uid"), 5);
			return ok("array", list(row));
		});
		on("points/getSignInList", r -> user(r) == null ? StubServer.fail("用户不存在")
				: ok("array", userList("signIns", r.get("uid"))));
		on("points/getPointList", r -> user(r) == null ? StubServer.fail("用户不存在")
				: ok("array", userList("pointList", r.get("uid"))));

		// tasks
		on("center/getQuestionnaire", r -> ok("array", data.getJSONArray("questionnaires")));
		on("task/getNewTask", r -> user(r) == null ? StubServer.fail("用户不存在") : ok("array", newTasks(r.get("uid"))));
		on("task/getDailyTask", r -> user(r) == null ? StubServer.fail("用户不存在") : ok("array", dailyTasks(r.get("uid"))));
		on("task/getTaskList", r -> {
			JSONObject reply = data.getJSONObject("activityTasks");
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("return", "true");
			map.put("isEnd", reply.getString("isEnd"));
			map.put("array", reply.getJSONArray("array"));
			return StubServer.json(map);
		});
		on("task/getReward", r -> {
			if (user(r) == null) {
				return StubServer.fail("用户不存在");
			}
			for (Object o : newTasks(r.get("uid"))) {
				JSONObject task = (JSONObject) o;
				if (task.getString("tid").equals(r.get("tid")) && task.getIntValue("status") == 0) {
					taskStatus(r.get("uid")).put(task.getString("tid"), 2);
					addPoints(r.get("uid"), task.getIntValue("rewardPoints"));
					return ok("retinfo", "领取成功，获得" + task.getString("rewardPoints") + "积分");
				}
			}
			return StubServer.fail("该任务不能领取积分");
		});

		// 抽奖页(新手任务"fristLuckdraw"，WebGetGiftActivity)：奖品是积分商城的礼品，点"抽奖"在页面里随机抽中一个
		on("luckdraw/index", r -> {
			StringBuilder prizes = new StringBuilder();
			for (Object o : data.getJSONArray("gifts")) {
				prizes.append("<li>").append(((JSONObject) o).getString("name")).append("</li>");
			}
			return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>幸运抽奖</title></head><body>"
					+ "<h3>幸运抽奖</h3><ul id=\"prizes\">" + prizes + "</ul><button onclick=\"var p="
					+ "document.getElementById('prizes').children;document.getElementById('result').innerHTML="
					+ "'恭喜你抽中：'+p[Math.floor(Math.random()*p.length)].innerHTML\">抽奖</button>"
					+ "<p id=\"result\"></p></body></html>";
		});

		// message box
		on("MessageBox/getMsgNav", r -> {
			String uid = r.get("uid");
			if (user(r) == null) {
				return StubServer.fail("用户不存在");
			}
			Map<String, Object> reply = new HashMap<String, Object>();
			reply.put("return", "true");
			JSONArray system = userList("systemMsgs", uid);
			if (!system.isEmpty()) {
				JSONObject last = system.getJSONObject(system.size() - 1);
				reply.put("systemMessage", block("1", last.getString("content"), null, last.getString("date"), unread(system)));
			}
			JSONArray commend = userList("commendMessages", uid);
			if (!commend.isEmpty()) {
				JSONObject first = commend.getJSONObject(0);
				reply.put("commendMessage", block("4", null, first.getString("name"), first.getString("date"), unread(commend)));
			}
			List<JSONObject> pending = requestsTo(uid, 0);
			if (!pending.isEmpty()) {
				JSONObject first = pending.get(0);
				JSONObject b = block("5", profile(first.getString("from")).getString("nickname") + "请求加你为好友", null,
						first.getString("date"), pending.size());
				b.remove("uidFrom");
				reply.put("addFriend", b);
			}
			JSONArray recommend = userList("recommendMessages", uid);
			if (!recommend.isEmpty()) {
				JSONObject first = recommend.getJSONObject(0);
				reply.put("recommendMessage", block("3", first.getString("content"), first.getString("name"),
						first.getString("date"), unread(recommend)));
			}
			// one row per chat partner, with the last message
			Map<String, JSONObject> chats = new HashMap<String, JSONObject>();
			List<Object> rows = new ArrayList<Object>();
			for (Object o : data.getJSONArray("sessions")) {
				JSONObject m = (JSONObject) o;
				String other = uid.equals(m.getString("from")) ? m.getString("to")
						: uid.equals(m.getString("to")) ? m.getString("from") : null;
				if (other == null) {
					continue;
				}
				JSONObject row = chats.get(other);
				if (row == null) {
					row = new JSONObject();
					row.put("photo", profile(other).getString("picture"));
					row.put("name", profile(other).getString("nickname"));
					row.put("uidFrom", other);
					row.put("type", "2");
					chats.put(other, row);
					rows.add(row);
				}
				row.put("content", m.getString("content"));
				row.put("date", m.getString("date"));
			}
			reply.put("array", rows);
			return StubServer.json(reply);
		});
		on("MessageBox/getSystemMsg", r -> user(r) == null ? StubServer.fail("用户不存在")
				: ok("array", markRead(userList("systemMsgs", r.get("uid")))));
		on("MessageBox/delSystemMsg", r -> remove(userList("systemMsgs", r.get("uid")), "id", r.get("id")));
		on("MessageBox/getCommendMessage", r -> user(r) == null ? StubServer.fail("用户不存在")
				: ok("commendMessage", markRead(userList("commendMessages", r.get("uid")))));
		on("MessageBox/getRecommendMessage", r -> user(r) == null ? StubServer.fail("用户不存在")
				: ok("recommendMessage", markRead(userList("recommendMessages", r.get("uid")))));
		on("MessageBox/delMessage", r -> {
			String list = "3".equals(r.get("type")) ? "recommendMessages" : "4".equals(r.get("type")) ? "commendMessages" : null;
			if (list == null || r.get("id") == null) {
				return StubServer.fail("参数不完整");
			}
			JSONArray messages = userList(list, r.get("uid"));
			for (int i = 0; i < messages.size(); i++) {
				if (messages.getJSONObject(i).getString("idStr").endsWith(";" + r.get("id"))) {
					messages.remove(i);
					return ok("retinfo", "删除成功");
				}
			}
			return StubServer.fail("消息不存在");
		});
		on("MessageBox/getSession", r -> {
			String uid = r.get("uid");
			String other = r.get("uidFrom");
			if (user(r) == null || other == null) {
				return StubServer.fail("参数不完整");
			}
			List<Object> rows = new ArrayList<Object>();
			for (Object o : data.getJSONArray("sessions")) {
				JSONObject m = (JSONObject) o;
				if ((uid.equals(m.getString("from")) && other.equals(m.getString("to")))
						|| (other.equals(m.getString("from")) && uid.equals(m.getString("to")))) {
					JSONObject row = new JSONObject();
					row.put("uidFrom", m.getString("from"));
					row.put("content", m.getString("content"));
					row.put("photo", profile(m.getString("from")).getString("picture"));
					row.put("data", m.getString("date"));
					row.put("successSend", 0);
					rows.add(row);
				}
			}
			return ok("array", rows);
		});
		on("MessageBox/sendMsg", r -> {
			if (user(r) == null || profile(r.get("uidTo")) == null || isEmpty(r.get("content"))) {
				return StubServer.fail("参数不完整");
			}
			addMessage(r.get("uid"), r.get("uidTo"), r.get("content"));
			return ok("retinfo", "发送成功");
		});

		// friends
		on("front_users/getAddFriend", r -> {
			if (user(r) == null) {
				return StubServer.fail("用户不存在");
			}
			List<Object> rows = new ArrayList<Object>();
			for (JSONObject q : requestsTo(r.get("uid"), -1)) {
				JSONObject row = new JSONObject();
				row.put("uid", q.getString("from"));
				row.put("photo", profile(q.getString("from")).getString("picture"));
				row.put("name", profile(q.getString("from")).getString("nickname"));
				row.put("date", q.getString("date"));
				row.put("content", q.getString("content"));
				row.put("status", q.getIntValue("status"));
				rows.add(row);
			}
			return ok("array", rows);
		});
		on("front_users/addFriend", r -> {
			String uid = r.get("uid");
			String to = r.get("uidTo");
			if (user(r) == null || profile(to) == null || uid.equals(to)) {
				return StubServer.fail("用户不存在");
			}
			for (JSONObject q : requestsTo(uid, 0)) {
				if (q.getString("from").equals(to)) {
					q.put("status", 1);
					JSONObject pair = new JSONObject();
					pair.put("a", uid);
					pair.put("b", to);
					data.getJSONArray("friends").add(pair);
					return ok("retinfo", "已添加对方为好友");
				}
			}
			if (friends(uid).contains(to)) {
				return StubServer.fail("你们已经是好友了");
			}
			for (JSONObject q : requestsTo(to, 0)) {
				if (q.getString("from").equals(uid)) {
					return StubServer.fail("已经发送过好友申请了");
				}
			}
			JSONObject q = new JSONObject();
			q.put("from", uid);
			q.put("to", to);
			q.put("content", profile(uid).getString("nickname") + "请求加你为好友");
			q.put("date", today());
			q.put("status", 0);
			data.getJSONArray("friendRequests").add(q);
			return ok("retinfo", "好友申请已发送");
		});
		on("front_users/refuseAddFriend", r -> {
			for (JSONObject q : requestsTo(r.get("uid"), 0)) {
				if (q.getString("from").equals(r.get("uidTo"))) {
					q.put("status", 2);
					return ok("retinfo", "已拒绝");
				}
			}
			return StubServer.fail("没有该好友申请");
		});
		on("front_users/getFriendList", r -> {
			String uid = r.get("uid");
			if (user(r) == null) {
				return StubServer.fail("用户不存在");
			}
			List<Object> rows = new ArrayList<Object>();
			for (String other : friends(uid)) {
				JSONObject p = profile(other);
				JSONObject row = new JSONObject();
				row.put("uid", other);
				row.put("nickname", p.getString("nickname"));
				row.put("name", p.getString("nickname"));
				row.put("picture", p.getString("picture"));
				row.put("mark", p.getString("declaration"));
				row.put("nicknameLetter", p.getString("nicknameLetter"));
				rows.add(row);
			}
			return ok("array", rows);
		});
	}

	/** Every handler works on the shared records under one lock; the records are read on first use. */
	private static void on(String key, StubServer.Handler handler) {
		StubServer.on(key, request -> {
			synchronized (LOCK) {
				if (data == null) {
					data = seed();
				}
				return handler.answer(request);
			}
		});
	}

	/**
	 * The records of center.json; each user's profile (square.json) and account of users.json (user
	 * name, password) join its points.
	 */
	private static JSONObject seed() throws Exception {
		JSONObject seed = StubServer.data("center.json");
		for (Object o : StubServer.data("square.json").getJSONArray("profiles")) {
			seed.getJSONObject("users").getJSONObject(((JSONObject) o).getString("id")).putAll((JSONObject) o);
		}
		for (Object o : StubServer.data("users.json").getJSONArray("users")) {
			seed.getJSONObject("users").getJSONObject(((JSONObject) o).getString("id")).putAll((JSONObject) o);
		}
		return seed;
	}

	/** The one store of users by id, for every part's calls (login, square, movies, jobs): work runs under the lock. */
	static <T> T users(Function<JSONObject, T> work) throws Exception {
		synchronized (LOCK) {
			if (data == null) {
				data = seed();
			}
			return work.apply(data.getJSONObject("users"));
		}
	}

	/** The page-th slice (from 1) of pageNum rows, with the total in count. */
	private static String page(List<Object> rows, StubServer.Request r) {
		int page;
		int size;
		try {
			page = Integer.parseInt(r.get("page"));
			size = Integer.parseInt(r.get("pageNum"));
		} catch (NumberFormatException e) {
			return StubServer.fail("页码不正确");
		}
		if (page < 1 || size < 1) {
			return StubServer.fail("页码不正确");
		}
		List<Object> slice = new ArrayList<Object>();
		for (int i = (page - 1) * size; i < Math.min(page * size, rows.size()); i++) {
			slice.add(rows.get(i));
		}
		Map<String, Object> reply = new HashMap<String, Object>();
		reply.put("return", "true");
		reply.put("retinfo", "");
		reply.put("count", String.valueOf(rows.size()));
		reply.put("array", slice);
		return StubServer.json(reply);
	}

	private static String ok(String key, Object value) {
		Map<String, Object> reply = new HashMap<String, Object>();
		reply.put("return", "true");
		if (!"retinfo".equals(key)) {
			reply.put("retinfo", "");
		}
		reply.put(key, value);
		return StubServer.json(reply);
	}

	private static List<Object> list(Object row) {
		List<Object> rows = new ArrayList<Object>();
		rows.add(row);
		return rows;
	}

	private static boolean isEmpty(String s) {
		return s == null || s.trim().isEmpty();
	}

	private static String today() {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
	}

	/** The calling user (uid), or null for a missing or unknown uid. */
	private static JSONObject user(StubServer.Request r) {
		return profile(r.get("uid"));
	}

	private static JSONObject profile(String uid) {
		return uid == null ? null : data.getJSONObject("users").getJSONObject(uid);
	}

	private static JSONObject gift(String id) {
		for (Object o : data.getJSONArray("gifts")) {
			if (((JSONObject) o).getString("id").equals(id)) {
				return (JSONObject) o;
			}
		}
		return null;
	}

	/** The user's exchanges, newest first. */
	private static List<JSONObject> exchanges(String uid) {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (Object o : data.getJSONArray("exchanges")) {
			if (((JSONObject) o).getString("uid").equals(uid)) {
				rows.add(0, (JSONObject) o);
			}
		}
		return rows;
	}

	/** The user's list under data[name][uid], made empty when missing. */
	private static JSONArray userList(String name, String uid) {
		JSONObject lists = data.getJSONObject(name);
		JSONArray list = lists.getJSONArray(uid);
		if (list == null) {
			list = new JSONArray();
			lists.put(uid, list);
		}
		return list;
	}

	/** Adds (or takes, when negative) points and writes the change in the ledger. */
	private static void addPoints(String uid, int points) {
		JSONObject user = profile(uid);
		user.put("score", user.getIntValue("score") + points);
		JSONObject row = new JSONObject();
		row.put("time", now());
		row.put("integral_now", user.getString("score"));
		row.put("integral", String.valueOf(points));
		userList("pointList", uid).add(0, row);
	}

	private static boolean signedToday(String uid) {
		JSONArray list = userList("signIns", uid);
		return !list.isEmpty() && today().equals(list.getJSONObject(0).getString("date"));
	}

	private static JSONObject taskStatus(String uid) {
		JSONObject all = data.getJSONObject("taskStatus");
		if (all == null) {
			all = new JSONObject();
			data.put("taskStatus", all);
		}
		JSONObject mine = all.getJSONObject(uid);
		if (mine == null) {
			mine = new JSONObject();
			all.put(uid, mine);
		}
		return mine;
	}

	/**
	 * The new-user tasks with this user's status, worked out from what the user did: 1 still to do,
	 * 0 done and its points can be claimed, 2 claimed (taskStatus keeps the claims).
	 */
	private static List<Object> newTasks(String uid) {
		JSONObject user = profile(uid);
		List<Object> rows = new ArrayList<Object>();
		for (Object o : data.getJSONArray("newTasks")) {
			JSONObject task = (JSONObject) ((JSONObject) o).clone();
			String tid = task.getString("tid");
			boolean done = "1".equals(tid) ? signedToday(uid)
					: "7".equals(tid) ? !"暂无".equals(user.getString("picture"))
					: "10".equals(tid) ? !exchanges(uid).isEmpty()
					: "11".equals(tid) && user.containsKey("username");
			task.put("status", taskStatus(uid).getIntValue(tid) == 2 ? 2 : done ? 0 : 1);
			rows.add(task);
		}
		return rows;
	}

	/** Today's tasks with their progress: signing in and redeeming a gift. */
	private static List<Object> dailyTasks(String uid) {
		int exchangedToday = 0;
		for (JSONObject e : exchanges(uid)) {
			if (e.getString("ctime").startsWith(today())) {
				exchangedToday++;
			}
		}
		List<Object> rows = new ArrayList<Object>();
		for (Object o : data.getJSONArray("dailyTasks")) {
			JSONObject task = (JSONObject) ((JSONObject) o).clone();
			int progress = "signin".equals(task.getString("type")) ? (signedToday(uid) ? 1 : 0) : exchangedToday;
			progress = Math.min(progress, task.getIntValue("progressAmount"));
			task.put("progress", String.valueOf(progress));
			task.put("status", progress >= task.getIntValue("progressAmount") ? 1 : 0);
			rows.add(task);
		}
		return rows;
	}

	/** Requests sent to uid, newest first; status -1 means any. */
	private static List<JSONObject> requestsTo(String uid, int status) {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (Object o : data.getJSONArray("friendRequests")) {
			JSONObject q = (JSONObject) o;
			if (q.getString("to").equals(uid) && (status < 0 || q.getIntValue("status") == status)) {
				rows.add(0, q);
			}
		}
		return rows;
	}

	/** uid's friends, for the square's profile and friend list (Square.java). */
	static List<String> friendIds(String uid) throws Exception {
		synchronized (LOCK) {
			if (data == null) {
				data = seed();
			}
			return friends(uid);
		}
	}

	/** Ends the friendship of a and b (the square's delete and blacklist); false when there was none. */
	static boolean removeFriend(String a, String b) throws Exception {
		synchronized (LOCK) {
			if (data == null) {
				data = seed();
			}
			JSONArray pairs = data.getJSONArray("friends");
			for (int i = 0; i < pairs.size(); i++) {
				JSONObject pair = pairs.getJSONObject(i);
				if (pair.getString("a").equals(a) && pair.getString("b").equals(b)
						|| pair.getString("a").equals(b) && pair.getString("b").equals(a)) {
					pairs.remove(i);
					return true;
				}
			}
			return false;
		}
	}

	/** A message sent from the square's profile (Square.java): it joins the chat of the two users. */
	static void addMessage(String from, String to, String content) throws Exception {
		synchronized (LOCK) {
			if (data == null) {
				data = seed();
			}
			JSONObject m = new JSONObject();
			m.put("from", from);
			m.put("to", to);
			m.put("content", content);
			m.put("date", now());
			data.getJSONArray("sessions").add(m);
		}
	}

	/** The ids of uid's friends. */
	private static List<String> friends(String uid) {
		List<String> ids = new ArrayList<String>();
		for (Object o : data.getJSONArray("friends")) {
			JSONObject pair = (JSONObject) o;
			if (pair.getString("a").equals(uid)) {
				ids.add(pair.getString("b"));
			} else if (pair.getString("b").equals(uid)) {
				ids.add(pair.getString("a"));
			}
		}
		return ids;
	}

	private static JSONObject block(String type, String content, String name, String date, int unread) {
		JSONObject b = new JSONObject();
		b.put("type", type);
		b.put("content", content);
		b.put("name", name);
		b.put("date", date);
		b.put("unread", unread);
		b.put("uidFrom", "");
		return b;
	}

	private static int unread(JSONArray list) {
		int n = 0;
		for (Object o : list) {
			if (!((JSONObject) o).getBooleanValue("read")) {
				n++;
			}
		}
		return n;
	}

	/** Marks every message read and answers copies without the read flag. */
	private static JSONArray markRead(JSONArray list) {
		JSONArray rows = new JSONArray();
		for (Object o : list) {
			((JSONObject) o).put("read", true);
			JSONObject row = (JSONObject) ((JSONObject) o).clone();
			row.remove("read");
			rows.add(row);
		}
		return rows;
	}

	private static String remove(JSONArray list, String key, String value) {
		for (int i = 0; i < list.size(); i++) {
			if (list.getJSONObject(i).getString(key).equals(value)) {
				list.remove(i);
				return ok("retinfo", "删除成功");
			}
		}
		return StubServer.fail("消息不存在");
	}
}
