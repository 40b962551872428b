/*
 * Parses a checked response into a list of Moive beans. It reads the "array" member and maps it
 * with fastjson; a rejected response yields null.
 */
package com.privinex.movie.parser;

import com.alibaba.fastjson.JSON;
import com.privinex.movie.domain.Moive;
import com.privinex.parser.BaseParser;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 描述：正在上映
 */
public class MovieParser extends BaseParser<List<Moive>>{

    
	@Override
	public List<Moive> parseJSON(String response)
			throws JSONException {
        List<Moive> results = null;
        
        if(super.checkResponse(response)!=null&&super.checkResponse(response)!="false"){			
			JSONObject jobjs = new JSONObject(response);
			// JSONException from a missing "array" key is not caught here.
			String json= jobjs.getString("array");
			results = JSON.parseArray(json, Moive.class);
		}
		return results;
	}

}
