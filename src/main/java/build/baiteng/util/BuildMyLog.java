/*
 * Forwards verbose-level messages to android.util.Log under the given tag.
 */
package build.baiteng.util;

import android.util.Log;

/**
 * 房产模块日志工具。
 */
public class BuildMyLog {
	public static void v(String tag, String msg) {
		Log.v(tag, msg);
	}
}
