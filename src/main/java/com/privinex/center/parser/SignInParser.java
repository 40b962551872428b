/*
 * Maps the "array" field of a response to SignIn objects with fastjson. SignInListParser follows
 * the same steps for SignInList.
 */
package com.privinex.center.parser;

import com.alibaba.fastjson.JSON;
import com.privinex.center.domain.SignIn;
import com.privinex.parser.BaseParser;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SignInParser extends BaseParser<List<SignIn>> {

    private static final String TAG = "UserTaskParser";


    public List<SignIn> parseJSON(String json) throws JSONException {
        String array = null;
        // The guard result decides everything: null or the "false" literal gives null, and any
        // other result leads to parsing the "array" elements.
        if (super.checkResponse(json) != null && super.checkResponse(json) != "false") {
            JSONObject jobj = new JSONObject(json);
            array = jobj.getString("array");
            List<SignIn> result = JSON.parseArray(array,SignIn.class);
            return result;
        }
        return null;

    }
}
