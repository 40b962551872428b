/*
 * Turns the "array" field of a response into SignInList objects by reading it as text and passing
 * it to fastjson.
 */
package com.privinex.center.parser;

import com.alibaba.fastjson.JSON;
import com.privinex.center.domain.SignInList;
import com.privinex.parser.BaseParser;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SignInListParser extends BaseParser<List<SignInList>> {

    private static final String TAG = "UserTaskParser";


    public List<SignInList> parseJSON(String json) throws JSONException {
        String array = null;
        // A failed checkResponse guard gives null. new JSONObject and getString throw
        // JSONException for a non-object body or a missing "array" key.
        if (super.checkResponse(json) != null && super.checkResponse(json) != "false") {
            JSONObject jobj = new JSONObject(json);
            array = jobj.getString("array");
            List<SignInList> result = JSON.parseArray(array,SignInList.class);
            return result;
        }
        return null;

    }
}
