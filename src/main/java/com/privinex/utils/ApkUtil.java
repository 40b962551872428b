/*
 * Reads this app's version name from the package manager and returns an empty string if the name
 * is null or the lookup fails.
 */
package com.privinex.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用包信息。
 */
public class ApkUtil {

	/** 本应用的版本名，取不到时为"" */
	public static String getVersionName(Context context) {
		try {
			String name = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionName;
			return name == null ? "" : name;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return "";
		}
	}
}
