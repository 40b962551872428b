/*
 * Each helper parses the whole reply string again and reads one field by key.
 */
package build.baiteng.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务器返回json的取值工具。
 */
public class BuildJsonUtil {

	/**
	 * Throws JSONException when the text is not a JSON object or the key is absent.
	 */
	public static String getJsonField(String json, String key)
			throws JSONException {
		return new JSONObject(json).getString(key);
	}

	/** 服务器返回的错误信息(retinfo) */
	public static String getFalseMessage(String json) throws JSONException {
		return new JSONObject(json).getString("retinfo");
	}

	/** 服务器返回的总数(count) */
	public static String getResponseCount(String json) throws JSONException {
		return new JSONObject(json).getString("count");
	}
}
