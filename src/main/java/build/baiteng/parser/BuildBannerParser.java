/*
 * Parses a response into BuildBanner objects. {"return":"true","array":[{…},{…}]} gives a
 * two-element list.
 */
package build.baiteng.parser;

import build.privinex.data.BuildBanner;

import com.alibaba.fastjson.JSON;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BuildBannerParser extends BuildBaseParser<List<BuildBanner>> {
	private static final String TAG = "BuildBannerParser";

	@Override
	public List<BuildBanner> parseJSON(String jsonStr) throws JSONException {

		// checkResponse parses the whole string on each of its two calls here. An empty body or
		// "return":"false" gives null.
		if (super.checkResponse(jsonStr) == null
				|| super.checkResponse(jsonStr) == "false") {
			return null;
		}
		String msg = new JSONObject(jsonStr).getString("array");
		List<BuildBanner> classArray = JSON.parseArray(msg, BuildBanner.class);
		return classArray;
	}

}
