/*
 * Parses a response into BuildSecondHandHousingItem objects: the "return" field is checked first,
 * then fastjson maps each element of "array".
 */
package build.baiteng.parser;

import build.privinex.data.BuildSecondHandHousingItem;

import com.alibaba.fastjson.JSON;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BuildSecondHandHousingParser extends BuildBaseParser<List<BuildSecondHandHousingItem>> {
	private static final String TAG = "GiftParser";

	@Override
	public List<BuildSecondHandHousingItem> parseJSON(String jsonStr) throws JSONException {

		// Blank input or "return":"false" returns null. Invalid JSON throws JSONException from
		// checkResponse.
		if (super.checkResponse(jsonStr) == null
				|| super.checkResponse(jsonStr) == "false") {
			return null;
		}
		String msg = new JSONObject(jsonStr).getString("array");
		List<BuildSecondHandHousingItem> classArray = JSON.parseArray(msg, BuildSecondHandHousingItem.class);
		return classArray;
	}

}
