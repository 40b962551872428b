// Stand-in for the JPush SDK (a push service, not rebuilt): its action and extra names, and an
// init that does nothing. A push is delivered by broadcasting one of these actions to MyReceiver.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
	public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
	public static final String ACTION_UNREGISTER = "cn.jpush.android.intent.UNREGISTER";
	public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
	public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
	public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
	public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
	public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
	public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
	public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";

	private static boolean sDebug;

	/**
	 * The flag is stored but never read here; the real SDK uses it to turn its debug logging on.
	 */
	public static void setDebugMode(boolean debug) {
		sDebug = debug;
	}

	public static void init(Context context) {
	}
}
