/*
 * Returns a device identifier: ANDROID_ID when available, otherwise a random UUID generated once
 * and kept in the default SharedPreferences under device_uuid.
 */
package com.privinex.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * 设备唯一标识。
 */
public class SoleUtils {

	/** 取ANDROID_ID；取不到时生成一个UUID保存在默认SharedPreferences里，以后一直用它 */
	public static String getDeviceId(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(),
				Settings.Secure.ANDROID_ID);
		if (!TextUtils.isEmpty(id)) {
			return id;
		}
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		id = sp.getString("device_uuid", "");
		if (TextUtils.isEmpty(id)) {
			id = UUID.randomUUID().toString();
			// commit writes synchronously, so the id is stored before it is returned and later
			// calls read the same value.
			sp.edit().putString("device_uuid", id).commit();
		}
		return id;
	}
}
