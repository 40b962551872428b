// Stand-in for the Baidu map SDK's engine manager (a renderer and a vendor service, not rebuilt):
// it keeps the key and the listener it is given and answers that the engine started.
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {
	private Context mContext;
	private String mKey;
	private MKGeneralListener mListener;

	public BMapManager(Context context) {
		mContext = context;
	}

	public boolean init(String key, MKGeneralListener listener) {
		mKey = key;
		mListener = listener;
		// Always true. The listener never hears a key or network error, as it would from the real
		// engine.
		return true;
	}

	public void destroy() {
		mKey = null;
		mListener = null;
	}
}
