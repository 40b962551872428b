/*
 * Builds Special objects from the "array" field once checkResponse accepts the reply, logging the
 * raw text only on that accepted path.
 */
package com.privinex.parser;

import com.alibaba.fastjson.JSON;
import com.privinex.data.Special;
import com.privinex.utils.MyLog;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SpecialParser extends BaseParser<List<Special>>{

	private static final String TAG = "SpecialParser";
	@Override
	public List<Special> parseJSON(String jsonStr) throws JSONException {
		List<Special> allNews = null;
		if(super.checkResponse(jsonStr) != null && super.checkResponse(jsonStr) != "false") {
			// Logged after the check, so rejected replies leave no trace here.
			MyLog.i(TAG, "parser开始封装对象  --> " + jsonStr);
			JSONObject jsonObject = new JSONObject(jsonStr);
			String array = jsonObject.getString("array");
			allNews = JSON.parseArray(array, Special.class);
		}
		return allNews;
	}

}
