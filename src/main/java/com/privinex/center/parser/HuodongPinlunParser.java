/*
 * Builds CommendMessage objects from the "array" field. CommendMessageParser yields the same type
 * but takes it from the "commendMessage" field instead.
 */
package com.privinex.center.parser;

import com.alibaba.fastjson.JSON;
import com.privinex.center.domain.CommendMessage;
import com.privinex.parser.BaseParser;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HuodongPinlunParser extends BaseParser<List<CommendMessage>> {

    private static final String TAG = "HuodongPinlunParser";


    public List<CommendMessage> parseJSON(String json) throws JSONException {
        String array = null;
        // Null is returned without touching the body when checkResponse yields null or the "false"
        // literal. Otherwise a three-element array gives three entries.
        if (super.checkResponse(json) != null && super.checkResponse(json) != "false") {
            JSONObject jobj = new JSONObject(json);
            array = jobj.getString("array");
            List<CommendMessage> result = JSON.parseArray(array,CommendMessage.class);
            return result;
        }
        return null;
    }
}
