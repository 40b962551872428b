// Stand-in for the social calls: profiles (api.sample-host.example / api.service.example, c=user), the
// square's posts, activities, people, industries and interests (c=square), and the nearby topics of
// api.example (c=side, and the upload /side2.php). Records come from stubs/data/square.json and live in
// memory: profile edits, album uploads, blacklists, comments, likes and new topics show up in later
// replies. Uploaded photos are kept and served at /upload/<name> on both hosts. The profiles are the
// user centre's users (Center.users, one record per user, registered ones included); the album's
// first photo is the user's picture, the centre's portrait. Friendships
// and chats are the user centre's (Center.java, which also answers front_users/addFriend): a message
// sent from a profile joins the two users' chat.
package stubserver;

import java.io.ByteArrayInputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

class Square {
	private static JSONObject sData;
	private static final Set<String> sBlacklist = new HashSet<String>();
	private static int sNextId = 1;
	private static final Map<String, byte[]> sUploads = new ConcurrentHashMap<String, byte[]>();

	static void register() {
		StubServer.on("user/getUserInfo", r -> {
			JSONObject user = profile(r.get("user_id"));
			if (user == null) {
				return StubServer.fail(r.get("user_id") == null ? "缺少user_id" : "该用户不存在");
			}
			JSONObject one = (JSONObject) user.clone();
			one.remove("username");
			one.remove("password");
			one.put("isFriend", areFriends(r.get("myUid"), user.getString("id")) ? "1" : "0");
			return reply(list(one), 1);
		});
		StubServer.on("user/deleteFriend", r -> {
			if (r.get("uid") == null || r.get("uidTo") == null || !Center.removeFriend(r.get("uid"), r.get("uidTo"))) {
				return StubServer.fail("对方不是你的好友");
			}
			return ok("删除好友成功");
		});
		StubServer.on("user/blacklistAction", r -> {
			if (profile(r.get("uid")) == null || profile(r.get("uidTo")) == null) {
				return StubServer.fail("请先登录");
			}
			Center.removeFriend(r.get("uid"), r.get("uidTo"));
			sBlacklist.add(r.get("uid") + ">" + r.get("uidTo"));
			return ok("已拉入黑名单");
		});
		StubServer.on("user/updateUser", Square::updateUser);
		StubServer.on("user/updateAlbum", Square::updateAlbum);

		StubServer.on("square/getList", r -> {
			List<Object> posts = new ArrayList<Object>();
			for (Object o : data().getJSONArray("posts")) {
				posts.add(post((JSONObject) o, r.get("uid")));
			}
			return page(posts, r);
		});
		StubServer.on("square/getDetail", r -> {
			JSONObject post = find("posts", "id", r.get("id"));
			if (post == null) {
				return StubServer.fail("该动态不存在");
			}
			List<Object> comments = new ArrayList<Object>();
			for (JSONObject c : all("post_comments", "post", post.getString("id"))) {
				JSONObject one = (JSONObject) c.clone();
				one.put("nickname", profile(c.getString("uid")).getString("nickname"));
				one.put("pic", profile(c.getString("uid")).getString("picture"));
				comments.add(one);
			}
			Map<String, Object> reply = map(list(post(post, r.get("uid"))), 1);
			reply.put("comments", comments);
			return StubServer.json(reply);
		});
		StubServer.on("square/comment", r -> {
			JSONObject post = find("posts", "id", r.get("id"));
			String content = r.get("content");
			if (post == null || profile(r.get("uid")) == null || content == null || content.trim().isEmpty()) {
				return StubServer.fail("评论失败，请填写评论内容");
			}
			JSONObject c = new JSONObject();
			c.put("post", post.getString("id"));
			c.put("rid", "c" + (sNextId++));
			c.put("uid", r.get("uid"));
			c.put("content", content);
			c.put("date", now());
			data().getJSONArray("post_comments").add(c);
			return ok("评论成功");
		});
		StubServer.on("square/like", r -> {
			JSONObject post = find("posts", "id", r.get("id"));
			if (post == null || profile(r.get("uid")) == null) {
				return StubServer.fail("请先登录");
			}
			JSONArray likes = post.getJSONArray("likes");
			if (likes.contains(r.get("uid"))) {
				return StubServer.fail("你已经赞过了");
			}
			likes.add(r.get("uid"));
			return ok("赞成功");
		});
		StubServer.on("square/getActivity", r -> {
			List<Object> items = new ArrayList<Object>();
			for (Object o : data().getJSONArray("activities")) {
				items.add(activity((JSONObject) o, null));
			}
			return page(items, r);
		});
		StubServer.on("square/getActivityDetail", r -> {
			JSONObject item = find("activities", "id", r.get("aid"));
			if (item == null) {
				return StubServer.fail("该活动不存在");
			}
			List<Object> comments = new ArrayList<Object>();
			for (JSONObject c : all("activity_comments", "aid", item.getString("id"))) {
				JSONObject one = (JSONObject) c.clone();
				one.put("nickname", profile(c.getString("uid")).getString("nickname"));
				one.put("picture", profile(c.getString("uid")).getString("picture"));
				comments.add(one);
			}
			Map<String, Object> reply = map(list(activity(item, null)), 1);
			reply.put("comments", comments);
			return StubServer.json(reply);
		});
		StubServer.on("square/getMyActivity", r -> {
			String uid = r.get("uid");
			if (profile(uid) == null) {
				return StubServer.fail("该用户不存在");
			}
			List<Object> items = new ArrayList<Object>();
			for (Object o : data().getJSONArray("activities")) {
				JSONObject a = (JSONObject) o;
				if (uid.equals(a.getString("uid")) || a.getJSONArray("members").contains(uid)) {
					items.add(activity(a, uid));
				}
			}
			return reply(items, items.size());
		});
		StubServer.on("square/findFriends", r -> {
			String uid = r.get("uid");
			String keyword = r.get("keyword") == null ? "" : r.get("keyword").trim();
			List<Object> people = new ArrayList<Object>();
			for (Object o : people()) {
				JSONObject p = (JSONObject) o;
				if (!p.getString("id").equals(uid) && !sBlacklist.contains(uid + ">" + p.getString("id"))
						&& p.getString("nickname").contains(keyword)) {
					people.add(person(p));
				}
			}
			return reply(people, people.size());
		});
		StubServer.on("square/getFriends", r -> {
			if (profile(r.get("uid")) == null) {
				return StubServer.fail("请先登录");
			}
			List<Object> people = new ArrayList<Object>();
			for (Object o : people()) {
				JSONObject p = (JSONObject) o;
				if (areFriends(r.get("uid"), p.getString("id"))) {
					people.add(person(p));
				}
			}
			return reply(people, people.size());
		});
		StubServer.on("square/getIndustry", r -> reply(data().getJSONArray("industries"), 3));
		StubServer.on("square/getInterest", r -> reply(data().getJSONArray("interests"), 5));
		StubServer.on("square/sendMessage", r -> {
			String content = r.get("content");
			if (profile(r.get("uidFrom")) == null || profile(r.get("uidTo")) == null
					|| content == null || content.trim().isEmpty()) {
				return StubServer.fail("发送失败");
			}
			Center.addMessage(r.get("uidFrom"), r.get("uidTo"), content);
			return ok("发送成功");
		});

		StubServer.on("side/getList", r -> {
			List<Object> themes = new ArrayList<Object>();
			for (Object o : data().getJSONArray("themes")) {
				JSONObject t = (JSONObject) o;
				if (r.get("uid") == null || r.get("uid").equals(t.getString("uid"))) {
					themes.add(theme(t));
				}
			}
			return page(themes, r);
		});
		StubServer.on("side/getComments", r -> {
			JSONObject t = find("themes", "id", r.get("sid"));
			if (t == null) {
				return StubServer.fail("该话题不存在");
			}
			List<Object> comments = new ArrayList<Object>();
			for (JSONObject c : all("theme_comments", "sid", t.getString("id"))) {
				JSONObject one = (JSONObject) c.clone();
				one.put("nickname", profile(c.getString("uid")).getString("nickname"));
				one.put("picture", profile(c.getString("uid")).getString("picture"));
				comments.add(one);
			}
			Map<String, Object> reply = map(comments, comments.size());
			reply.put("theme", theme(t));
			return StubServer.json(reply);
		});
		StubServer.on("side/comment", r -> {
			String content = r.get("content");
			if (find("themes", "id", r.get("sid")) == null || profile(r.get("uid")) == null
					|| content == null || content.trim().isEmpty()) {
				return StubServer.fail("评论失败");
			}
			JSONObject c = new JSONObject();
			c.put("sid", r.get("sid"));
			c.put("uid", r.get("uid"));
			c.put("content", content);
			c.put("time", now());
			data().getJSONArray("theme_comments").add(c);
			return ok("评论成功");
		});
		StubServer.on("/side2.php", Square::publish);
		StubServer.on("/upload/", r -> sUploads.get(r.path.substring("/upload/".length())));
	}

