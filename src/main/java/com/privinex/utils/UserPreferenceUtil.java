/*
 * Static helpers that read device details from the platform: the first non-loopback address found
 * on any network interface, the Wi-Fi MAC address, the telephony device id and the SDK level. Each
 * getter writes what it found to the debug log, and the string getters return null rather than an
 * empty value. The methods share no state and can be called in any order.
 */
package com.privinex.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

/**
 * @description 获取用户信息
 * 
 */
public class UserPreferenceUtil {

	private static final String TAG = "UserPreferenceUtil";
	
	/**
	 * 获取本地IP地址
	 * @return
	 */
	public static String getLocalIpAddress(Context ctx)
	{
		try
		{
			// Interfaces and their addresses are walked in the order the platform enumerates them,
			// and the first address that is not loopback is returned, so which interface wins, and
			// whether the text is IPv4 or IPv6, depends on that order.
			for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en
					.hasMoreElements();)
			{
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf
						.getInetAddresses(); enumIpAddr.hasMoreElements();)
				{
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress())
					{
						String ip = inetAddress.getHostAddress();
						MyLog.d("IP --> ", ip);
						return ip;
					}
				}
			}
		}
		catch(SocketException ex)
		{
			MyLog.e("WifiPreference IpAddress", ex.toString());
		}
		// Reached when every address is loopback, when there are no interfaces, or after a
		// SocketException has been logged.
		return null;
	}
	
	/**
	 * 获取本地MAC地址
	 * @return
	 */
	public static String getLocalMacAddress(Context ctx) 
	{
		WifiManager wifi = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi.getConnectionInfo();
		String mac = info.getMacAddress();
		// An empty string becomes null, so callers need only a null check.
		if (!TextUtils.isEmpty(mac))
		{
			MyLog.d("MAC --> ", mac);
		}
		else
		{
			mac = null;
		}
		
		return mac;
	}
	
	/**
	 * @description 获取手机IMEI
	 * @param ctx
	 * @return
	 */
	public static String getIMEI(Context ctx) 
	{
		TelephonyManager tm = (TelephonyManager)ctx.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = tm.getDeviceId();
		if (!TextUtils.isEmpty(imei))
		{
			MyLog.d("IMEI --> ",imei);
		}
		else
		{
			// As with the MAC address, an empty id becomes null.
			imei = null;
		}
		return imei;
	}	
	
	/**
	 * @description 获取手机系统版本
	 * @return
	 */
	public static int getSystemVersion(Context ctx)
	{
		// Only the build constant is read; the context argument is not used.
		int currentapiVersion = Build.VERSION.SDK_INT;
		
		MyLog.d("SystemVersion --> ", ""+currentapiVersion);
		return currentapiVersion;
	}
}
