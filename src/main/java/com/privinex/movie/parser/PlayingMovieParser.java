/*
 * Parses now-playing data into PlayingMovie beans using the same path as the other parsers:
 * checkResponse gate, the "array" member read as a string, then fastjson.
 */
package com.privinex.movie.parser;

import com.alibaba.fastjson.JSON;
import com.privinex.movie.domain.PlayingMovie;
import com.privinex.parser.BaseParser;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 描述：正在热映
 */
public class PlayingMovieParser extends BaseParser<List<PlayingMovie>>{

	private static final String TAG = PlayingMovieParser.class.getSimpleName();
    
	@Override
	public List<PlayingMovie> parseJSON(String response)
			throws JSONException {
        List<PlayingMovie> results = null;
        
        // Both checkResponse calls must pass; otherwise results stays null and is returned
        // unchanged.
        if(super.checkResponse(response)!=null&&super.checkResponse(response)!="false"){			
			JSONObject jobjs = new JSONObject(response);
			String json= jobjs.getString("array");
			results = JSON.parseArray(json, PlayingMovie.class);
		}
		return results;
	}

}
