/*
 * Produces NewsDetail objects from the "array" field of an accepted reply; a null, blank or
 * "false" reply gives null rather than a list.
 */
package com.privinex.parser;

import com.alibaba.fastjson.JSON;
import com.privinex.data.NewsDetail;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsDetailParser extends BaseParser<List<NewsDetail>>{

	private static final String TAG = "NewsDetailParser";
	@Override
	public List<NewsDetail> parseJSON(String jsonStr) throws JSONException {
		List<NewsDetail> alladdphotos = null;
		if(super.checkResponse(jsonStr) != null && super.checkResponse(jsonStr) != "false") {
			JSONObject jsonObject = new JSONObject(jsonStr);
			String array = jsonObject.getString("array");
			alladdphotos = JSON.parseArray(array, NewsDetail.class);
		}
		// Callers must therefore check for null before iterating the result.
		return alladdphotos;
	}

}
