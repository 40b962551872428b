/*
 * Turns a server reply into a list of AddPhotosItem objects, decoding the JSON array text under
 * "array" only after BaseParser.checkResponse accepts the reply.
 */
package com.privinex.parser;

import com.alibaba.fastjson.JSON;
import com.privinex.data.AddPhotosItem;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AddphotosParser extends BaseParser<List<AddPhotosItem>>{

	@Override
	public List<AddPhotosItem> parseJSON(String jsonStr) throws JSONException {
		List<AddPhotosItem> alladdphotos = null;
		if(super.checkResponse(jsonStr) != null && super.checkResponse(jsonStr) != "false") {
			JSONObject jsonObject = new JSONObject(jsonStr);
			String array = jsonObject.getString("array");
			
			alladdphotos = JSON.parseArray(array, AddPhotosItem.class);
		}
		// Null when the input is null or blank, or when its "return" field is "false".
		return alladdphotos;
	}

}
