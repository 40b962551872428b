/*
 * Parses a response into BuildSpectatorsItem objects: checkResponse gates on the "return" field
 * and fastjson maps the "array" entries.
 */
package build.baiteng.parser;

import build.privinex.data.BuildSpectatorsItem;

import com.alibaba.fastjson.JSON;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BuildSpectatorsParser extends BuildBaseParser<List<BuildSpectatorsItem>> {
	private static final String TAG = "BuildSpectatorsParser";

	@Override
	public List<BuildSpectatorsItem> parseJSON(String jsonStr) throws JSONException {

		if (super.checkResponse(jsonStr) == null
				|| super.checkResponse(jsonStr) == "false") {
			return null;
		}
		// An "array" of three objects yields a three-element list; a missing "array" throws
		// JSONException.
		String msg = new JSONObject(jsonStr).getString("array");
		List<BuildSpectatorsItem> classArray = JSON.parseArray(msg, BuildSpectatorsItem.class);
		return classArray;
	}

}
