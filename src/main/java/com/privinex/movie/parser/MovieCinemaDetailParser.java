/*
 * Parses a server response into a list of MovieCinemaDetail beans, or returns null when
 * checkResponse rejects it. Accepted text is reparsed from the raw string. The "array" field is
 * taken as JSON text and handed to fastjson.
 */
package com.privinex.movie.parser;

import com.alibaba.fastjson.JSON;
import com.privinex.movie.domain.MovieCinemaDetail;
import com.privinex.parser.BaseParser;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 描述：影院详情
 */
public class MovieCinemaDetailParser extends BaseParser<List<MovieCinemaDetail>> {

	private static final String TAG = MovieCinemaDetailParser.class
			.getSimpleName();

	@Override
	public List<MovieCinemaDetail> parseJSON(String response)
			throws JSONException {
		List<MovieCinemaDetail> results = null;
		// checkResponse runs twice on the same input; only when both checks pass does results stop
		// being null.
		if(super.checkResponse(response)!=null&&super.checkResponse(response)!="false"){					
			JSONObject jobjs = new JSONObject(response);
			// org.json getString throws JSONException when "array" is absent, and parseJSON passes
			// it to its caller.
			String json= jobjs.getString("array");
			results = JSON.parseArray(json, MovieCinemaDetail.class);
		}
		return results;
		
	}

}
