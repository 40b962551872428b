/*
 * Supplies rows for a list of ACItem, one row per element, built from the new_square_item layout.
 * A row is inflated only when no recycled one is offered. Its background, avatar, like icon and
 * three text views are looked up once and kept in a ViewHolder tag, so later binds of a recycled
 * row reach them without findViewById. The image options and the shared ImageLoader are set up in
 * the constructor.
 */
package com.privinex.square.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.privinex.square.data.ACItem;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class NewSquareAdapter extends BaseAdapter {
	Context context;
	List<ACItem> mObjects;
	private DisplayImageOptions options;
	protected ImageLoader imageLoader;
	boolean flag;

	public NewSquareAdapter(Context context, List<ACItem> mObjects) {
		this.context = context;
		this.mObjects = mObjects;
		// The same default drawable covers loading, an empty URI and failure, and RGB_565 halves
		// the memory per pixel compared with ARGB_8888.
		options = new DisplayImageOptions.Builder()
				.showStubImage(com.privinex.application.R.drawable.nearby_default_07)
				.showImageForEmptyUri(com.privinex.application.R.drawable.nearby_default_07)
				.showImageOnFail(com.privinex.application.R.drawable.nearby_default_07).cacheInMemory()
				.cacheOnDisc().bitmapConfig(Bitmap.Config.RGB_565).build();
		imageLoader = ImageLoader.getInstance();
	}

	/**
	 * Only the reference is replaced, so call notifyDataSetChanged afterwards so the list re-reads
	 * the count.
	 */
	public void setmObjects(List<ACItem> mObjects) {
		this.mObjects = mObjects;
	}

	@Override
	public int getCount() {
		// The count follows whichever list is current; a null list throws here.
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		View view;
		// The tag is cast to this adapter's ViewHolder, so recycled rows must come from this
		// adapter.
		if (convertView != null) {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		} else {
			holder = new ViewHolder();
			view = View.inflate(context, com.privinex.application.R.layout.new_square_item, null);
			holder.newsquare_bj_image = (ImageView) view
					.findViewById(com.privinex.application.R.id.newsquare_bj_image);
			holder.newsquare_pic_image = (ImageView) view
					.findViewById(com.privinex.application.R.id.newsquare_pic_image);
			holder.newsquare_like_image = (ImageView) view
					.findViewById(com.privinex.application.R.id.newsquare_like_image);
			holder.newsquare_time_text = (TextView) view
					.findViewById(com.privinex.application.R.id.newsquare_time_text);
			holder.newsquare_like_txt = (TextView) view
					.findViewById(com.privinex.application.R.id.newsquare_like_txt);
			holder.newsquare_talk_txt = (TextView) view
					.findViewById(com.privinex.application.R.id.newsquare_talk_txt);
			
			// The holder is stored on the row so that the next time this view is recycled, the
			// lookups above are skipped.
			view.setTag(holder);
		}
		
		return view;
	}

	/**
	 * 避免重复findView
	 */
	class ViewHolder {
		ImageView newsquare_bj_image,newsquare_pic_image,newsquare_like_image;
		TextView newsquare_time_text,newsquare_like_txt,newsquare_talk_txt;
	}
}
