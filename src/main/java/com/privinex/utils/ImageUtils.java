/*
 * Loads a network image with the shared ImageLoader and sets it as an ImageView's background
 * rather than its source.
 */
package com.privinex.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

/**
 * 图片工具。
 */
public class ImageUtils {

	/** 异步加载网络图片并设为控件背景；非网络地址(如"暂无")时保留原背景 */
	public static void setBackground(final ImageView imageView, String url) {
		// Non-http values such as the "暂无" placeholder are ignored, so the existing background
		// stays.
		if (url == null || !url.startsWith("http")) {
			return;
		}
		ImageLoader.getInstance().loadImage(url, new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
				if (bitmap != null) {
					imageView.setBackgroundDrawable(new BitmapDrawable(
							imageView.getResources(), bitmap));
				}
			}
		});
	}
}
