/*
 * Reads a response into BuildNewsItem objects: checkResponse must accept the "return" field, then
 * fastjson converts each element of "array".
 */
package build.baiteng.parser;

import build.privinex.data.BuildNewsItem;

import com.alibaba.fastjson.JSON;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BuildNewsItemParser extends BuildBaseParser<List<BuildNewsItem>> {
	private static final String TAG = "BuildNewsItemParser";

	@Override
	public List<BuildNewsItem> parseJSON(String jsonStr) throws JSONException {

		// Null is returned for blank input or a "return" of false, so callers must check for null
		// before using the list.
		if (super.checkResponse(jsonStr) == null
				|| super.checkResponse(jsonStr) == "false") {
			return null;
		}
		String msg = new JSONObject(jsonStr).getString("array");
		List<BuildNewsItem> classArray = JSON.parseArray(msg, BuildNewsItem.class);
		return classArray;
	}

}
