/*
 * Parses a response whose "return" field passes checkResponse into a list of BuildDeals, which
 * fastjson builds from the "array" field.
 */
package build.baiteng.parser;

import build.privinex.data.BuildDeals;

import com.alibaba.fastjson.JSON;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BuildDealsParser extends BuildBaseParser<List<BuildDeals>> {
	private static final String TAG = "BuildNewsItemParser";

	@Override
	public List<BuildDeals> parseJSON(String jsonStr) throws JSONException {

		// Returns null, not an empty list, when the input is blank or "return" is false.
		if (super.checkResponse(jsonStr) == null
				|| super.checkResponse(jsonStr) == "false") {
			return null;
		}
		String msg = new JSONObject(jsonStr).getString("array");
		List<BuildDeals> classArray = JSON.parseArray(msg, BuildDeals.class);
		return classArray;
	}

}
