/*
 * Passes four log levels straight to android.util.Log, so all logging calls go through one class.
 */
package com.privinex.utils;

import android.util.Log;

/**
 * 日志工具：统一走 android.util.Log。
 */
public class MyLog {
	public static void v(String tag, String msg) {
		Log.v(tag, msg);
	}

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void i(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}
}
