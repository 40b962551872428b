/*
 * Lists NSComment entries, each with a nickname, a date, the content and a round avatar. Tapping
 * the avatar opens UserInfoActivity for the comment's author. Rows come from item_ns_commnet with
 * a ViewHolder cached in the tag. The image options are built once in the constructor and shared
 * by all rows.
 */
package com.privinex.square.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.privinex.square.UserInfoActivity;
import com.privinex.square.data.NSComment;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

public class NSCommentAdapter extends BaseAdapter {
	Context context;
	List<NSComment> mObjects;
	private DisplayImageOptions options;
	protected ImageLoader imageLoader;

	public NSCommentAdapter(Context context, List<NSComment> mObjects) {
		this.context = context;
		this.mObjects = mObjects;
		// RoundedBitmapDisplayer(90) uses a radius large enough to make a typical small avatar
		// look circular.
		options = new DisplayImageOptions.Builder()
				.showStubImage(com.privinex.application.R.drawable.nearby_default_07)
				.showImageForEmptyUri(com.privinex.application.R.drawable.nearby_default_07)
				.showImageOnFail(com.privinex.application.R.drawable.nearby_default_07).cacheInMemory()
				.displayer(new RoundedBitmapDisplayer(90))
				.cacheOnDisc().bitmapConfig(Bitmap.Config.RGB_565).build();
		// getInstance returns the app-wide loader, which must have been configured with init
		// before displayImage is called.
		imageLoader = ImageLoader.getInstance();
	}

	@Override
	public int getCount() {
		return mObjects.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		View view;
		if (convertView != null) {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		} else {
			holder = new ViewHolder();
			view = View.inflate(context, com.privinex.application.R.layout.item_ns_commnet, null);
			holder.nickname = (TextView) view.findViewById(com.privinex.application.R.id.ns_commnt_nickname);
			holder.date = (TextView) view.findViewById(com.privinex.application.R.id.ns_commnt_date);
			holder.content = (TextView) view.findViewById(com.privinex.application.R.id.ns_commnt_content);
			holder.image = (ImageView) view.findViewById(com.privinex.application.R.id.ns_commnet_pic);
			view.setTag(holder);
		}
		// The item is final so that the click listener below can capture the comment bound at this
		// moment.
		final NSComment item = mObjects.get(position);
		holder.nickname.setText(item.nickname);
		holder.date.setText(item.date);
		holder.content.setText(item.content);
		imageLoader.displayImage(item.pic, holder.image, options);
		
		// A new listener is attached on every bind, replacing the one a recycled row held, so a
		// tap always uses the uid of the comment now shown.
		holder.image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(context, UserInfoActivity.class);
				// The author's uid travels under the key "id".
				intent.putExtra("id", item.uid);
				context.startActivity(intent);
			}
		});
		return view;
	}

	class ViewHolder {
		TextView nickname, date, content;
		ImageView image;
	}
}
