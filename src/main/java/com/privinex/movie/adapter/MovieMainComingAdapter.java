/*
 * Binds PlayingMovie items to rows of item_list_movie, in one of two modes fixed at construction.
 * In showing mode the count line gives how many cinemas and sessions play the movie. In coming
 * mode it gives how many people expect it, and it is hidden when that text is 暂无. The status icon
 * follows the adapter-wide isShowing flag, the 3D label follows each movie's d3 value, and the
 * poster loads through the shared ImageLoader.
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
import com.privinex.movie.domain.PlayingMovie;
import com.privinex.utils.MyLog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MovieMainComingAdapter extends BaseAdapter {
	/**
	 * Chooses what the count line shows: showing for cinema and session totals, coming for
	 * expected viewers.
	 */
	public enum MovieListMode {
		showing, coming;
	}

	private final String tag = this.getClass().getName();
	/**
	 * This empty list is replaced by the constructor argument.
	 */
	private List<PlayingMovie> dataList = new ArrayList<PlayingMovie>();
	private Context context;

	private static DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showStubImage(R.drawable.bg_movie_poster_null)
			.showImageForEmptyUri(R.drawable.bg_movie_poster_null)
			.showImageOnFail(R.drawable.bg_movie_poster_null).cacheInMemory()
			.cacheOnDisc().bitmapConfig(Bitmap.Config.RGB_565).build();
	private ImageLoader UILimageLoader = ImageLoader.getInstance();
	private MovieListMode movieListMode;
	/**
	 * Applies to every row and is read in getView, so rows already on screen change only when they
	 * are drawn again.
	 */
	private boolean isShowing = false;

	public MovieMainComingAdapter(List<PlayingMovie> dataList, Context context,
			MovieListMode mode) {
		this.dataList = dataList;
		this.context = context;
		this.movieListMode = mode;
	}

	public void setDataList(List<PlayingMovie> dataList) {
		this.dataList = dataList;
	}

	public void setShowing(boolean isShowing) {
		this.isShowing = isShowing;
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	class ViewHolder {
		ImageView pic;
		TextView name;
		TextView actor;
		TextView time;
		TextView type;
		TextView showNum;
		ImageView showStatus;
		TextView d2;
		TextView d3;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		View view;

		if (convertView == null) {
			holder = new ViewHolder();
			view = View.inflate(context, R.layout.item_list_movie, null);

			holder.pic = (ImageView) view
					.findViewById(R.id.img_item_list_movie_pic);

			holder.name = (TextView) view
					.findViewById(R.id.txt_item_list_movie_name);

			holder.actor = (TextView) view
					.findViewById(R.id.txt_item_list_movie_actor);

			holder.time = (TextView) view
					.findViewById(R.id.txt_item_list_movie_time);

			holder.type = (TextView) view
					.findViewById(R.id.txt_item_list_movie_type);

			holder.showNum = (TextView) view
					.findViewById(R.id.txt_item_list_movie_showNum);

			holder.showStatus = (ImageView) view
					.findViewById(R.id.img_item_list_movie_showStatus);

			holder.d2 = (TextView) view
					.findViewById(R.id.txt_item_list_movie_2d);
			holder.d3 = (TextView) view
					.findViewById(R.id.txt_item_list_movie_3d);

			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		}

		PlayingMovie moive = dataList.get(position);
		holder.name.setText(moive.getName());
		holder.time.setText(moive.getDuration());
		holder.type.setText(moive.getStyle());

		holder.actor.setText(moive.getActor());

		if (movieListMode == MovieListMode.showing) {
			// 上映的条目
			holder.showNum.setText(String.format("%s家影院上映%s场",
					moive.getCinemaTotle(), moive.getEventTotle()));

		} else {
			// 即将上映的条目
			String people = moive.getPeople();

			// The line is made INVISIBLE rather than GONE, so it keeps its space. It is set
			// VISIBLE again for other values because rows are recycled.
			if ("暂无".equals(people)) {
				holder.showNum.setVisibility(View.INVISIBLE);
			} else {
				holder.showNum.setVisibility(View.VISIBLE);
				// Example: "300" is shown as "300人期待".
				holder.showNum.setText(String.format("%s人期待",
						people));
			}
			
		}

		MyLog.v(tag, "isShowing >>> " + isShowing);

		if (isShowing) {
			holder.showStatus.setVisibility(View.VISIBLE);
		} else {
			holder.showStatus.setVisibility(View.INVISIBLE);
		}
		int d3 = moive.getD3();
		// Only a d3 value of 1 shows the 3D label; the d2 label is not changed here.
		if (d3 == 1) {
			holder.d3.setVisibility(View.VISIBLE);
		} else {
			holder.d3.setVisibility(View.GONE);
		}

		// The whole poster string is passed as the URL, with no splitting on ';'.
		UILimageLoader.displayImage(moive.getPoster(), holder.pic, options);

		return view;
	}

}
