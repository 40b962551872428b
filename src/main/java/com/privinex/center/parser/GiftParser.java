/*
 * Logs the raw response through MyLog under the "GiftParser" tag. It then maps the "array" field
 * to Gift objects with fastjson.
 */
package com.privinex.center.parser;

import com.alibaba.fastjson.JSON;
import com.privinex.center.domain.Gift;
import com.privinex.parser.BaseParser;
import com.privinex.utils.MyLog;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GiftParser extends BaseParser<List<Gift>> {

    private static final String TAG = "GiftParser";


    public List<Gift> parseJSON(String json) throws JSONException {
        // Logging comes before the guard, so responses that later fail checkResponse still reach
        // the debug log.
        MyLog.d(TAG, json);
        String array = null;
        if (super.checkResponse(json) != null && super.checkResponse(json) != "false") {
            JSONObject jobj = new JSONObject(json);
            array = jobj.getString("array");
            List<Gift> result = JSON.parseArray(array,Gift.class);
            return result;
        }
        return null;
    }
}
