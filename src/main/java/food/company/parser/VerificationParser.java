/*
 * Turns a code-check response into Verification objects. It returns null when
 * BaseParser.checkResponse rejects the response or when the array is empty.
 */
package food.company.parser;

import com.alibaba.fastjson.JSON;
import com.privinex.parser.BaseParser;

import food.company.entity.Verification;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 团购码验证结果解析；失败或没有数据时返回null。
 */
public class VerificationParser extends BaseParser<List<Verification>> {

	@Override
	public List<Verification> parseJSON(String jsonStr) throws JSONException {
		if (super.checkResponse(jsonStr) == null) {
			return null;
		}
		String array = new JSONObject(jsonStr).getString("array");
		List<Verification> list = JSON.parseArray(array, Verification.class);
		// Callers get either null or a non-empty list, never an empty one.
		if (list == null || list.size() == 0) {
			return null;
		}
		return list;
	}
}
