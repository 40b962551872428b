/*
 * Static helpers for a single loading dialog, reading a reply's count, checking connectivity,
 * prompting for network settings and testing login state. The loading dialog lives in one static
 * field, so show and close calls from any screen act on the same dialog.
 */
package com.privinex.utils;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通用工具：加载框、网络状态、登录状态、返回数据总数。
 */
public class CommonUtil {

	private static ProgressDialog progressDialog;

	public static void showProgressDialog(Context context) {
		showProgressDialog(context, null, "正在加载，请稍后...");
	}

	/** 显示加载框，同一时间只有一个 */
	public static void showProgressDialog(Context context, String title,
			String msg) {
		// Closing first keeps at most one dialog on screen; otherwise the old one would stay open
		// with no reference left to it.
		closeProgressDialog();
		progressDialog = new ProgressDialog(context);
		if (title != null) {
			progressDialog.setTitle(title);
		}
		progressDialog.setMessage(msg);
		// Touching outside doesn't dismiss it, but the back key still can, and that leaves the
		// field set until closeProgressDialog runs.
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
	}

	public static void closeProgressDialog() {
		if (progressDialog != null) {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			// Clearing the field makes a second close call do nothing.
			progressDialog = null;
		}
	}

	/** 服务器返回的数据总数(count) */
	public static String getResponseCount(String json) throws JSONException {
		// count is returned as a string; a missing key or bad JSON throws JSONException.
		return new JSONObject(json).getString("count");
	}

	/** 是否有可用的网络连接 */
	public static boolean isConn(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// No ConnectivityManager or no active network both count as not connected.
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** 提示网络不可用，确认后打开系统网络设置 */
	public static void setNetworkMethod(final Context context) {
		new AlertDialog.Builder(context).setTitle("网络设置提示")
				.setMessage("网络连接不可用,是否进行设置?")
				.setPositiveButton("设置", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						context.startActivity(new Intent(
								Settings.ACTION_WIRELESS_SETTINGS));
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).show();
	}

	/** 已登录：默认SharedPreferences里保存了user_id */
	public static boolean isLogin(Context context) {
		String uid = PreferenceManager.getDefaultSharedPreferences(context)
				.getString("user_id", "");
		// A non-empty user_id is the only test, and it is the same key the friend screen sends as
		// uid.
		return !TextUtils.isEmpty(uid);
	}
}
