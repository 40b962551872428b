/*
 * Streams a URL into a file over HttpURLConnection, creating missing parent folders and updating
 * an optional progress dialog with the byte count.
 */
package com.privinex.utils;

import android.app.ProgressDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 文件下载，进度显示在传入的进度框上。
 */
public class DownloadUtil {

	/** 下载url到path，返回下载好的文件 */
	public static File download(String url, String path, ProgressDialog pd)
			throws IOException {
		HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
		con.setConnectTimeout(10000);
		// getContentLength is -1 when the server sends no length, and then the dialog's max is
		// left unchanged.
		int total = con.getContentLength();
		if (pd != null && total > 0) {
			pd.setMax(total);
		}
		File file = new File(path);
		File dir = file.getParentFile();
		if (dir != null && !dir.exists()) {
			dir.mkdirs();
		}
		InputStream is = con.getInputStream();
		FileOutputStream fos = new FileOutputStream(file);
		byte[] buffer = new byte[1024];
		int length;
		int progress = 0;
		try {
			while ((length = is.read(buffer)) != -1) {
				fos.write(buffer, 0, length);
				// Progress is the running byte total, e.g. three 1024-byte reads give 3072, on the
				// same scale as the max.
				progress += length;
				if (pd != null) {
					pd.setProgress(progress);
				}
			}
		} finally {
			// Both streams close even when a read or write fails, and the exception still reaches
			// the caller.
			fos.close();
			is.close();
		}
		return file;
	}
}
