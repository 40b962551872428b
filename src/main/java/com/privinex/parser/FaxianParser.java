/*
 * Decodes replies into Faxian lists through the usual checkResponse gate and "array" field, and
 * separately decodes a bare JSON array string into FaxianItem objects with no reply check.
 */
package com.privinex.parser;

import com.alibaba.fastjson.JSON;
import com.privinex.data.Faxian;
import com.privinex.data.FaxianItem;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FaxianParser extends BaseParser<List<Faxian>> {

	private static final String TAG = "FaxianParser";
	
	@Override
	public List<Faxian> parseJSON(String jsonStr) throws JSONException {
		List<Faxian> faxians = null;
		if (super.checkResponse(jsonStr) != null && super.checkResponse(jsonStr) != "false") {
			JSONObject jsonObject = new JSONObject(jsonStr);
			String array = jsonObject.getString("array");
			faxians = JSON.parseArray(array, Faxian.class);
		}
		return faxians;
	}

	/**
	 * Expects jsonStr to be the array text itself, for example "[{...}]", not a full reply
	 * carrying "return"; it declares no JSONException.
	 */
	public List<FaxianItem> parserInnerJson(String jsonStr) {
		List<FaxianItem> result = JSON.parseArray(jsonStr, FaxianItem.class);
		return result;
	}

}
