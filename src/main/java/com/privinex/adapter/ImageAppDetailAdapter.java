/*
 * Builds one ImageView per map in the list and loads the URL stored under "image" through the
 * shared ImageLoader instance. The static options show one default drawable while loading, for an
 * empty URI and on failure. They also cache in memory and on disk, and decode to RGB_565.
 */
package com.privinex.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.privinex.application.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;
import java.util.Map;

/**
 * 应用详情的截图条：每项一张图（map里的"image"）。
 */
public class ImageAppDetailAdapter extends BaseAdapter {
	private Context context;
	private List<Map<String, Object>> list;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * This is static, so every adapter instance shares one options object. RGB_565 uses 2 bytes
	 * per pixel instead of the 4 that ARGB_8888 needs.
	 */
	static DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showStubImage(R.drawable.bg_news_list_default)
			.showImageForEmptyUri(R.drawable.bg_news_list_default)
			.showImageOnFail(R.drawable.bg_news_list_default).cacheInMemory()
			.cacheOnDisc().bitmapConfig(Bitmap.Config.RGB_565).build();

	public ImageAppDetailAdapter(Context context, List<Map<String, Object>> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new ImageView is created on every call and convertView is never reused.
		ImageView image = new ImageView(context);
		// Each image is 240 raw pixels wide, not dp, and fills the height, with an 8-pixel gap on
		// its right. The LinearLayout params assume a LinearLayout parent.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(240, ViewGroup.LayoutParams.MATCH_PARENT);
		params.rightMargin = 8;
		image.setLayoutParams(params);
		image.setScaleType(ImageView.ScaleType.FIT_CENTER);
		// The cast assumes "image" holds a String. A missing key gives null, which the loader
		// treats as an empty URI and shows the default drawable.
		imageLoader.displayImage((String) list.get(position).get("image"), image, options);
		return image;
	}
}
