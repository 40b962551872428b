/*
 * Turns a server response into MovieComingSoon beans. checkResponse screens the raw text, the
 * "array" member is pulled out as a string, and fastjson maps each element by key.
 */
package com.privinex.movie.parser;

import com.alibaba.fastjson.JSON;
import com.privinex.movie.domain.MovieComingSoon;
import com.privinex.parser.BaseParser;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 描述：即将上映
 */
public class MovieComingParser extends BaseParser<List<MovieComingSoon>>{

	private static final String TAG = MovieComingParser.class.getSimpleName();
    
	@Override
	public List<MovieComingSoon> parseJSON(String response)
			throws JSONException {
        // Stays null when the response fails the checks, so callers must test for null before
        // iterating.
        List<MovieComingSoon> results = null;
        
        if(super.checkResponse(response)!=null&&super.checkResponse(response)!="false"){			
			JSONObject jobjs = new JSONObject(response);
			String json= jobjs.getString("array");
			results = JSON.parseArray(json, MovieComingSoon.class);
		}
		return results;
	}

}
