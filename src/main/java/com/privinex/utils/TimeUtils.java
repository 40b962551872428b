/*
 * Formats the current time as yyyy-MM-dd HH:mm:ss.SSS with a new formatter on each call.
 */
package com.privinex.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间工具。
 */
public class TimeUtils {

	/** 当前系统时间，精确到毫秒 */
	public static String getSystemTime() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date());
	}
}
