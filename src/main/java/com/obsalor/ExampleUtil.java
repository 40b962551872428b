/*
 * Reads the JPUSH_APPKEY value from the app's manifest meta-data.
 */
package com.obsalor;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;

public class ExampleUtil {
	private static final String KEY_APP_KEY = "JPUSH_APPKEY";

	// 取 AndroidManifest.xml 中的 JPUSH_APPKEY
	public static String getAppKey(Context context) {
		String appKey = null;
		try {
			ApplicationInfo ai = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle metaData = ai.metaData;
			if (metaData != null) {
				appKey = metaData.getString(KEY_APP_KEY);
			}
		} catch (NameNotFoundException e) {
		}
		// Null when the package is not found, when there is no meta-data, or when the key is
		// absent or not held as a string, since Bundle.getString returns null for other types.
		return appKey;
	}
}
