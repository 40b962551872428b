/*
 * Helpers for decoding local images at a reduced size, using BitmapFactory's two passes: bounds
 * first, then pixels.
 */
package com.privinex.nearby.ImageTool;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 本地图片的缩略解码
 */
public class ImageUtil {
	// 缩略图的最大边长
	private static final int MAX_SIDE = 200;

	/**
	 * 按比例缩小解码本地图片，文件不是图片时返回null
	 */
	public static Bitmap compressImageFromFile(String path) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, opts);
		opts.inSampleSize = sampleSize(opts.outWidth, opts.outHeight, MAX_SIDE, MAX_SIDE);
		opts.inJustDecodeBounds = false;
		// RGB_565 stores two bytes per pixel and no alpha, halving memory compared with the
		// default config.
		opts.inPreferredConfig = Bitmap.Config.RGB_565;
		return BitmapFactory.decodeFile(path, opts);
	}

	/**
	 * 解码时的缩小倍数(2的幂)，目标宽高为0时不缩小
	 */
	public static int sampleSize(int width, int height, int reqWidth, int reqHeight) {
		int size = 1;
		if (reqWidth <= 0 || reqHeight <= 0) {
			return size;
		}
		// Doubles while another halving still leaves both sides at or above the target. For
		// 1000x800 toward 200x200, 500x400 and 250x200 both pass and 125x100 fails, so the result
		// is 4.
		while (width / (size * 2) >= reqWidth && height / (size * 2) >= reqHeight) {
			size *= 2;
		}
		return size;
	}
}
