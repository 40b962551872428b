/*
 * Follows the same check-then-decode flow as the other list parsers, producing Banner objects from
 * the "array" field, or null when checkResponse rejects the reply.
 */
package com.privinex.parser;

import com.alibaba.fastjson.JSON;
import com.privinex.movie.domain.Banner;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BannerParser extends BaseParser<List<Banner>>{
	private static final String TAG = "AppParser";
	@Override
	public List<Banner> parseJSON(String jsonStr) throws JSONException {
		List<Banner> alladdphotos = null;
		if(super.checkResponse(jsonStr) != null && super.checkResponse(jsonStr) != "false") {
			JSONObject jsonObject = new JSONObject(jsonStr);
			String array = jsonObject.getString("array");
			// fastjson maps each array element onto Banner by matching its keys to Banner's
			// properties.
			alladdphotos = JSON.parseArray(array, Banner.class);
		}
		return alladdphotos;
	}

}
