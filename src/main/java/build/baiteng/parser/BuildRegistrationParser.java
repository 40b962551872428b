/*
 * Converts a response into BuildRegistration objects once checkResponse finds a usable "return"
 * field, reading the entries from "array".
 */
package build.baiteng.parser;

import build.privinex.data.BuildRegistration;

import com.alibaba.fastjson.JSON;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BuildRegistrationParser extends BuildBaseParser<List<BuildRegistration>> {
	private static final String TAG = "BuildRegistrationParser";

	@Override
	public List<BuildRegistration> parseJSON(String jsonStr) throws JSONException {

		if (super.checkResponse(jsonStr) == null
				|| super.checkResponse(jsonStr) == "false") {
			return null;
		}
		// The "array" field must be present; otherwise JSONException reaches the caller.
		String msg = new JSONObject(jsonStr).getString("array");
		List<BuildRegistration> classArray = JSON.parseArray(msg, BuildRegistration.class);
		return classArray;
	}

}
