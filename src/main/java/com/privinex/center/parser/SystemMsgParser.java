/*
 * Converts a response into SystemMsg objects by taking the "array" field as text and binding each
 * element with fastjson.
 */
package com.privinex.center.parser;

import com.alibaba.fastjson.JSON;
import com.privinex.center.domain.SystemMsg;
import com.privinex.parser.BaseParser;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SystemMsgParser extends BaseParser<List<SystemMsg>>{
    private  static final String TAG="SystemMsgParser";
    @Override
    public List<SystemMsg> parseJSON(String json) throws JSONException {
        String array=null;
        // Returns null when checkResponse yields null or the "false" literal. Otherwise an array
        // of two messages becomes a two-entry list.
        if(super.checkResponse(json)!=null&&super.checkResponse(json)!="false"){
            JSONObject jobj = new JSONObject(json);
            array = jobj.getString("array");
            List<SystemMsg> result= JSON.parseArray(array, SystemMsg.class);
            return result;
        }
        return null;
    }
}
