/*
 * Extracts FriendValidate records from the "addFriend" field of a response. FriendValidateParser
 * maps the same type but reads "array", so the two parsers are not interchangeable.
 */
package com.privinex.center.parser;

import com.alibaba.fastjson.JSON;
import com.privinex.center.domain.FriendValidate;
import com.privinex.parser.BaseParser;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FriendValidateOutParser extends BaseParser<List<FriendValidate>> {

    private static final String TAG ="FriendValidateOutParser";

    @Override
    public List<FriendValidate> parseJSON(String json) throws JSONException {
        String array = null;
        // The body is parsed only after checkResponse passes. The "addFriend" value is then read
        // as text and each element converted, so a two-entry array gives two FriendValidate
        // objects.
        if (super.checkResponse(json) != null && super.checkResponse(json) != "false") {
            JSONObject jobj = new JSONObject(json);
            array = jobj.getString("addFriend");
            List<FriendValidate> result = JSON.parseArray(array,FriendValidate.class);
            return result;
        }
        return null;
    }
}
