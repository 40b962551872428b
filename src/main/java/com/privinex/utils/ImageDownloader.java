/*
 * Fetches images by URL through three layers: a static map of soft references in memory, a file in
 * the SD cache folder named from the URL's hash, and the network. A memory hit calls back at once
 * on the caller's thread. Otherwise the lookup runs on the shared ThreadPoolManager pool and the
 * callback is posted to the activity's UI thread. Only successful loads call back; a failure or a
 * non-http URL produces no callback. The callback receives the URL so the caller can find the view
 * that asked for it.
 */
package com.privinex.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.privinex.setting.Constant;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * 图片下载：先查内存缓存，再查SD卡缓存(SD卡根目录+subDir)，最后从网络下载并存到SD卡。
 * 取到的图片在主线程交给OnImageDownload，由调用者按tag找到控件再显示。
 */
public class ImageDownloader {

	private static final String TAG = "ImageDownloader";
	/**
	 * Soft references let the system reclaim bitmaps under memory pressure; a cleared reference
	 * reads as a miss in getCache.
	 */
	private static final Map<String, SoftReference<Bitmap>> imageCaches = new HashMap<String, SoftReference<Bitmap>>();

	public void imageDownload(final String url, ImageView imageView,
			final String subDir, final Activity activity,
			final OnImageDownload download) {
		// "暂无"等非网络地址不下载
		if (url == null || !url.startsWith("http")) {
			return;
		}
		Bitmap cached = getCache(url);
		if (cached != null) {
			download.onDownloadSucc(cached, url);
			return;
		}
		ThreadPoolManager.getInstance().addTask(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = loadBitmap(url, subDir);
				if (bitmap == null) {
					return;
				}
				putCache(url, bitmap);
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						download.onDownloadSucc(bitmap, url);
					}
				});
			}
		});
	}

	/**
	 * Both cache methods synchronize on the class, since pool threads and the caller's thread
	 * share the map.
	 */
	private static synchronized Bitmap getCache(String url) {
		SoftReference<Bitmap> ref = imageCaches.get(url);
		return ref == null ? null : ref.get();
	}

	private static synchronized void putCache(String url, Bitmap bitmap) {
		imageCaches.put(url, new SoftReference<Bitmap>(bitmap));
	}

	/** 从SD卡缓存读取，没有则下载并写入缓存 */
	private Bitmap loadBitmap(String url, String subDir) {
		File file = new File(Constant.ImagesName.SD_PATH + subDir,
				Integer.toHexString(url.hashCode()));
		if (file.exists()) {
			Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
			// A file that doesn't decode falls through to a fresh download, which overwrites it.
			if (bitmap != null) {
				return bitmap;
			}
		}
		try {
			HttpURLConnection con = (HttpURLConnection) new URL(url)
					.openConnection();
			con.setConnectTimeout(10000);
			InputStream is = con.getInputStream();
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int length;
			while ((length = is.read(buffer)) != -1) {
				bos.write(buffer, 0, length);
			}
			is.close();
			// Bytes are kept in memory so the same data can be decoded and also written to disk
			// unchanged.
			byte[] data = bos.toByteArray();
			Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
			// Only data that decodes is cached, and only if the folder exists or can be created; a
			// failed write still lands in the catch and returns null.
			if (bitmap != null && (file.getParentFile().exists() || file.getParentFile().mkdirs())) {
				FileOutputStream fos = new FileOutputStream(file);
				fos.write(data);
				fos.close();
			}
			return bitmap;
		} catch (Exception e) {
			MyLog.e(TAG, "download failed: " + url + " " + e);
			return null;
		}
	}
}
