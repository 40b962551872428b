/*
 * Reads a response whose list sits under "commendMessage" rather than "array". Each element is
 * mapped to a CommendMessage with fastjson.
 */
package com.privinex.center.parser;

import com.alibaba.fastjson.JSON;
import com.privinex.center.domain.CommendMessage;
import com.privinex.parser.BaseParser;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CommendMessageParser extends BaseParser<List<CommendMessage>> {

    private static final String TAG = "CommendMessageParser";


    public List<CommendMessage> parseJSON(String json) throws JSONException {
        String array = null;
        // A failed checkResponse guard gives null, not an empty list. A body without the
        // "commendMessage" key instead throws JSONException to the caller.
        if (super.checkResponse(json) != null && super.checkResponse(json) != "false") {
            JSONObject jobj = new JSONObject(json);
            array = jobj.getString("commendMessage");
            List<CommendMessage> result = JSON.parseArray(array,CommendMessage.class);
            return result;
        }
        return null;
    }
}
