/*
 * Reads the "array" field of a response and maps its elements to NewTaskItem. TaskListParser maps
 * the same field shape to Task instead.
 */
package com.privinex.center.parser;

import com.alibaba.fastjson.JSON;
import com.privinex.center.domain.NewTaskItem;
import com.privinex.parser.BaseParser;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 任务json解析
 * 
 */
public class TaskListNewParser extends BaseParser<List<NewTaskItem>> {

	public List<NewTaskItem> parseJSON(String json) throws JSONException {
        String array = null;
        // A failed checkResponse guard returns null. A malformed body or missing "array" key
        // throws JSONException up to the caller.
        if (super.checkResponse(json) != null && super.checkResponse(json) != "false") {
            JSONObject  jobj   =   new  JSONObject(json);
            array=   jobj.getString("array");
            List<NewTaskItem> result= JSON.parseArray(array, NewTaskItem.class);
            return result;
        }
        return null;
	}
}
