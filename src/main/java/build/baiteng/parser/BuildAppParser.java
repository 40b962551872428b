/*
 * Converts a JSON response into BuildApp objects: once checkResponse accepts the "return" field,
 * fastjson maps each element of the "array" field.
 */
package build.baiteng.parser;

import build.privinex.data.BuildApp;

import com.alibaba.fastjson.JSON;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BuildAppParser extends BuildBaseParser<List<BuildApp>> {
	private static final String TAG = "BuildAppParser";

	@Override
	public List<BuildApp> parseJSON(String jsonStr) throws JSONException {

		// Empty input or a "return" of false yields null instead of a list.
		if (super.checkResponse(jsonStr) == null
				|| super.checkResponse(jsonStr) == "false") {
			return null;
		}
		String msg = new JSONObject(jsonStr).getString("array");
		List<BuildApp> classArray = JSON.parseArray(msg, BuildApp.class);
		return classArray;
	}

}
