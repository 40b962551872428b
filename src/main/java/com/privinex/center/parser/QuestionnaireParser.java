/*
 * Logs the incoming text with a "json >>>> " prefix at verbose level, then converts the "array"
 * field into Questionnaire objects with fastjson.
 */
package com.privinex.center.parser;

import com.alibaba.fastjson.JSON;
import com.privinex.center.domain.Questionnaire;
import com.privinex.parser.BaseParser;
import com.privinex.utils.MyLog;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class QuestionnaireParser extends BaseParser<List<Questionnaire>> {


	public List<Questionnaire> parseJSON(String json) throws JSONException {
        MyLog.v("QuestionnaireParser", "json >>>> " + json);
        String array = null;
        // Only a response that passes checkResponse is parsed; otherwise null is returned. A body
        // lacking "array" throws JSONException to the caller.
        if (super.checkResponse(json) != null && super.checkResponse(json) != "false") {
            JSONObject jobj = new JSONObject(json);
            array = jobj.getString("array");
            List<Questionnaire> result = JSON.parseArray(array, Questionnaire.class);
            return result;
        }
        return null;
    }

}
