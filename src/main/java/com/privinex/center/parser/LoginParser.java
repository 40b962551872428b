/*
 * Parses a response into UserInfo entries from its "array" field, using the same steps
 * UserInfoParser performs.
 */
package com.privinex.center.parser;

import com.alibaba.fastjson.JSON;
import com.privinex.center.domain.UserInfo;
import com.privinex.parser.BaseParser;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginParser extends BaseParser<List<UserInfo>> {


	public List<UserInfo> parseJSON(String json) throws JSONException {
        String array = null;
        // If checkResponse gives null or the "false" literal, the method returns null. Malformed
        // JSON or a missing "array" key throws JSONException.
        if (super.checkResponse(json)!= null&&super.checkResponse(json) != "false")  {
            JSONObject jobj = new JSONObject(json);
            array = jobj.getString("array");
            List<UserInfo> result = JSON.parseArray(array,UserInfo.class);
            return result;
        }
        return null;

	}

}
