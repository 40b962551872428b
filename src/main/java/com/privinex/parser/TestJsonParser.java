/*
 * Pulls the "comments" field out of a reply and decodes it as a TestJson array; it stands apart
 * from BaseParser, so no "return" check or blank-input guard occurs.
 */
package com.privinex.parser;

import com.alibaba.fastjson.JSON;
import com.privinex.data.TestJson;
import com.privinex.utils.MyLog;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TestJsonParser {
	
	private static final String TAG = "NewsParser";
	public List<TestJson> parseJSON(String jsonStr) throws JSONException {
		MyLog.i(TAG, "parser开始封装对象  --> " + jsonStr);
		JSONObject jsonObject = new JSONObject(jsonStr);
		String comments = jsonObject.getString("comments");
		List<TestJson> result = JSON.parseArray(comments, TestJson.class);
		return result;
	}

}
