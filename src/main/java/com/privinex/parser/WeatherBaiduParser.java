/*
 * Extracts the "weather_data" list from the entry in a reply's "results" array, but only when the
 * reply's "status" is "success"; otherwise it returns null.
 */
package com.privinex.parser;

import com.alibaba.fastjson.JSON;
import com.privinex.data.WeatherBaidu;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WeatherBaiduParser {
	public List<WeatherBaidu> parser (String jsonStr) throws JSONException{
		JSONObject jsonObject = new JSONObject(jsonStr);
		List<WeatherBaidu> result = null;
		if(jsonObject.getString("status").equals("success")) {
			String results = jsonObject.getString("results");
			// 去掉外层的方括号，取出第一个结果对象
			results = results.substring(1, results.length()-1);
			JSONObject resultObject = new JSONObject(results);
			String weather = resultObject.getString("weather_data");
			result = JSON.parseArray(weather, WeatherBaidu.class);
		}
		return result;
	}
}
