/*
 * Shows text through one static Toast, created from the application context on first use and
 * updated in place afterwards.
 */
package com.privinex.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 复用同一个Toast，连续提示时新内容直接替换旧内容。
 */
public class MyToast {

	private static Toast toast;

	public static void show(Context context, String text, int duration) {
		if (toast == null) {
			// The application context keeps the static field from holding an activity.
			toast = Toast.makeText(context.getApplicationContext(), text, duration);
		} else {
			toast.setText(text);
			toast.setDuration(duration);
		}
		toast.show();
	}
}
