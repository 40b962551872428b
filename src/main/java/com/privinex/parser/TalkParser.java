/*
 * Turns the "array" field of an accepted reply into Talk objects; if checkResponse returns null
 * for the reply, parseJSON returns null too.
 */
package com.privinex.parser;

import com.alibaba.fastjson.JSON;
import com.privinex.data.Talk;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no instance state, so one instance can be reused for any number of replies.
 */
public class TalkParser extends BaseParser<List<Talk>>{

	private static final String TAG = "NewsParser";
	@Override
	public List<Talk> parseJSON(String jsonStr) throws JSONException {
		List<Talk> allNews = null;
		if(super.checkResponse(jsonStr) != null && super.checkResponse(jsonStr) != "false") {
			JSONObject jsonObject = new JSONObject(jsonStr);
			String array = jsonObject.getString("array");
			allNews = JSON.parseArray(array, Talk.class);
		}
		return allNews;
	}

}
