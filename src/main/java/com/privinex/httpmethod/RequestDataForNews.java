/*
 * Fetches news text by POSTing to requestUrl with no parameters or files, turning empty replies
 * and EOF failures into null.
 */
package com.privinex.httpmethod;

import android.text.TextUtils;

import com.privinex.data.RequestParamModel;
import com.privinex.utils.exception.MyEOFException;

import java.util.ArrayList;

public class RequestDataForNews {

	public static String getNewsDataFromServer(RequestParamModel requestParamModel , String requestUrl) {

		ArrayList<BasicNamePairValue> pairs = new ArrayList<BasicNamePairValue>();

		String ndata = null;
		try {
			ndata = NetConnection.GetJsonDataFromPHP(pairs, null , requestUrl);
			// Since the static call returns "" after non-EOF I/O errors, this check maps those to
			// null as well.
			if (TextUtils.isEmpty(ndata) || ndata == null) {
				ndata = null;
			}
		} catch (MyEOFException e) {
			e.printStackTrace();
			ndata = null;
		}
		
		return ndata;
	}

}
