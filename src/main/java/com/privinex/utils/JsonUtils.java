/*
 * Reads single string fields from a JSON reply; one variant falls back to a fixed message instead
 * of throwing.
 */
package com.privinex.utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务器返回json的取值工具。
 */
public class JsonUtils {

	/** 服务器返回的错误信息(retinfo)；不是json或没有retinfo时给出通用提示 */
	public static String checkErrorMessage(String json) {
		try {
			return new JSONObject(json).getString("retinfo");
		} catch (Exception e) {
			return "服务器返回数据有误";
		}
	}

	public static String getJsonField(String json, String key)
			throws JSONException {
		// Throws JSONException when the text isn't an object or the key is missing.
		return new JSONObject(json).getString(key);
	}
}
