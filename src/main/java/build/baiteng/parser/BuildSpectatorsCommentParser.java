/*
 * Turns an accepted response into BuildSpectatorsCommentItem objects, built by fastjson from the
 * JSON text of the "array" field.
 */
package build.baiteng.parser;

import build.privinex.data.BuildSpectatorsCommentItem;

import com.alibaba.fastjson.JSON;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BuildSpectatorsCommentParser extends BuildBaseParser<List<BuildSpectatorsCommentItem>> {
	private static final String TAG = "BuildSpectatorsParser";

	@Override
	public List<BuildSpectatorsCommentItem> parseJSON(String jsonStr) throws JSONException {

		// Returns null when checkResponse rejects the response, either because it is empty or
		// because "return" is false.
		if (super.checkResponse(jsonStr) == null
				|| super.checkResponse(jsonStr) == "false") {
			return null;
		}
		String msg = new JSONObject(jsonStr).getString("array");
		List<BuildSpectatorsCommentItem> classArray = JSON.parseArray(msg, BuildSpectatorsCommentItem.class);
		return classArray;
	}

}
