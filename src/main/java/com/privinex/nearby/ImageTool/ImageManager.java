/*
 * Shrinks a picture file before upload. A bounds-only decode reads the size, ImageUtil.sampleSize
 * picks a power-of-two reduction toward MAX_SIDE, and the reduced bitmap is written as JPEG to a
 * compress folder under the app cache.
 */
package com.privinex.nearby.ImageTool;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 上传前压缩图片：缩到最长边不超过800像素，按给定质量另存为jpg
 */
public class ImageManager {
	private static final int MAX_SIDE = 800;
	private Context context;

	public ImageManager(Context context) {
		this.context = context;
	}

	/**
	 * @return 压缩后的新文件(在缓存目录中，与原文件同名)
	 */
	public File compressImage(File file, int quality) throws IOException {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file.getPath(), opts);
		// For a 3200x2400 photo, halving gives 1600x1200, which passes; halving again gives
		// 800x600, which fails on height, so the factor is 2 and the bitmap is decoded at
		// 1600x1200.
		opts.inSampleSize = ImageUtil.sampleSize(opts.outWidth, opts.outHeight, MAX_SIDE, MAX_SIDE);
		opts.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), opts);
		if (bitmap == null) {
			throw new IOException("不是图片：" + file);
		}
		File dir = new File(context.getCacheDir(), "compress");
		dir.mkdirs();
		// The output keeps the source file's name, so a later file with the same name overwrites
		// the earlier result.
		File out = new File(dir, file.getName());
		FileOutputStream fos = new FileOutputStream(out);
		try {
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos);
		} finally {
			// The stream is closed and the bitmap recycled even if compress throws.
			fos.close();
			bitmap.recycle();
		}
		return out;
	}
}