	/** Publishes a nearby topic; content and address come encoded twice, the photos as one zip. */
	private static String publish(StubServer.Request r) throws Exception {
		String content = decode(r.get("content"));
		if (profile(r.get("uid")) == null || content == null || content.trim().isEmpty() || r.get("type") == null) {
			return StubServer.fail("发布失败");
		}
		StringBuilder images = new StringBuilder();
		for (String name : zipNames(r.body)) {
			images.append(images.length() > 0 ? ";" : "").append("http://api.example/upload/").append(name);
		}
		JSONObject t = new JSONObject();
		t.put("id", "t" + (100 + sNextId++));
		t.put("uid", r.get("uid"));
		t.put("theme_type", r.get("type"));
		t.put("date", now());
		t.put("address", decode(r.get("address")));
		t.put("theme_detail", content);
		t.put("lat", r.get("Lat2") == null ? "" : r.get("Lat2"));
		t.put("lon", r.get("Lon2") == null ? "" : r.get("Lon2"));
		t.put("good_num", "0");
		t.put("forwardNum", "0");
		t.put("images", images.toString());
		data().getJSONArray("themes").add(0, t);
		return ok("发布成功");
	}

	/** Saves the profile fields; the app encodes each value itself before NetConnection encodes it again. */
	private static String updateUser(StubServer.Request r) throws Exception {
		JSONObject user = profile(r.get("uid"));
		String nickname = decode(r.get("nickname"));
		if (user == null || nickname == null || nickname.trim().isEmpty()) {
			return StubServer.fail("资料不完整");
		}
		for (String key : new String[] { "nickname", "gender", "introduction", "declaration", "birthday", "emotion", "location" }) {
			String value = decode(r.get(key));
			if (value != null) {
				user.put(key, value.isEmpty() ? "暂无" : value);
			}
		}
		String birthday = user.getString("birthday");
		if (!"暂无".equals(birthday)) {
			Calendar birth = Calendar.getInstance();
			birth.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(birthday));
			Calendar today = Calendar.getInstance();
			int age = today.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
			if (today.get(Calendar.DAY_OF_YEAR) < birth.get(Calendar.DAY_OF_YEAR)) {
				age--;
			}
			user.put("age", String.valueOf(age));
			user.put("constellation", constellation(birth.get(Calendar.MONTH) + 1, birth.get(Calendar.DAY_OF_MONTH)));
		}
		String industry = decode(r.get("industry"));
		JSONObject found = find("industries", "industryid", industry);
		user.put("industryId", found == null ? "暂无" : industry);
		user.put("industry", found == null ? "暂无" : found.getString("industrypic"));
		user.put("industryName", found == null ? "暂无" : found.getString("industryname"));
		String interest = decode(r.get("interest"));
		StringBuilder names = new StringBuilder();
		StringBuilder ids = new StringBuilder();
		for (String id : interest == null ? new String[0] : interest.split(";")) {
			JSONObject one = find("interests", "id", id);
			if (one != null) {
				names.append(names.length() > 0 ? ";" : "").append(one.getString("name"));
				ids.append(ids.length() > 0 ? ";" : "").append(id);
			}
		}
		user.put("interest", names.length() == 0 ? "暂无" : names.toString());
		user.put("interestId", ids.length() == 0 ? "暂无" : ids.toString());
		return ok("资料修改成功");
	}

	/** imageList names the album in order: "0" for none, server URLs kept, new names found in the zip. */
	private static String updateAlbum(StubServer.Request r) throws Exception {
		JSONObject user = profile(r.get("uid"));
		String list = r.get("imageList");
		if (user == null || list == null) {
			return StubServer.fail("相册保存失败");
		}
		List<String> uploaded = zipNames(r.body);
		StringBuilder album = new StringBuilder();
		for (String name : list.equals("0") ? new String[0] : list.split(";")) {
			if (name.isEmpty()) {
				continue;
			}
			if (!name.startsWith("http://")) {
				if (!uploaded.contains(name)) {
					return StubServer.fail("图片上传失败：" + name);
				}
				name = "http://api.service.example/upload/" + name;
			}
			album.append(album.length() > 0 ? ";" : "").append(name);
		}
		user.put("album", album.length() == 0 ? "暂无" : album.toString());
		// 相册第一张是头像(个人中心显示的头像)
		user.put("picture", album.length() == 0 ? "暂无" : album.toString().split(";")[0]);
		return ok("相册保存成功");
	}

	/** The entry names of the zip in a multipart body ("file" part), none without one; each entry is kept for /upload/. */
	static List<String> zipNames(byte[] body) throws Exception {
		List<String> names = new ArrayList<String>();
		String text = new String(body, StandardCharsets.ISO_8859_1);
		int start = text.indexOf("\r\n\r\n");
		int end = text.lastIndexOf("\r\n--");
		if (start < 0 || end <= start) {
			return names;
		}
		ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(body, start + 4, end - start - 4));
		for (ZipEntry e; (e = zip.getNextEntry()) != null;) {
			names.add(e.getName());
			sUploads.put(e.getName(), StubServer.readAll(zip));
		}
		return names;
	}

	private static String constellation(int month, int day) {
		String[] signs = { "魔羯座", "水瓶座", "双鱼座", "牡羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座" };
		int[] start = { 20, 19, 21, 21, 21, 22, 23, 23, 23, 23, 22, 22 };
		return signs[(day < start[month - 1] ? month - 1 : month) % 12];
	}

	private static synchronized JSONObject data() throws Exception {
		if (sData == null) {
			sData = StubServer.data("square.json");
		}
		return sData;
	}

	/** Every user's record, by id. */
	private static List<Object> people() throws Exception {
		return Center.users(users -> new ArrayList<Object>(new TreeMap<String, Object>(users).values()));
	}

	/** The user's record: the user centre keeps one per user (Center.users). */
	private static JSONObject profile(String id) throws Exception {
		return id == null ? null : Center.users(users -> users.getJSONObject(id));
	}

	private static JSONObject find(String table, String key, String value) throws Exception {
		List<JSONObject> found = all(table, key, value);
		return found.isEmpty() ? null : found.get(0);
	}

	private static List<JSONObject> all(String table, String key, String value) throws Exception {
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (Object o : data().getJSONArray(table)) {
			if (value != null && value.equals(((JSONObject) o).getString(key))) {
				found.add((JSONObject) o);
			}
		}
		return found;
	}

	private static boolean areFriends(String a, String b) throws Exception {
		return a != null && b != null && Center.friendIds(a).contains(b);
	}

	/** A square post as NewFirend reads it. */
	private static JSONObject post(JSONObject p, String uid) throws Exception {
		JSONObject one = (JSONObject) p.clone();
		JSONArray likes = (JSONArray) one.remove("likes");
		JSONObject author = profile(p.getString("uid"));
		one.put("nickname", author.getString("nickname"));
		one.put("person_pic_url", author.getString("picture"));
		one.put("good_num", String.valueOf(likes.size()));
		one.put("comment_num", String.valueOf(all("post_comments", "post", p.getString("id")).size()));
		one.put("isLike", uid != null && likes.contains(uid) ? "1" : "0");
		return one;
	}

	/** An activity as ACItem reads it; for a user's own list ac_stat "2" marks one he only joined. */
	private static JSONObject activity(JSONObject a, String uid) {
		JSONObject one = (JSONObject) a.clone();
		JSONArray members = (JSONArray) one.remove("members");
		one.put("people_count", String.valueOf(members.size()));
		if (uid != null && !uid.equals(a.getString("uid"))) {
			one.put("ac_stat", "2");
		}
		return one;
	}

	/** A nearby topic as ThemeItem reads it. */
	private static JSONObject theme(JSONObject t) throws Exception {
		JSONObject one = (JSONObject) t.clone();
		JSONObject author = profile(t.getString("uid"));
		one.put("nickname", author.getString("nickname"));
		one.put("person_image_pic", author.getString("picture"));
		one.put("repeat_num", String.valueOf(all("theme_comments", "sid", t.getString("id")).size()));
		String images = t.getString("images");
		one.put("list", images.isEmpty() ? new String[0] : images.split(";"));
		return one;
	}

	/** A user row as square.data.Userinfo reads it. */
	private static JSONObject person(JSONObject p) {
		JSONObject one = new JSONObject();
		one.put("uid", p.getString("id"));
		for (String key : new String[] { "nickname", "nicknameLetter", "picture", "lastLoginTime", "declaration", "industry", "gender", "age", "album" }) {
			one.put(key, p.getString(key));
		}
		if (!"暂无".equals(p.getString("age")) && Integer.parseInt(p.getString("age")) > 100) {
			one.put("age", "暂无");
		}
		one.put("name", p.getString("nickname"));
		one.put("mark", p.getString("declaration"));
		return one;
	}

	/** The page-th slice (from 1) of pageNum items (10 when not sent). */
	private static String page(List<Object> items, StubServer.Request r) {
		int page, size;
		try {
			page = Integer.parseInt(r.get("page"));
			size = r.get("pageNum") == null ? 10 : Integer.parseInt(r.get("pageNum"));
		} catch (NumberFormatException e) {
			return StubServer.fail("页码不正确");
		}
		if (page < 1 || size < 1) {
			return StubServer.fail("页码不正确");
		}
		List<Object> slice = new ArrayList<Object>();
		for (int i = (page - 1) * size; i < Math.min(page * size, items.size()); i++) {
			slice.add(items.get(i));
		}
		return reply(slice, items.size());
	}

	private static String decode(String value) throws Exception {
		return value == null ? null : URLDecoder.decode(value, "UTF-8");
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
	}

	private static List<Object> list(Object one) {
		List<Object> list = new ArrayList<Object>();
		list.add(one);
		return list;
	}

	private static Map<String, Object> map(List<Object> array, int count) {
		Map<String, Object> reply = new HashMap<String, Object>();
		reply.put("return", "true");
		reply.put("count", count);
		reply.put("array", array);
		return reply;
	}

	private static String reply(List<Object> array, int count) {
		return StubServer.json(map(array, count));
	}

	private static String ok(String retinfo) {
		Map<String, Object> reply = new HashMap<String, Object>();
		reply.put("return", true);
		reply.put("retinfo", retinfo);
		return StubServer.json(reply);
	}
}
