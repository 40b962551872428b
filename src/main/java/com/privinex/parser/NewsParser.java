/*
 * Converts an accepted server reply into News objects by reading its "array" field with fastjson;
 * a rejected or empty reply returns null.
 */
package com.privinex.parser;

import com.alibaba.fastjson.JSON;
import com.privinex.data.News;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsParser extends BaseParser<List<News>>{

	private static final String TAG = "NewsParser";
	@Override
	public List<News> parseJSON(String jsonStr) throws JSONException {
		List<News> allNews = null;
		// checkResponse parses jsonStr on each call, so text that is not JSON throws JSONException
		// here, before the "array" lookup.
		if(super.checkResponse(jsonStr) != null && super.checkResponse(jsonStr) != "false") {
			JSONObject jsonObject = new JSONObject(jsonStr);
			String array = jsonObject.getString("array");
			allNews = JSON.parseArray(array, News.class);
		}
		return allNews;
	}

}
