/*
 * Parses movie detail data into a list of MovieDetails beans by reading the "array" member of the
 * response and mapping it with fastjson. When checkResponse rejects the text, null comes back.
 */
package com.privinex.movie.parser;

import com.alibaba.fastjson.JSON;
import com.privinex.movie.domain.MovieDetails;
import com.privinex.parser.BaseParser;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 描述：电影详情解析
 */
public class MovieDetailsParser extends BaseParser<List<MovieDetails>> {
  
	private static final String TAG = MovieDetailsParser.class.getSimpleName();

  //解析电影数组数据
  @Override
	public List<MovieDetails> parseJSON(String response) throws JSONException {
		List<MovieDetails> results = null;
		
		 // The JSONObject is rebuilt from the original response string, not from the checkResponse
		 // return value.
		 if(super.checkResponse(response)!=null&&super.checkResponse(response)!="false"){			
			JSONObject jobjs = new JSONObject(response);
			String json= jobjs.getString("array");
			results = JSON.parseArray(json, MovieDetails.class);
		}
		return results;
		
	}
  
  
       
}
