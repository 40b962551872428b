package build.baiteng.parser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  所有json数据解析器的父类.
 *
 * @param <T>
 */
public abstract class BuildBaseParser<T> {
	/**
	 * Returns the "return" field of the response, or null if the response
	 * is empty or the field is "false".
	 */
	protected String checkResponse(String message) throws JSONException {
		// Blank or null input counts as no data and avoids a JSONException from the parser.
		if (message == null || "".equals(message.trim())) {
			return null;
		}
		// getString throws when "return" is absent, so a missing field is an exception, not null.
		String msg = new JSONObject(message).getString("return");
		// Callers treat null as failure; any other value, even "0", passes.
		return (msg == null || msg.equals("false")) ? null : msg;
	}

	/**
	 * Implement this method to parse json string
	 * 
	 * @param jsonStr -- json string
	 */
	public abstract T parseJSON(String jsonStr) throws JSONException;
}
