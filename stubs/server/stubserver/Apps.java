// Stand-in for the recommended-apps list of api.portal.example (c=app&a=getApp, page, five a
// page), from stubs/data/apps.json, and the package file at each app's download address (app_url):
// a zip holding a manifest with the app's package name and version.
package stubserver;

import java.io.ByteArrayOutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

class Apps {
	static final int PAGE_SIZE = 5;

	static void register() {
		StubServer.on("app/getApp", request -> {
			JSONArray apps = StubServer.data("apps.json").getJSONArray("app");
			int n;
			try {
				n = Integer.parseInt(request.get("page"));
			} catch (NumberFormatException e) {
				return StubServer.fail("页码不正确");
			}
			if (n < 1) {
				return StubServer.fail("页码不正确");
			}
			List<Object> slice = new ArrayList<Object>();
			for (int i = (n - 1) * PAGE_SIZE; i < Math.min(n * PAGE_SIZE, apps.size()); i++) {
				slice.add(apps.get(i));
			}
			Map<String, Object> reply = new HashMap<String, Object>();
			reply.put("return", "true");
			reply.put("retinfo", "");
			reply.put("count", String.valueOf(apps.size()));
			reply.put("array", slice);
			return StubServer.json(reply);
		});
		StubServer.on("/apk/", request -> {
			for (Object item : StubServer.data("apps.json").getJSONArray("app")) {
				JSONObject app = (JSONObject) item;
				if (new URL(app.getString("app_url")).getPath().equals(request.path)) {
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					ZipOutputStream zip = new ZipOutputStream(out);
					zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
					zip.write(("<manifest package=\"" + app.getString("app_packageName") + "\" versionName=\""
							+ app.getString("versionName") + "\"/>").getBytes(StandardCharsets.UTF_8));
					zip.close();
					return out.toByteArray();
				}
			}
			return null;
		});
	}
}
