/*
 * Binds MovieStoreItem entries to rows of item_movie_store, reading each item's public fields.
 * Each row shows the name, director and actors, a month and day badge from the showtiem field, and
 * a poster. The poster URL is the part of imagepath before the first ';', loaded through the
 * shared ImageLoader with a default picture.
 */
package com.privinex.movie.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.privinex.application.R;
import com.privinex.data.MovieStoreItem;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MovieStoreAdapter extends BaseAdapter {
	/**
	 * Shared by all instances: bg_news_list_default stands in while loading, for empty URIs and on
	 * failure. Bitmaps are cached in memory and on disk.
	 */
	static DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showStubImage(R.drawable.bg_news_list_default)
			.showImageForEmptyUri(R.drawable.bg_news_list_default)
			.showImageOnFail(R.drawable.bg_news_list_default).cacheInMemory()
			.cacheOnDisc().bitmapConfig(Bitmap.Config.RGB_565).build();
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	Context context;
	List<MovieStoreItem> mObjects;

	public MovieStoreAdapter(Context context, List<MovieStoreItem> mObjects) {
		this.context = context;
		this.mObjects = mObjects;

	}

	@Override
	public int getCount() {
		return mObjects.size();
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
		ViewHolder holder = new ViewHolder();
		View view;
		// A recycled row reuses the holder stored in its tag.
		if (convertView != null) {
			view = convertView;
			holder = (ViewHolder) view.getTag();

		} else {
			view = View.inflate(context, R.layout.item_movie_store, null);
			holder.MovieName_txt = (TextView) view
					.findViewById(R.id.movie_store_name);
			holder.Day_txt = (TextView) view.findViewById(R.id.movie_store_day);
			holder.Month_txt = (TextView) view
					.findViewById(R.id.movie_store_month);
			holder.Director_txt = (TextView) view
					.findViewById(R.id.movie_store_director);
			holder.MoviePicture = (ImageView) view
					.findViewById(R.id.movie_store_img2);
			holder.Actor_txt = (TextView) view
					.findViewById(R.id.movie_store_actor);
			view.setTag(holder);
		}
		MovieStoreItem item = mObjects.get(position);
		holder.MovieName_txt.setText(item.moviename);
		holder.Director_txt.setText(item.director);
		holder.Actor_txt.setText(item.actor);
		// The default picture is set first, so a recycled row does not show the previous poster
		// while the new one loads.
		holder.MoviePicture.setImageResource(R.drawable.bg_news_list_default);

		String showtimes = item.showtiem;
		String imagepath = item.imagepath;
		// The path is cut at the first ';', e.g. "a.jpg;b.jpg" becomes "a.jpg"; a path without ';'
		// is used whole. imagepath must not be null.
		if (imagepath.contains(";")) {
			int index = imagepath.indexOf(";");
			imagepath = imagepath.substring(0, index);
		}

		// Same yyyy-MM-dd assumption: a leading zero is dropped from the month, and the badge is
		// left untouched when it does not have three '-' parts.
		String[] dateArr = showtimes.split("-");
		if (dateArr.length >= 3) {
			String month = dateArr[1];
			if (month.startsWith("0")) {
				// 去掉0
				month = month.substring(1);
			}

			holder.Month_txt.setText(month + "月");
			holder.Day_txt.setText(dateArr[2]);
		}
		imageLoader.displayImage(imagepath, holder.MoviePicture, options);

		return view;
	}

	/**
	 * Holds the row's child views and is set as the row's tag.
	 */
	class ViewHolder {
		TextView MovieName_txt, Day_txt, Month_txt, Director_txt, Actor_txt;
		ImageView MoviePicture;
	}

}
