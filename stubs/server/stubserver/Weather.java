// Stand-in for the weather feed m.weather.com.cn/data/<city code>.html: answers the city's
// record from stubs/data/weather.json as {"weatherinfo":{...}}.
package stubserver;

import java.util.Collections;

import com.alibaba.fastjson.JSONObject;

class Weather {
	static void register() {
		StubServer.on("/data/", request -> {
			String code = request.path.substring("/data/".length()).replace(".html", "");
			JSONObject city = StubServer.data("weather.json").getJSONObject(code);
			return city == null ? null : StubServer.json(Collections.singletonMap("weatherinfo", city));
		});
	}
}
