/*
 * Turns an accepted response into BuildEstateEvaluation objects by handing the JSON text of the
 * "array" field to fastjson.
 */
package build.baiteng.parser;

import build.privinex.data.BuildEstateEvaluation;

import com.alibaba.fastjson.JSON;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BuildEstateParser extends BuildBaseParser<List<BuildEstateEvaluation>> {
	private static final String TAG = "BuildEstateParser";

	@Override
	public List<BuildEstateEvaluation> parseJSON(String jsonStr) throws JSONException {

		// Null, blank or "return":"false" input returns null here; malformed JSON or a missing
		// "return" key throws JSONException from checkResponse.
		if (super.checkResponse(jsonStr) == null
				|| super.checkResponse(jsonStr) == "false") {
			return null;
		}
		String msg = new JSONObject(jsonStr).getString("array");
		List<BuildEstateEvaluation> classArray = JSON.parseArray(msg, BuildEstateEvaluation.class);
		return classArray;
	}

}
