/*
 * Decodes local image files into bitmaps off the main thread and keeps them in an LRU memory
 * cache, shared process-wide through the single instance. loadNativeImage answers at once from the
 * cache. On a miss it returns null, queues a decode on a one-thread pool, and later delivers the
 * result, which may be null, to the callback on the main looper.
 */
package com.privinex.nearby.imagescan;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import com.privinex.nearby.ImageTool.ImageUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 本地图片异步加载：内存缓存 + 线程池，加载完在主线程回调
 */
public class NativeImageLoader {
	private static NativeImageLoader mInstance = new NativeImageLoader();
	private LruCache<String, Bitmap> mMemoryCache;
	/**
	 * With a single worker thread, decodes run one at a time in the order they were submitted.
	 */
	private ExecutorService mImageThreadPool = Executors.newFixedThreadPool(1);
	private Handler mHandler = new Handler(Looper.getMainLooper());

	private NativeImageLoader() {
		// 用最大内存的1/8做缓存
		int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
		mMemoryCache = new LruCache<String, Bitmap>(cacheSize) {
			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				// Size is counted in KB, matching the units of cacheSize.
				return bitmap.getRowBytes() * bitmap.getHeight() / 1024;
			}
		};
	}

	public static NativeImageLoader getInstance() {
		return mInstance;
	}

	/**
	 * 缓存中有则直接返回，否则返回null，在后台加载完后回调mCallBack
	 * 
	 * @param mPoint
	 *            目标宽高，(0,0)表示不缩小
	 */
	public Bitmap loadNativeImage(final String path, final Point mPoint,
			final NativeImageCallBack mCallBack) {
		Bitmap bitmap = mMemoryCache.get(path);
		if (bitmap == null) {
			mImageThreadPool.execute(new Runnable() {
				@Override
				public void run() {
					BitmapFactory.Options opts = new BitmapFactory.Options();
					// The first pass reads only the dimensions, so the sample size can be chosen
					// before any pixels are allocated.
					opts.inJustDecodeBounds = true;
					BitmapFactory.decodeFile(path, opts);
					opts.inSampleSize = ImageUtil.sampleSize(opts.outWidth,
							opts.outHeight, mPoint.x, mPoint.y);
					opts.inJustDecodeBounds = false;
					final Bitmap mBitmap = BitmapFactory.decodeFile(path, opts);
					if (mBitmap != null) {
						mMemoryCache.put(path, mBitmap);
					}
					// The callback fires even when decoding failed and passes null, so callers
					// must handle a null bitmap.
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							mCallBack.onImageLoader(mBitmap, path);
						}
					});
				}
			});
		}
		return bitmap;
	}

	public interface NativeImageCallBack {
		void onImageLoader(Bitmap bitmap, String path);
	}
}
