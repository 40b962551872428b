/*
 * Parses a list of CitySearchItem: when checkResponse returns non-null, the "array" value is read
 * as text and fastjson maps each element to an item; otherwise the result is null.
 */
package com.privinex.citysearch.parser;

import com.alibaba.fastjson.JSON;
import com.privinex.citysearch.domain.CitySearchItem;
import com.privinex.parser.BaseParser;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 城觅内容解析：{"return":true,"array":[{cid,title,...}]}，失败时返回null
 */
public class CitySearchItemParser extends BaseParser<List<CitySearchItem>> {

	@Override
	public List<CitySearchItem> parseJSON(String response) throws JSONException {
		List<CitySearchItem> results = null;
		if (super.checkResponse(response) != null) {
			JSONObject jobjs = new JSONObject(response);
			// A response without an "array" key throws JSONException to the caller.
			String json = jobjs.getString("array");
			results = JSON.parseArray(json, CitySearchItem.class);
		}
		return results;
	}

}
