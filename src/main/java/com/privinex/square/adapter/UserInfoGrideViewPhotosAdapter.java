/*
 * Shows a string array of image URIs in item_grid_userimages cells, one image per entry. Each
 * image is loaded by the shared Universal Image Loader instance with rounded options cached in
 * memory and on disk. Cells are recycled through a ViewHolder stored in the view tag.
 */
package com.privinex.square.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.privinex.application.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class UserInfoGrideViewPhotosAdapter extends BaseAdapter {
	
	private static ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Empty URIs and failed loads both show the default drawable, and the same drawable stands in
	 * while loading.
	 */
	private static DisplayImageOptions options = new DisplayImageOptions.Builder()
	.showStubImage(R.drawable.events_friend_default)
	.showImageForEmptyUri(R.drawable.events_friend_default)
	.showImageOnFail(R.drawable.events_friend_default)
	.cacheInMemory()
	.cacheOnDisc()
	.displayer(new RoundedBitmapDisplayer(15))
	.bitmapConfig(Bitmap.Config.RGB_565)
	.build();
	/**
	 * One field shared across calls; each getView assigns it before reading it, so it always
	 * refers to the row being bound.
	 */
	ViewHolder holder = null;
	private Context context;
	private String[] imagesArr = null;
	

	public UserInfoGrideViewPhotosAdapter(Context context, String[] imagesArr) {
		this.context = context;
		this.imagesArr = imagesArr;
	}

	@Override
	public int getCount() {
		return imagesArr.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Recycled rows already hold their ViewHolder as tag, so the views are looked up once per
		// inflated row.
		if (convertView != null) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_grid_userimages, null);
			holder.image = (ImageView) convertView.findViewById(R.id.img_pic);
			holder.progressBar = (ProgressBar)convertView.findViewById(R.id.progressbar);
			convertView.setTag(holder);
		}
		// imagesArr[postion]代表每个路径，加载图片就要根据这个路径。
		imageLoader.displayImage(imagesArr[position], holder.image,options);
		return convertView;
	}

	class ViewHolder {
		ImageView image;
		ProgressBar progressBar;
		
	}

}
