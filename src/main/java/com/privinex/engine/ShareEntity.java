/*
 * Receives share results from the sharing platform, which may call back on any thread, and posts
 * each one as a Message to a Handler on the main Looper. There msg.what picks success, error or
 * cancel on the ShareResultCallback, with the Platform carried in msg.obj; action travels in arg1
 * but is not passed to the callback.
 */
package com.privinex.engine;

import java.util.HashMap;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

/**
 * 分享结果的监听：平台可能在工作线程回调，这里把结果转到主线程，再交给 ShareResultCallback
 * （调用方会在回调里弹 Toast）。
 */
public class ShareEntity implements PlatformActionListener {

	private ShareEngine.ShareResultCallback mCallback;
	/**
	 * Built on the main Looper, so it works even if this listener is created off the main thread.
	 */
	private UIHandler UI = new UIHandler();

	public ShareEntity(ShareEngine.ShareResultCallback callback) {
		mCallback = callback;
	}

	/** 分享成功 */
	@Override
	public void onComplete(Platform platform, int action,
			HashMap<String, Object> res) {
		Message msg = UI.obtainMessage(UIHandler.SHARE_COMPLETE, action, 0,
				platform);
		UI.sendMessage(msg);
	}

	/** 分享失败 */
	@Override
	public void onError(Platform platform, int action, Throwable t) {
		// t may be null; only a non-null cause is printed.
		if (t != null) {
			t.printStackTrace();
		}
		Message msg = UI.obtainMessage(UIHandler.SHARE_ERROR, action, 0,
				platform);
		UI.sendMessage(msg);
	}

	/** 取消分享 */
	@Override
	public void onCancel(Platform platform, int action) {
		Message msg = UI.obtainMessage(UIHandler.SHARE_CANCEL, action, 0,
				platform);
		UI.sendMessage(msg);
	}

	/**
	 * 主线程处理分享结果
	 */
	private class UIHandler extends Handler {
		public static final int SHARE_COMPLETE = 1;
		public static final int SHARE_ERROR = 2;
		public static final int SHARE_CANCEL = 3;

		public UIHandler() {
			super(Looper.getMainLooper());
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// With no callback set, every result is dropped without notice.
			if (mCallback == null) {
				return;
			}
			Platform platform = (Platform) msg.obj;
			switch (msg.what) {
			case SHARE_COMPLETE:
				mCallback.success(platform);
				break;
			case SHARE_ERROR:
				mCallback.error(platform);
				break;
			case SHARE_CANCEL:
				mCallback.cancel(platform);
				break;
			}
		}
	}

}
