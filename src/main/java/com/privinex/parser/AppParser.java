/*
 * Decodes the "array" field of a server reply into App objects once checkResponse finds a usable
 * "return" value; otherwise it yields null.
 */
package com.privinex.parser;

import com.alibaba.fastjson.JSON;
import com.privinex.data.App;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AppParser extends BaseParser<List<App>>{
	private static final String TAG = "AppParser";

	@Override
	public List<App> parseJSON(String jsonStr) throws JSONException {
		List<App> alladdphotos = null;
		if(super.checkResponse(jsonStr) != null && super.checkResponse(jsonStr) != "false") {
			JSONObject jsonObject = new JSONObject(jsonStr);
			// getString throws JSONException when the reply has no "array" key, and that exception
			// reaches the caller.
			String array = jsonObject.getString("array");
			alladdphotos = JSON.parseArray(array, App.class);
		}
		return alladdphotos;
	}

}
