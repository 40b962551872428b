/*
 * Serves as the base for the reply parsers: each subclass implements parseJSON for its own result
 * type, and checkResponse gives them a shared gate on the reply's "return" field.
 */
package com.privinex.parser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 所有解析类的基类
 * 
 * @param <T>
 */
public abstract class BaseParser<T> {
	/**
	 * 读取返回结果中的"return"字段
	 * @param jsonStr 服务器返回的json
	 * @return 字段值；为空或为"false"时返回null
	 * @throws JSONException
	 */
	@SuppressWarnings("unused")
	protected String checkResponse(String jsonStr) throws JSONException {
		if(jsonStr == null || "".equals(jsonStr.trim())) {
			return null;
		}
		JSONObject jsonObject = new JSONObject(jsonStr);
		// Throws JSONException if "return" is absent, so such a reply fails here instead of
		// yielding null.
		String response = jsonObject.getString("return");
		if(response == null || response.equals("false")) {
			return null;
		}
		return response;
	}

	public abstract T parseJSON(String jsonStr) throws JSONException;
}
