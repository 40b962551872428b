// Stand-in for the app's back end (api.*.example, m.weather.com.cn, ...): one small HTTP server on
// 127.0.0.1 port 80, which stubs/hosts points every host the app calls at. Compiled as test code,
// started once per JVM by the tests and by the start command. Records come from stubs/data/*.json
// and live in memory; replies are JSON with every non-ASCII character escaped (backslash-u and four hex digits), as a PHP
// back end sends them.
package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class StubServer {
	/** One call of the app: the path and the parameters of the query string and form body. */
	public static class Request {
		public final String path;
		public final Map<String, String> params;
		public final byte[] body;

		Request(String path, Map<String, String> params, byte[] body) {
			this.path = path;
			this.params = params;
			this.body = body;
		}

		public String get(String key) {
			return params.get(key);
		}
	}

	/** Answers one kind of call: a JSON or XML reply, the bytes of a file, or null for 404. */
	public interface Handler {
		Object answer(Request request) throws Exception;
	}

	private static HttpServer sServer;
	// keyed by "c/a" for index.php calls, else by path prefix
	private static final Map<String, Handler> sHandlers = new HashMap<String, Handler>();

	public static synchronized void start() throws IOException {
		if (sServer != null) {
			return;
		}
		Weather.register();
		News.register();
		User.register();
		Center.register();
		Food.register();
		Movie.register();
		Job.register();
		CitySearch.register();
		PhoneBook.register();
		SiteNav.register();
		Bus.register();
		Build.register();
		Square.register();
		Apps.register();
		Sale.register();
		try {
			sServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		} catch (BindException e) {
			return; // already serving in this JVM
		}
		sServer.createContext("/", StubServer::serve);
		sServer.setExecutor(Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "stub-server");
			t.setDaemon(true);
			return t;
		}));
		sServer.start();
	}

	public static void on(String key, Handler handler) {
		sHandlers.put(key, handler);
	}

	/** Reads stubs/data/NAME as JSON. */
	public static JSONObject data(String name) throws IOException {
		File file = new File(System.getProperty("stubs.data", "stubs/data"), name);
		return JSON.parseObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
	}

	/** The reply to a bad or incomplete request. */
	public static String fail(String retinfo) {
		Map<String, Object> reply = new HashMap<String, Object>();
		reply.put("return", "false");
		reply.put("retinfo", retinfo);
		return json(reply);
	}

	/** JSON text with non-ASCII escaped, as PHP writes it. */
	public static String json(Object value) {
		return JSON.toJSONString(value, SerializerFeature.BrowserCompatible,
				SerializerFeature.WriteMapNullValue);
	}

	private static void serve(HttpExchange exchange) throws IOException {
		byte[] reply;
		int status = 200;
		try {
			String path = exchange.getRequestURI().getPath();
			byte[] body = readAll(exchange.getRequestBody());
			Map<String, String> params = new HashMap<String, String>();
			parse(exchange.getRequestURI().getRawQuery(), params);
			String type = exchange.getRequestHeaders().getFirst("Content-Type");
			if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
				parse(new String(body, StandardCharsets.UTF_8), params);
			}
			Handler handler = find(path, params);
			Object text = handler == null ? null : handler.answer(new Request(path, params, body));
			if (text == null) {
				status = 404;
				text = "";
			}
			reply = text instanceof byte[] ? (byte[]) text : text.toString().getBytes(StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			status = 500;
			reply = new byte[0];
		}
		exchange.sendResponseHeaders(status, reply.length == 0 ? -1 : reply.length);
		OutputStream out = exchange.getResponseBody();
		out.write(reply);
		out.close();
	}

	private static Handler find(String path, Map<String, String> params) {
		if (params.containsKey("c")) {
			return sHandlers.get(params.get("c") + "/" + params.get("a"));
		}
		Handler best = null;
		int length = -1;
		for (Map.Entry<String, Handler> entry : sHandlers.entrySet()) {
			if (path.startsWith(entry.getKey()) && entry.getKey().length() > length) {
				best = entry.getValue();
				length = entry.getKey().length();
			}
		}
		return best;
	}

	private static void parse(String query, Map<String, String> params) throws IOException {
		if (query == null || query.isEmpty()) {
			return;
		}
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
						URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		while ((n = in.read(buffer)) > 0) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}
}
