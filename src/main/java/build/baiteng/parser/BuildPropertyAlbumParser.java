/*
 * Parses an accepted response into BuildPropertyAlbumItem objects, taking the "array" field as
 * JSON text and letting fastjson build one object per element.
 */
package build.baiteng.parser;

import build.privinex.data.BuildPropertyAlbumItem;

import com.alibaba.fastjson.JSON;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BuildPropertyAlbumParser extends BuildBaseParser<List<BuildPropertyAlbumItem>> {
	private static final String TAG = "BuildPropertyAlbumParser";

	@Override
	public List<BuildPropertyAlbumItem> parseJSON(String jsonStr) throws JSONException {

		// A response such as {"return":"false"} stops here with null.
		if (super.checkResponse(jsonStr) == null
				|| super.checkResponse(jsonStr) == "false") {
			return null;
		}
		String msg = new JSONObject(jsonStr).getString("array");
		List<BuildPropertyAlbumItem> classArray = JSON.parseArray(msg, BuildPropertyAlbumItem.class);
		return classArray;
	}

}
