/*
 * Turns the "array" field of a response into UserTask objects, reading it as text and binding each
 * element with fastjson.
 */
package com.privinex.center.parser;

import com.alibaba.fastjson.JSON;
import com.privinex.center.domain.UserTask;
import com.privinex.parser.BaseParser;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UserTaskParser extends BaseParser<List<UserTask>> {

    private static final String TAG = "UserTaskParser";


    public List<UserTask> parseJSON(String json) throws JSONException {
        String array = null;
        // Only a response passing checkResponse is parsed; otherwise null comes back. A missing
        // "array" key throws JSONException rather than giving an empty list.
        if (super.checkResponse(json) != null && super.checkResponse(json) != "false") {
            JSONObject jobj = new JSONObject(json);
            array = jobj.getString("array");
            List<UserTask> result = JSON.parseArray(array,UserTask.class);
            return result;
        }
        return null;

    }
}
