/*
 * Produces the FrontCover list from a response by reading its "array" field and letting fastjson
 * bind every element to a FrontCover.
 */
package com.privinex.center.parser;

import com.alibaba.fastjson.JSON;
import com.privinex.center.domain.FrontCover;
import com.privinex.parser.BaseParser;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取封面json解析
 */
public class FrontCoverParser extends BaseParser<List<FrontCover>> {

    private static final String TAG = "FrontCoverParser";

    @Override
    public List<FrontCover> parseJSON(String json) throws JSONException {
        String array = null;
        // Parsing runs only when the checkResponse result is neither null nor the "false" literal;
        // otherwise null comes back. A missing "array" key throws JSONException.
        if (super.checkResponse(json) != null && super.checkResponse(json) != "false") {
            JSONObject jobj = new JSONObject(json);
            array = jobj.getString("array");
            List<FrontCover> result = JSON.parseArray(array,FrontCover.class);
            return result;
        }
        return null;
    }
}
