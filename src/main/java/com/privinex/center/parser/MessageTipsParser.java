/*
 * Reads the "array" field of a response as text and converts each element into a MessageTips
 * object with fastjson.
 */
package com.privinex.center.parser;

import com.alibaba.fastjson.JSON;
import com.privinex.center.domain.MessageTips;
import com.privinex.parser.BaseParser;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageTipsParser extends BaseParser<List<MessageTips>> {

    private static final String TAG = "MessageTipsParser";


    public List<MessageTips> parseJSON(String json) throws JSONException {
        String array = null;
        // On a failed guard the result is null rather than an empty list. JSONException propagates
        // when the body is not an object or lacks "array".
        if (super.checkResponse(json) != null && super.checkResponse(json) != "false") {
            JSONObject jobj = new JSONObject(json);
            array = jobj.getString("array");
            List<MessageTips> result = JSON.parseArray(array,MessageTips.class);
            return result;
        }
        return null;

    }
}
