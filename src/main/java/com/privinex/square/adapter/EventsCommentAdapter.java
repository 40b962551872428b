/*
 * Shows event comments from a list of EventsCommentItem. Each row holds a nickname, the content,
 * the time added and a picture with corners rounded to a radius of 10. Rows are inflated from
 * item_events_detail only when no recycled view is offered, and their child views are cached in a
 * ViewHolder tag. getItem returns the list element and getItemId its position, so item-click
 * callbacks receive usable values.
 */
package com.privinex.square.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privinex.application.R;
import com.privinex.square.data.EventsCommentItem;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;

public class EventsCommentAdapter extends BaseAdapter {
	Context context;
	/**
	 * The constructor replaces this empty list with its argument and keeps it by reference, so
	 * later changes to the caller's list appear after notifyDataSetChanged.
	 */
	ArrayList<EventsCommentItem> dataList = new ArrayList<EventsCommentItem>();
	public ImageLoader imageLoader = ImageLoader.getInstance();
	public DisplayImageOptions options;

	public EventsCommentAdapter(Context context,
			ArrayList<EventsCommentItem> dataList) {
		this.context = context;
		this.dataList = dataList;
		// RoundedBitmapDisplayer(10) rounds the picture's corners with a 10-pixel radius. The
		// default drawable stands in while loading, for an empty URI and on failure.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.events_friend_default)
				.showImageForEmptyUri(R.drawable.events_friend_default)
				.showImageOnFail(R.drawable.events_friend_default)
				.cacheInMemory().cacheOnDisc()
				.displayer(new RoundedBitmapDisplayer(10))
				.bitmapConfig(Bitmap.Config.RGB_565).build();

	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int arg0) {
		// A position outside the list throws IndexOutOfBoundsException.
		return dataList.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int arg0, View arg1, ViewGroup arg2) {
		ViewHolder holder = null;
		View view;
		if (arg1 != null) {
			view = arg1;
			holder = (ViewHolder) view.getTag();
		} else {
			holder = new ViewHolder();
			view = LayoutInflater.from(context).inflate(
					R.layout.item_events_detail, null);

			holder.item_events_name = (TextView) view
					.findViewById(R.id.item_events_name);
			holder.item_events_content = (TextView) view
					.findViewById(R.id.item_events_content);

			holder.item_events_date = (TextView) view
					.findViewById(R.id.item_events_date);

			holder.item_events_image = (ImageView) view
					.findViewById(R.id.item_events_image);

			view.setTag(holder);
		}
		// "暂无" marks a comment with no picture, so no load is started and a recycled row is reset
		// to the default image.
		if (!"暂无".equals(dataList.get(arg0).picture)) {
			imageLoader.displayImage(dataList.get(arg0).picture,
					holder.item_events_image, options);
		} else {
			imageLoader.displayImage(null, holder.item_events_image, options);
		}
		// All three text fields are set on every bind, so a recycled row never shows an earlier
		// comment's text.
		holder.item_events_name.setText(dataList.get(arg0).nickname);
		holder.item_events_content.setText(dataList.get(arg0).content);
		holder.item_events_date.setText(dataList.get(arg0).addtime);
		return view;
	}

	class ViewHolder {
		TextView item_events_name;
		TextView item_events_content;
		TextView item_events_date;
		LinearLayout item_events_gender_line;
		ImageView item_events_gender_image;
		TextView item_events_gender_text;
		ImageView item_events_image;
	}
}
