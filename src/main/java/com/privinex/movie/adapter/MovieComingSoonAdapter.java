/*
 * Binds MovieComingSoon items to rows of item_movie_home_comingsoon, reusing rows through a
 * ViewHolder stored as each row's tag. Each row shows the name, expected-viewer text, director and
 * style. It also shows a month and day badge split from the release text, and the first poster URL
 * loaded through ImageLoader with a placeholder. setDataList swaps the backing list that getCount
 * and getView read.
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
import com.privinex.movie.domain.MovieComingSoon;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MovieComingSoonAdapter extends BaseAdapter {
	private static final String TAG = "MovieComingSoonAdapter";
	private Context context;
	private List<MovieComingSoon> dataList;
	
	DisplayImageOptions options;
	private ImageLoader imageLoader = ImageLoader.getInstance();

	public MovieComingSoonAdapter(Context context, List<MovieComingSoon> datas) {
		this.context = context;
		this.dataList = datas;
		
		// Options are built per instance: one placeholder covers loading, empty URIs and failures.
		// Bitmaps are decoded as RGB_565 and cached in memory and on disk.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.bg_movie_poster_null)
				.showImageForEmptyUri(R.drawable.bg_movie_poster_null)
				.showImageOnFail(R.drawable.bg_movie_poster_null).cacheInMemory()
				.cacheOnDisc().bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	public void setDataList(List<MovieComingSoon> dataList) {
		this.dataList = dataList;
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Holds a row's child views; it is set as the row's tag when the row is inflated and read back
	 * when the row is recycled.
	 */
	class ViewHolder {
		TextView month;
		TextView day;
		ImageView pic;
		TextView name;
		TextView thinksee;
		TextView director;
		TextView style;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		View view;

		if (convertView != null) {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		} else {
			holder = new ViewHolder();
			view = View.inflate(context, R.layout.item_movie_home_comingsoon,
					null);
			holder.month = (TextView) view
					.findViewById(R.id.txt_movie_home_comingsoon_month);

			holder.day = (TextView) view
					.findViewById(R.id.txt_movie_home_comingsoon_day);

			holder.pic = (ImageView) view
					.findViewById(R.id.img_comingsoon_small_pic);

			holder.name = (TextView) view
					.findViewById(R.id.txt_comingsoon_name);

			holder.thinksee = (TextView) view
					.findViewById(R.id.txt_comingsoon_thinksee);

			holder.director = (TextView) view
					.findViewById(R.id.txt_comingsoon_daoyan);

			holder.style = (TextView) view
					.findViewById(R.id.txt_comingsoon_type);

			view.setTag(holder);
		}

		View viewLine = view.findViewById(R.id.view_home_line);

		MovieComingSoon movieComingSoon = dataList.get(position);

		holder.name.setText(movieComingSoon.getName());

		String people = movieComingSoon.getPeople();

		// "暂无" means no data, so the count is hidden. Otherwise it is made visible again, so a
		// recycled row shows its count.
		if ("暂无".equals(people)) {
			holder.thinksee.setVisibility(View.GONE);
		} else {
			holder.thinksee.setVisibility(View.VISIBLE);
			holder.thinksee.setText(people);
		}
		// The director name is prefixed with the label 导演:.
		holder.director.setText("导演:" + movieComingSoon.getDirector());
		holder.style.setText(movieComingSoon.getStyle());

		String showtimes = movieComingSoon.getShowtimes();

		

		// 格式如 yyyy-MM-dd
		String[] dateArr = showtimes.split("-");
		// With fewer than three parts the badge is left untouched. A recycled row then keeps the
		// previous movie's month and day. Parts whose middle is 09 and last is 15 show 9月 and 15;
		// the day keeps any leading zero. showtimes must not be null.
		if (dateArr.length >= 3) {

			String month = dateArr[1];
			if (month.startsWith("0")) {
				// 去掉0
				month = month.substring(1);
			}

			holder.month.setText(month + "月");
			holder.day.setText(dateArr[2]);
		}

		String imageUrl = movieComingSoon.getPoster();
		String[] urlArr = null;
		// Only the first ';'-separated poster URL is displayed; a value without ';' is used whole.
		if (imageUrl.contains(";")) {
			urlArr = imageUrl.split(";");
		} else {
			urlArr = new String[1];
			urlArr[0] = imageUrl;
		}
		imageLoader.displayImage(urlArr[0], holder.pic, options);

		return view;
	}

}
