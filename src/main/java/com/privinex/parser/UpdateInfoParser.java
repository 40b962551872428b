/*
 * Decodes UpdateInfo objects from the "array" field whenever checkResponse returns a non-null
 * value, which rules out null, blank and "false" replies.
 */
package com.privinex.parser;

import com.alibaba.fastjson.JSON;
import com.privinex.data.UpdateInfo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateInfoParser extends BaseParser<List<UpdateInfo>>{

	@Override
	public List<UpdateInfo> parseJSON(String jsonStr) throws JSONException {
		List<UpdateInfo> result = null;
		if(super.checkResponse(jsonStr) != null) {
		JSONObject jsonObject = new JSONObject(jsonStr);
		String array = jsonObject.getString("array");
		// A missing "array" key throws JSONException to the caller.
		result = JSON.parseArray(array, UpdateInfo.class);
		}
		return result;
	}

}
