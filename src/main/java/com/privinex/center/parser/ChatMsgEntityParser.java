/*
 * Converts a response string into ChatMsgEntity objects. org.json pulls out the "array" field as
 * text, then fastjson binds each array element to one ChatMsgEntity.
 */
package com.privinex.center.parser;

import com.alibaba.fastjson.JSON;
import com.privinex.center.domain.ChatMsgEntity;
import com.privinex.parser.BaseParser;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatMsgEntityParser extends BaseParser<List<ChatMsgEntity>> {

    private static final String TAG = "ChatMsgEntityParser";


    public List<ChatMsgEntity> parseJSON(String json) throws JSONException {
        String array = null;
        if (super.checkResponse(json) != null && super.checkResponse(json) != "false") {
            // Throws JSONException if the text is not a JSON object or has no "array" key. An
            // array holding two objects yields a two-entry list.
            JSONObject jobj = new JSONObject(json);
            array = jobj.getString("array");
            List<ChatMsgEntity> result = JSON.parseArray(array,ChatMsgEntity.class);
            return result;
        }
        return null;
    }
}
