/*
 * Blurs a bitmap by running a box blur five times in each direction and returns the result as a
 * drawable. Each blur call averages along rows and writes its output transposed. Calling it twice,
 * with width and height swapped, therefore blurs both directions and leaves the pixels in their
 * original layout in inPixels.
 */
package com.privinex.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * 图片模糊：多次水平+竖直方向的盒式模糊。
 */
public class FuzzyUtil {

	private static final int RADIUS = 10;
	private static final int ITERATIONS = 5;

	public static Drawable BoxBlurFilter(Bitmap bmp) {
		int width = bmp.getWidth();
		int height = bmp.getHeight();
		int[] inPixels = new int[width * height];
		int[] outPixels = new int[width * height];
		bmp.getPixels(inPixels, 0, width, 0, 0, width, height);
		for (int i = 0; i < ITERATIONS; i++) {
			// 每次模糊一行并转置写出，两次调用即完成水平和竖直方向
			blur(inPixels, outPixels, width, height);
			blur(outPixels, inPixels, height, width);
		}
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.setPixels(inPixels, 0, width, 0, 0, width, height);
		return new BitmapDrawable(Resources.getSystem(), bitmap);
	}

	/** 对每一行做半径RADIUS的滑动平均，结果按列写入out(转置) */
	private static void blur(int[] in, int[] out, int width, int height) {
		// The window is 21 pixels wide, e.g. a red sum of 2100 averages to 100.
		int size = RADIUS * 2 + 1;
		for (int y = 0; y < height; y++) {
			int row = y * width;
			int ta = 0, tr = 0, tg = 0, tb = 0;
			for (int i = -RADIUS; i <= RADIUS; i++) {
				// Seeds the sums for x = 0; positions left of the row repeat pixel 0, so pixel 0
				// counts 11 times (i = -10..0).
				int rgb = in[row + Math.min(Math.max(i, 0), width - 1)];
				// >>> keeps alpha unsigned so it sums correctly as 0..255.
				ta += rgb >>> 24;
				tr += (rgb >> 16) & 0xff;
				tg += (rgb >> 8) & 0xff;
				tb += rgb & 0xff;
			}
			int outIndex = y;
			for (int x = 0; x < width; x++) {
				out[outIndex] = ((ta / size) << 24) | ((tr / size) << 16)
						| ((tg / size) << 8) | (tb / size);
				// Slides the window one step: the pixel entering on the right is added and the one
				// leaving on the left is subtracted, both clamped to the row's ends.
				int rgb1 = in[row + Math.min(x + RADIUS + 1, width - 1)];
				int rgb2 = in[row + Math.max(x - RADIUS, 0)];
				ta += (rgb1 >>> 24) - (rgb2 >>> 24);
				tr += ((rgb1 >> 16) & 0xff) - ((rgb2 >> 16) & 0xff);
				tg += ((rgb1 >> 8) & 0xff) - ((rgb2 >> 8) & 0xff);
				tb += (rgb1 & 0xff) - (rgb2 & 0xff);
				// Stepping by height writes column-wise, since out is laid out height pixels wide.
				outIndex += height;
			}
		}
	}
}
