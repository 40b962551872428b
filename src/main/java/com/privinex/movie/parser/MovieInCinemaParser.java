/*
 * Maps a checked server response onto MovieInCinema beans. The "array" member is read as text, and
 * fastjson fills each bean through its setters, including the nested movieTodayList.
 */
package com.privinex.movie.parser;

import com.alibaba.fastjson.JSON;
import com.privinex.movie.domain.MovieInCinema;
import com.privinex.parser.BaseParser;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 描述：正在热映
 */
public class MovieInCinemaParser extends BaseParser<List<MovieInCinema>>{

	private static final String TAG = "MovieCinemaInItemDataParser";
    
	@Override
	public List<MovieInCinema> parseJSON(String response)
			throws JSONException {
        // Null is the result for a rejected response; an accepted response whose array is empty
        // gives an empty list.
        List<MovieInCinema> results = null;
        
        if(super.checkResponse(response)!=null&&super.checkResponse(response)!="false"){			
			JSONObject jobjs = new JSONObject(response);
			String json= jobjs.getString("array");
			results = JSON.parseArray(json, MovieInCinema.class);
		}
		return results;
	}

}
