/*
 * Binds MovieInCinema items to expandable rows of item_movie_cinema_item, using a ViewHolder kept
 * in each row's tag. getView fills in the movie's name, session total, release text, duration and
 * style, and loads the first poster URL through the shared ImageLoader. It also fills the ll_add
 * container with one view per today session, built by getTV. Tapping the poster opens
 * NewMovieDetailActivity with the movie id. Tapping the data area toggles ll_add between shown and
 * hidden.
 */
package com.privinex.movie.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privinex.application.R;
import com.privinex.movie.domain.ClickData;
import com.privinex.movie.domain.MovieInCinema;
import com.privinex.movie.domain.MovieTodayList;
import com.privinex.newmovie.NewMovieDetailActivity;
import com.privinex.utils.ImageDownloader;
import com.privinex.utils.MyLog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MovieCinemaItemAdapter extends BaseAdapter{
	private static final String TAG = "MovieCinemaItemAdapter";
	private Context context;
	private List<MovieInCinema> dataList ;
	private List<ClickData> clickList = new ArrayList<ClickData>();//记录点击条目
	/**
	 * Shared by all instances: one default picture stands in while loading, for an empty URI and
	 * on failure. Bitmaps are decoded as RGB_565 and cached in memory and on disk.
	 */
	static DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showStubImage(R.drawable.news_image_news_list_item_default_pic)
			.showImageForEmptyUri(
					R.drawable.news_image_news_list_item_default_pic)
			.showImageOnFail(R.drawable.news_image_news_list_item_default_pic)
			.cacheInMemory().cacheOnDisc()
			.bitmapConfig(Bitmap.Config.RGB_565).build();
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	
	private ImageDownloader mDownloader;
	private List<MovieTodayList> movieTodayLists;
	private List<View> todayListViewList = new ArrayList<View>();
	
	public MovieCinemaItemAdapter(Context context, List<MovieInCinema> dataList){
		this.context = context;
		this.dataList = dataList;
	}

	public void setClickList(List<ClickData> clickList) {
		this.clickList = clickList;
	}
	
	public List<MovieInCinema> getDataList() {
		return dataList;
	}

	public void setDataList(List<MovieInCinema> dataList) {
		this.dataList = dataList;
	}

	public List<MovieTodayList> getMovieTodayLists() {
		return movieTodayLists;
	}

	public void setMovieTodayLists(List<MovieTodayList> movieTodayLists) {
		this.movieTodayLists = movieTodayLists;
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
	 * Caches a row's child views so a recycled row skips the findViewById lookups; it is stored as
	 * the row's tag.
	 */
	class ViewHolder{
		ImageView pic;
		TextView name;
		TextView limit;
		TextView showTime;
		TextView time;
		TextView type;
		TextView surplus;//剩余场次
		LinearLayout ll_add;
		LinearLayout ll_title;
		RelativeLayout data_layout;
		}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		View view;
		
		// A recycled row already carries the holder that was set as its tag when it was first
		// inflated below.
		if (convertView != null) {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		} else {
			holder = new ViewHolder();
			view = View.inflate(context, R.layout.item_movie_cinema_item, null);
			holder.pic = (ImageView) view.findViewById(R.id.img_pic);
			holder.name = (TextView) view.findViewById(R.id.txt_comingsoon_name);
			holder.limit = (TextView) view.findViewById(R.id.txt_limit);
			holder.showTime = (TextView) view.findViewById(R.id.txt_showtime);
			holder.time = (TextView) view.findViewById(R.id.txt_time);
			holder.type = (TextView) view.findViewById(R.id.txt_comingsoon_type);
			holder.surplus = (TextView) view.findViewById(R.id.txt_surplus);
			holder.ll_add = (LinearLayout) view.findViewById(R.id.ll_add);
			holder.ll_title = (LinearLayout) view.findViewById(R.id.ll_line_list_item);
			// ll_add is hidden only when a row is first inflated; a recycled row keeps whatever
			// visibility its last toggle left.
			holder.ll_add.setVisibility(View.GONE);
			holder.data_layout = (RelativeLayout) view.findViewById(R.id.my_daxy);
			view.setTag(holder);
		}
		
		final MovieInCinema movieInCinema = dataList.get(position);

		// The session total gets 场 appended, e.g. 12 is shown as "12场".
		holder.limit.setText(String.valueOf(movieInCinema.getEventTotle())+"场");
		holder.name.setText(movieInCinema.getName());
		
		holder.showTime.setText(movieInCinema.getShowtimes()+"上映");
		holder.time.setText(movieInCinema.getDuration());
		holder.type.setText(movieInCinema.getStyle());
		
		List<MovieTodayList> list = new ArrayList<MovieTodayList>();
		list.clear();
		list = dataList.get(position).getMovieTodayList();
		// A null today list is shown as 0 remaining, the same as an empty one; e.g. 3 sessions
		// give "剩3场".
		if(list != null ){
			holder.surplus.setText("剩"+list.size()+"场");
		}else{
			holder.surplus.setText("剩0场");
		}
		// Recycled rows keep their children, so the previous movie's session views are removed
		// first; then one fresh view is added per session.
		holder.ll_add.removeAllViews();
		if(list != null) {
			for (int i = 0 ; i < list.size() ; i++){
				holder.ll_add.addView(getTV(list.get(i)));
			}
		}

		String imageUrl = movieInCinema.getPoster();
		String[] urlArr = null;
		// A poster field may hold several URLs joined by ';', and only the first is shown, e.g.
		// "a.jpg;b.jpg" shows a.jpg. The poster string must not be null.
		if(imageUrl.contains(";")){
			urlArr = imageUrl.split(";");
		}else{
			urlArr = new String[1];
			urlArr[0] = imageUrl;
		}
		
		imageLoader.displayImage(urlArr[0], holder.pic, options);
		holder.pic.setOnClickListener(new View.OnClickListener() {

			

			@Override
			public void onClick(View v) {
				
				Intent intent = new Intent(context,
						NewMovieDetailActivity.class);
				// position is captured as final, so on each tap the click reads whatever item
				// dataList holds at that index.
				intent.putExtra("id", dataList.get(position).getId());

				context.startActivity(intent);
			}
		});
		
		// This final copy lets the listener toggle the ll_add of the row it was set on.
		final ViewHolder holder1 = holder;
		holder.data_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each tap flips ll_add between GONE and VISIBLE.
				int visible = holder1.ll_add.getVisibility();

				if(visible == View.GONE){
					holder1.ll_add.setVisibility(View.VISIBLE);
				}else{
					holder1.ll_add.setVisibility(View.GONE);
				}
			}
		});
		
		return view;
	}
	
	
	
	/**
	 * Inflates a fresh item_movie_today_list view and fills time, type, language and price from
	 * one session; the price is shown exactly as the session gives it.
	 */
	public View getTV(MovieTodayList item){
		View view = View.inflate(context, R.layout.item_movie_today_list, null);
		TextView time = (TextView) view
				.findViewById(R.id.txt_today_list_time);
		TextView _3d = (TextView) view
				.findViewById(R.id.txt_today_list_dimension);
		TextView language = (TextView) view
				.findViewById(R.id.txt_today_list_language);
		TextView price = (TextView) view
				.findViewById(R.id.txt_today_list_price);
		time.setText(item.getEvent());
		_3d.setText(item.getType());
		language.setText(item.getLanguage());
		price.setText(item.getPrice());
		return view;
	}
	
	/**
	 * 将 movieTodayLists 中指定下标的场次添加到 ll_add 中
	 */
	private void addView(LinearLayout ll_add,int listViewPosition,int sonItemPosition) {
		View view = View.inflate(context, R.layout.item_movie_today_list, null);
		TextView time = (TextView) view
				.findViewById(R.id.txt_today_list_time);
		TextView dimension = (TextView) view
				.findViewById(R.id.txt_today_list_dimension);
		TextView language = (TextView) view
				.findViewById(R.id.txt_today_list_language);
		TextView price = (TextView) view
				.findViewById(R.id.txt_today_list_price);
		// The session is looked up in movieTodayLists by sonItemPosition, so setMovieTodayLists
		// must have been called with a list long enough for that index.
		MovieTodayList movieTodayList = movieTodayLists.get(sonItemPosition);
		time.setText(movieTodayList.getEvent());
		dimension.setText(movieTodayList.getType());
		language.setText(movieTodayList.getLanguage());
		// The price is wrapped in currency text, e.g. 35 is shown as "￥35元".
		price.setText("￥"+movieTodayList.getPrice()+"元");
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// The index is stored in the tag and read back on click for the debug log.
		view.setTag(new Integer(sonItemPosition));
		view.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Integer index = (Integer) view.getTag();
				MyLog.d(TAG, "内部"+index+"响应了");
			}
		});
		// Only the view for the last session in movieTodayLists gets the movie_child_item_last
		// background.
		if(movieTodayLists != null && sonItemPosition == movieTodayLists.size()-1){
			view.setBackgroundResource(R.drawable.movie_child_item_last);
		}
		
		ll_add.addView(view, params);
		// Each view added here is also kept in todayListViewList.
		todayListViewList.add(view);
		
	}
}
