/*
 * Maps the "array" field of a response to BuildNewHouseBusinessData objects once checkResponse has
 * accepted the response.
 */
package build.baiteng.parser;

import build.privinex.data.BuildNewHouseBusinessData;

import com.alibaba.fastjson.JSON;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BuildBusinessParser extends BuildBaseParser<List<BuildNewHouseBusinessData>> {
	@Override
	public List<BuildNewHouseBusinessData> parseJSON(String jsonStr) throws JSONException {
		if (super.checkResponse(jsonStr) == null
				|| super.checkResponse(jsonStr) == "false") {
			return null;
		}
		// getString throws JSONException if "array" is absent, so a response with "return" but no
		// array fails instead of returning null.
		String msg = new JSONObject(jsonStr).getString("array");
		List<BuildNewHouseBusinessData> classArray = JSON.parseArray(msg, BuildNewHouseBusinessData.class);
		return classArray;
	}

}
