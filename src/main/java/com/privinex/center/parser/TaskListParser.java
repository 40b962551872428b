/*
 * Maps the "array" field of a response to Task objects with fastjson. TaskListNewParser targets
 * NewTaskItem in the same way.
 */
package com.privinex.center.parser;

import com.alibaba.fastjson.JSON;
import com.privinex.center.domain.Task;
import com.privinex.parser.BaseParser;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 任务json解析
 * 
 */
public class TaskListParser extends BaseParser<List<Task>> {

	public List<Task> parseJSON(String json) throws JSONException {
		String array = null;
        // Parsing is skipped, with null returned, when checkResponse yields null or the "false"
        // literal.
        if (super.checkResponse(json) != null && super.checkResponse(json) != "false") {
            JSONObject jobj = new JSONObject(json);
            array = jobj.getString("array");
            List<Task> result = JSON.parseArray(array,Task.class);
            return result;
        }
        return null;
	}
}
