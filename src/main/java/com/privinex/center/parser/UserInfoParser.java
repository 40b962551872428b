/*
 * Parses the "array" field into UserInfo objects, following exactly the steps LoginParser performs
 * for the same type.
 */
package com.privinex.center.parser;

import com.alibaba.fastjson.JSON;
import com.privinex.center.domain.UserInfo;
import com.privinex.parser.BaseParser;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoParser extends BaseParser<List<UserInfo>> {


	public List<UserInfo> parseJSON(String json) throws JSONException {
        String array = null;
        // Null is the result on a failed guard. A body that is not a JSON object, or lacks
        // "array", raises JSONException.
        if (super.checkResponse(json) != null&&super.checkResponse(json) != "false")  {
            JSONObject jobj = new JSONObject(json);
            array = jobj.getString("array");
            List<UserInfo> result = JSON.parseArray(array,UserInfo.class);
            return result;
        }
        return null;
	}

}
