/*
 * Callback that ImageDownloader invokes with a loaded bitmap and the URL it was requested for.
 */
package com.privinex.utils;

import android.graphics.Bitmap;

/**
 * ImageDownloader 的回调：图片取到后在主线程调用。
 */
public interface OnImageDownload {
	void onDownloadSucc(Bitmap bitmap, String url);
}
