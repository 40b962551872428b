// Replacement for xUtils' URL encoding helper: hands the work on to Apache HttpClient's.
package com.lidroid.xutils.http.client.util;

import java.util.List;

import org.apache.http.NameValuePair;

public class URLEncodedUtils {
	public static String format(List<? extends NameValuePair> parameters, String encoding) {
		return org.apache.http.client.utils.URLEncodedUtils.format(parameters, encoding);
	}
}
