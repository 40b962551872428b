/*
 * Turns a server response into a list of TodayUserInfo. It reads the JSON text under the "array"
 * key and maps each element with fastjson.
 */
package com.privinex.center.parser;

import com.alibaba.fastjson.JSON;
import com.privinex.center.domain.TodayUserInfo;
import com.privinex.parser.BaseParser;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CenterMainParser extends BaseParser<List<TodayUserInfo>> {

    private static final String TAG = "NewsParser";


    public List<TodayUserInfo> parseJSON(String json) throws JSONException {
        String array = null;
        // checkResponse is called twice here. If it yields null or the "false" literal, nothing is
        // parsed and null is returned, so callers must be ready for null.
        if (super.checkResponse(json) != null && super.checkResponse(json) != "false") {
            JSONObject jobj = new JSONObject(json);
            array = jobj.getString("array");
            List<TodayUserInfo> result = JSON.parseArray(array,TodayUserInfo.class);
            return result;
        }
        return null;
    }
}
