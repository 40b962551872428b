/*
 * Writes the raw response to MyLog under the "PointListParser" tag. It then maps the "array" field
 * to PointList objects with fastjson.
 */
package com.privinex.center.parser;

import com.alibaba.fastjson.JSON;
import com.privinex.center.domain.PointList;
import com.privinex.parser.BaseParser;
import com.privinex.utils.MyLog;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PointListParser extends BaseParser<List<PointList>> {

    private static final String TAG = "PointListParser";


    public List<PointList> parseJSON(String json) throws JSONException {
        // The debug log line runs before the checkResponse guard, so every input is logged whether
        // or not it is parsed.
        MyLog.d(TAG, json);
        String array = null;
        if (super.checkResponse(json) != null && super.checkResponse(json) != "false") {
            JSONObject jobj = new JSONObject(json);
            array = jobj.getString("array");
            List<PointList> result = JSON.parseArray(array,PointList.class);
            return result;
        }
        return null;
    }
}
