/*
 * Grid adapter for the pictures chosen for a new topic, held as Files in mObjects. Each cell gets
 * its thumbnail from NativeImageLoader: a bitmap returned at once is shown, otherwise a default
 * image is shown and the callback later finds the cell by its path tag. While fewer than MAX_COUNT
 * files are held, an extra add cell follows them.
 */
package com.privinex.nearby.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.privinex.application.R;
import com.privinex.nearby.imagescan.NativeImageLoader;

import java.io.File;
import java.util.ArrayList;

/**
 * 发布话题时选好的图片，最后一格是"添加图片"(满9张时不再显示)
 */
public class SendAdapter extends BaseAdapter {
	private static final int MAX_COUNT = 9;
	protected LayoutInflater mInflater;
	ArrayList<File> mObjects;
	GridView mGridView;
	private Point mPoint = new Point(0, 0);

	public SendAdapter(Context context, ArrayList<File> mObjects, GridView mGridView) {
		this.mObjects = mObjects;
		this.mGridView = mGridView;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// For example, 3 files give 4 cells, the last being the add cell; 9 files give 9 cells and
		// no add cell.
		return mObjects.size() < MAX_COUNT ? mObjects.size() + 1 : mObjects.size();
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
		// A new view is inflated for every cell, and convertView is not reused.
		convertView = mInflater.inflate(R.layout.item_nearb_default, null);
		ImageView img = (ImageView) convertView.findViewById(R.id.item_nearby_image);
		// A position equal to the file count can only be the add cell, since getCount adds that
		// extra cell only below MAX_COUNT.
		if (position == mObjects.size()) {
			img.setImageResource(R.drawable.ic_nearby_add);
			return convertView;
		}
		String path = mObjects.get(position).getPath();
		// The tag lets the async callback find this ImageView by path in the grid; if the view is
		// no longer there, findViewWithTag returns null and the bitmap is dropped.
		img.setTag(path);
		Bitmap bitmap = NativeImageLoader.getInstance().loadNativeImage(path, mPoint,
				new NativeImageLoader.NativeImageCallBack() {
					@Override
					public void onImageLoader(Bitmap bitmap, String path) {
						ImageView mImageView = (ImageView) mGridView.findViewWithTag(path);
						if (bitmap != null && mImageView != null) {
							mImageView.setImageBitmap(bitmap);
						}
					}
				});
		if (bitmap != null) {
			img.setImageBitmap(bitmap);
		} else {
			img.setImageResource(R.drawable.nearby_default_07);
		}
		return convertView;
	}
}
