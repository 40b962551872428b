// Stand-in for the movie calls of api.movie.example, from stubs/data/movie.json: now playing
// (c=movie&a=getPlaying), coming soon (getComing), the movies and today's showings at one cinema
// (getCinemaMovie, cinema = server index), a movie's detail with all of today's showings (getDetail,
// id), a movie's fan theme with its comments (c=moviefan&a=getTheme, mid) and new comments
// (moviefan/comment, cid + uid + content), kept in memory and listed first afterwards.
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

class Movie {
	/** Comments the app posted, newest first. */
	private static final List<JSONObject> sPosted = new ArrayList<JSONObject>();

	static void register() {
		StubServer.on("movie/getPlaying", request -> reply(movies(true)));
		StubServer.on("movie/getComing", request -> reply(movies(false)));
		StubServer.on("movie/getCinemaMovie", request -> {
			JSONObject cinema = StubServer.data("movie.json").getJSONObject("cinemas")
					.getJSONObject(String.valueOf(request.get("cinema")));
			if (cinema == null) {
				return StubServer.fail("没有该影院");
			}
			List<Object> list = new ArrayList<Object>();
			for (Map.Entry<String, Object> entry : cinema.entrySet()) {
				JSONObject movie = movie(entry.getKey());
				JSONArray today = (JSONArray) entry.getValue();
				movie.put("movieTodayList", today);
				movie.put("eventTotle", String.valueOf(today.size()));
				list.add(movie);
			}
			return reply(list);
		});
		StubServer.on("movie/getDetail", request -> {
			JSONObject movie = movie(request.get("id"));
			if (movie == null) {
				return StubServer.fail("该电影不存在");
			}
			JSONArray today = new JSONArray();
			for (Object cinema : StubServer.data("movie.json").getJSONObject("cinemas").values()) {
				JSONArray showings = ((JSONObject) cinema).getJSONArray(movie.getString("id"));
				if (showings != null) {
					today.addAll(showings);
				}
			}
			movie.put("movieTodayList", today);
			List<Object> one = new ArrayList<Object>();
			one.add(movie);
			return reply(one);
		});
		StubServer.on("moviefan/getTheme", request -> {
			JSONObject theme = theme("mid", request.get("mid"));
			if (theme == null) {
				return StubServer.fail("该电影还没有影迷主题");
			}
			List<Object> comments = comments(theme.getString("cid"));
			theme.put("commentNum", String.valueOf(comments.size()));
			Map<String, Object> reply = new HashMap<String, Object>();
			reply.put("return", "true");
			reply.put("retinfo", "");
			reply.put("theme", theme);
			reply.put("array", comments);
			return StubServer.json(reply);
		});
		StubServer.on("moviefan/comment", request -> {
			String cid = request.get("cid");
			String content = request.get("content");
			JSONObject user = user(request.get("uid"));
			if (user == null) {
				return StubServer.fail("请先登录");
			}
			if (theme("cid", cid) == null) {
				return StubServer.fail("该主题不存在");
			}
			if (content == null || content.trim().isEmpty()) {
				return StubServer.fail("评论内容不能为空");
			}
			JSONObject comment = new JSONObject();
			synchronized (sPosted) {
				comment.put("ccid", "p" + (sPosted.size() + 1));
				comment.put("cid", cid);
				comment.put("uid", user.getString("id"));
				comment.put("nickname", user.getString("nickname"));
				comment.put("picture", user.getString("picture"));
				comment.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
				comment.put("content", content);
				sPosted.add(0, comment);
			}
			return ok("评论成功");
		});
	}

	/** The user with this user id (the user centre's one record per user), or null. */
	static JSONObject user(String uid) throws Exception {
		return uid == null ? null : Center.users(users -> users.getJSONObject(uid));
	}

	static String ok(String retinfo) {
		Map<String, Object> reply = new HashMap<String, Object>();
		reply.put("return", "true");
		reply.put("retinfo", retinfo);
		return StubServer.json(reply);
	}

	private static List<Object> movies(boolean showing) throws Exception {
		List<Object> list = new ArrayList<Object>();
		for (Object movie : StubServer.data("movie.json").getJSONArray("movies")) {
			if (((JSONObject) movie).getBooleanValue("showing") == showing) {
				list.add(movie);
			}
		}
		return list;
	}

	private static JSONObject movie(String id) throws Exception {
		for (Object movie : StubServer.data("movie.json").getJSONArray("movies")) {
			if (((JSONObject) movie).getString("id").equals(id)) {
				return (JSONObject) movie;
			}
		}
		return null;
	}

	private static JSONObject theme(String key, String value) throws Exception {
		for (Object theme : StubServer.data("movie.json").getJSONArray("themes")) {
			if (((JSONObject) theme).getString(key).equals(value)) {
				return (JSONObject) theme;
			}
		}
		return null;
	}

	private static List<Object> comments(String cid) throws Exception {
		List<Object> list = new ArrayList<Object>();
		synchronized (sPosted) {
			for (JSONObject comment : sPosted) {
				if (comment.getString("cid").equals(cid)) {
					list.add(comment);
				}
			}
		}
		for (Object comment : StubServer.data("movie.json").getJSONArray("comments")) {
			if (((JSONObject) comment).getString("cid").equals(cid)) {
				list.add(comment);
			}
		}
		return list;
	}

	private static String reply(List<Object> array) {
		Map<String, Object> reply = new HashMap<String, Object>();
		reply.put("return", "true");
		reply.put("retinfo", "");
		reply.put("count", String.valueOf(array.size()));
		reply.put("array", array);
		return StubServer.json(reply);
	}
}
