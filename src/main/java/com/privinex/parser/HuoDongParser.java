/*
 * Decodes HuoDong lists from the reply's "array" field after checkResponse accepts it, logging the
 * raw input before the check and again once decoding begins.
 */
package com.privinex.parser;

import com.alibaba.fastjson.JSON;
import com.privinex.data.HuoDong;
import com.privinex.utils.MyLog;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HuoDongParser extends BaseParser<List<HuoDong>>{

	private static final String TAG = "NewsParser";
	@Override
	public List<HuoDong> parseJSON(String jsonStr) throws JSONException {
		// Logs before any validation, so blank or rejected replies are logged too.
		MyLog.d(TAG,jsonStr);
		List<HuoDong> allNews = null;
		if(super.checkResponse(jsonStr) != null && super.checkResponse(jsonStr) != "false") {
			MyLog.i(TAG, "parser开始封装对象  --> " + jsonStr);
			JSONObject jsonObject = new JSONObject(jsonStr);
			String array = jsonObject.getString("array");
			allNews = JSON.parseArray(array, HuoDong.class);
		}
		return allNews;
	}

}
