/*
 * Formats a timestamp as yyyy-MM-dd HH:mm.
 */
package com.privinex.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期格式化。
 */
public class DateUtil {

	/** 把时间戳格式化为 yyyy-MM-dd HH:mm；小于1e11的值按秒处理(服务器推送的PHP时间戳) */
	public static String parseDate(long time) {
		// E.g. 1400000000 is below the threshold and becomes 1400000000000 ms.
		if (time < 100000000000L) {
			time = time * 1000;
		}
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time));
	}
}
