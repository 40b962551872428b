// Stand-in for Baidu LocSDK's LocationClient (a device, not rebuilt): once started, each
// requestLocation() delivers LocationClient.location (the 襄阳 city centre unless a test sets
// another fix, or null for a failed fix) to the registered listeners on the main thread.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public class LocationClient {
	/** The fix this device reports. */
	public static BDLocation location = cityCentre();

	private final ArrayList<BDLocationListener> mListeners = new ArrayList<BDLocationListener>();
	private final Handler mMain = new Handler(Looper.getMainLooper());
	private LocationClientOption mOption;
	private boolean mStarted;

	public LocationClient(Context context) {
	}

	public static BDLocation cityCentre() {
		return new BDLocation(32.0090, 112.1220, "湖北省襄阳市樊城区人民广场", "人民广场");
	}

	public void setLocOption(LocationClientOption option) {
		// The option is stored but never read, so the fix is the same whatever GPS, address or
		// coordinate type is asked for.
		mOption = option;
	}

	public synchronized void registerLocationListener(BDLocationListener listener) {
		mListeners.add(listener);
	}

	public synchronized void unRegisterLocationListener(BDLocationListener listener) {
		mListeners.remove(listener);
	}

	public void start() {
		mStarted = true;
	}

	public void stop() {
		mStarted = false;
	}

	public boolean isStarted() {
		return mStarted;
	}

	/** 0: the request is made; 1: the client is not started. */
	public int requestLocation() {
		if (!mStarted) {
			return 1;
		}
		final BDLocation fix = location;
		mMain.post(new Runnable() {
			@Override
			public void run() {
				ArrayList<BDLocationListener> listeners;
				synchronized (LocationClient.this) {
					listeners = new ArrayList<BDLocationListener>(mListeners);
				}
				for (BDLocationListener listener : listeners) {
					listener.onReceiveLocation(fix);
				}
			}
		});
		return 0;
	}
}
