/*
 * Supplies gallery items for a list of SameCityItem. Each item is a centred TextView in black text
 * that shows the item's name over a default picture background.
 */
package com.privinex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.TextView;

import com.privinex.application.R;
import com.privinex.data.SameCityItem;

import java.util.ArrayList;

/**
 * 同城活动顶部画廊：每项显示活动类型名。
 */
public class ImageAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<SameCityItem> list;

	public ImageAdapter(Context context, ArrayList<SameCityItem> list) {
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
		// A new TextView is built on every call and convertView is ignored, so no state from a
		// recycled view carries over between positions.
		TextView view = new TextView(context);
		// Gallery.LayoutParams match the Gallery parent, and MATCH_PARENT in both directions makes
		// each item fill it.
		view.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		view.setGravity(Gravity.CENTER);
		view.setBackgroundResource(R.drawable.news_image_news_list_item_default_pic);
		view.setTextColor(Color.BLACK);
		view.setText(list.get(position).name);
		return view;
	}
}
