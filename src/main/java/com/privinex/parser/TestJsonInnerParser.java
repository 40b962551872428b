/*
 * Decodes text that is itself a JSON array into TestJsonInner objects, skipping the checkResponse
 * gate that the other parsers here run.
 */
package com.privinex.parser;

import com.alibaba.fastjson.JSON;
import com.privinex.data.TestJsonInner;

import java.util.List;

import org.json.JSONException;

public class TestJsonInnerParser extends BaseParser<List<TestJsonInner>> {
	private static final String TAG = "TestJsonInnerParser";
	
	@Override
	public List<TestJsonInner> parseJSON(String jsonStr) throws JSONException {
		List<TestJsonInner> result = JSON.parseArray(jsonStr, TestJsonInner.class);
		
		return result;
	}
	
}
