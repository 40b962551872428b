/*
 * Reads the "recommendMessage" field, not "array", and lets fastjson bind each element to a
 * RecommendMessage.
 */
package com.privinex.center.parser;

import com.alibaba.fastjson.JSON;
import com.privinex.center.domain.RecommendMessage;
import com.privinex.parser.BaseParser;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RecommendMessageParser extends BaseParser<List<RecommendMessage>> {

    private static final String TAG = "RecommendMessageParser";


    public List<RecommendMessage> parseJSON(String json) throws JSONException {
        String array = null;
        // When checkResponse yields null or the "false" literal, null is returned. A response
        // without "recommendMessage" throws JSONException instead of returning an empty list.
        if (super.checkResponse(json) != null && super.checkResponse(json) != "false") {
            JSONObject jobj = new JSONObject(json);
            array = jobj.getString("recommendMessage");
            List<RecommendMessage> result = JSON.parseArray(array,RecommendMessage.class);
            return result;
        }
        return null;
    }
}
