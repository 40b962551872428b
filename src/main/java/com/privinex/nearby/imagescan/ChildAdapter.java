/*
 * Grid adapter for one album's image paths, each cell an image plus a checkbox, with rows reused
 * through ViewHolder. The checkbox listener records checked cells by position in mSelectMap, and
 * getSelectItems reads them back in ascending order. Thumbnails come from NativeImageLoader at
 * 120x120: a bitmap it returns at once is shown directly, otherwise a default image is shown until
 * the callback finds the cell by its path tag.
 */
package com.privinex.nearby.imagescan;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;

import com.privinex.application.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 一个相册里的图片，每格可勾选
 */
public class ChildAdapter extends BaseAdapter {
	private Point mPoint = new Point(120, 120);
	// 勾选的位置
	private HashMap<Integer, Boolean> mSelectMap = new HashMap<Integer, Boolean>();
	private GridView mGridView;
	private List<String> list;
	protected LayoutInflater mInflater;

	public ChildAdapter(Context context, List<String> list, GridView mGridView) {
		this.list = list;
		this.mGridView = mGridView;
		mInflater = LayoutInflater.from(context);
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;
		String path = list.get(position);
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.grid_child_item, null);
			viewHolder = new ViewHolder();
			viewHolder.mImageView = (ImageView) convertView.findViewById(R.id.child_image);
			viewHolder.mCheckBox = (CheckBox) convertView.findViewById(R.id.child_checkbox);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// The tag is reset on every bind, so a reused cell answers only to its current path, and a
		// late callback for the old path no longer finds it.
		viewHolder.mImageView.setTag(path);
		// The old listener is removed before setChecked; otherwise restoring a reused cell's state
		// would fire the previous position's listener and change that position's selection.
		viewHolder.mCheckBox.setOnCheckedChangeListener(null);
		// Only the presence of a key counts; unchecking removes the key rather than storing false.
		viewHolder.mCheckBox.setChecked(mSelectMap.containsKey(position));
		viewHolder.mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					mSelectMap.put(position, true);
				} else {
					mSelectMap.remove(position);
				}
			}
		});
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
		// A bitmap returned at once is used directly; otherwise the placeholder stays until the
		// callback sets the real one.
		if (bitmap != null) {
			viewHolder.mImageView.setImageBitmap(bitmap);
		} else {
			viewHolder.mImageView.setImageResource(R.drawable.nearby_default_07);
		}
		return convertView;
	}

	/**
	 * @return 勾选的位置，从小到大
	 */
	public List<Integer> getSelectItems() {
		List<Integer> items = new ArrayList<Integer>();
		// Walking from 0 to size-1 gives sorted output, which iterating the HashMap would not, and
		// skips stored positions beyond the current list.
		for (int i = 0; i < list.size(); i++) {
			if (mSelectMap.containsKey(i)) {
				items.add(i);
			}
		}
		return items;
	}

	public static class ViewHolder {
		public ImageView mImageView;
		public CheckBox mCheckBox;
	}
}
