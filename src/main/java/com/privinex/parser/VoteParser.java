/*
 * Builds Vote objects from the "array" field of a reply that passes checkResponse, logging the
 * full reply text at info level before decoding.
 */
package com.privinex.parser;

import com.alibaba.fastjson.JSON;
import com.privinex.data.Vote;
import com.privinex.utils.MyLog;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VoteParser extends BaseParser<List<Vote>>{

	private static final String TAG = "NewsParser";
	@Override
	public List<Vote> parseJSON(String jsonStr) throws JSONException {
		List<Vote> allNews = null;
		if(super.checkResponse(jsonStr) != null && super.checkResponse(jsonStr) != "false") {
			MyLog.i(TAG, "parser开始封装对象  --> " + jsonStr);
			JSONObject jsonObject = new JSONObject(jsonStr);
			String array = jsonObject.getString("array");
			// fastjson reports bad array text with its own unchecked exception, which the throws
			// JSONException clause does not cover.
			allNews = JSON.parseArray(array, Vote.class);
		}
		return allNews;
	}

}
