/*
 * Maps the "array" field of a response to FriendValidate objects with fastjson. It shares that
 * type with FriendValidateOutParser, which reads "addFriend" instead.
 */
package com.privinex.center.parser;

import com.alibaba.fastjson.JSON;
import com.privinex.center.domain.FriendValidate;
import com.privinex.parser.BaseParser;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FriendValidateParser extends BaseParser<List<FriendValidate>> {

    private static final String TAG = "RecommendMessageParser";


    public List<FriendValidate> parseJSON(String json) throws JSONException {
        String array = null;
        // A failed checkResponse guard returns null. A body that is not a JSON object, or that
        // lacks "array", raises JSONException.
        if (super.checkResponse(json) != null && super.checkResponse(json) != "false") {
            JSONObject jobj = new JSONObject(json);
            array = jobj.getString("array");
            List<FriendValidate> result = JSON.parseArray(array,FriendValidate.class);
            return result;
        }
        return null;
    }
}
