/*
 * Binds a list of PlayingMovie objects to movie rows in an Android list. The constructor and
 * setData both store the list and a boolean mode flag, and setData also redraws the list. getView
 * reuses rows through a ViewHolder kept in the view tag, loads the poster through a shared
 * ImageLoader, and uses the flag to pick one of two bottom layouts.
 */
package com.privinex.newmovie.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privinex.application.R;
import com.privinex.movie.domain.PlayingMovie;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

/**
 * 电影列表适配器
 */
public class NewMovieAdapter extends BaseAdapter {

	Context context;
	List<PlayingMovie> mObjects;
	 /**
	  * When true, each row shows the nm_one_kind layout and hides nm_kind_two; when false, the
	  * reverse.
	  */
	 boolean flag;
	public NewMovieAdapter(Context context,
			List<PlayingMovie> mObjects, boolean flag) {
		this.context = context;
		this.mObjects = mObjects;
		this.flag = flag;
		
		imageLoader = ImageLoader.getInstance();
		// Built once and shared by every row: the null-poster drawable is shown while loading, for
		// an empty URL and on failure, and bitmaps are cached in memory and on disc.
		options = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.bg_movie_poster_null)
		.showImageForEmptyUri(R.drawable.bg_movie_poster_null)
		.showImageOnFail(R.drawable.bg_movie_poster_null)
		.cacheInMemory()
		.cacheOnDisc()
		.displayer(new RoundedBitmapDisplayer(5))
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();
	}

    public void setData(List<PlayingMovie> list,boolean flag) {
    	this.mObjects = list;
    	this.flag = flag;
        notifyDataSetChanged();
    }
	
	@Override
	public int getCount() {
		return mObjects.size();
	}

	@Override
	public Object getItem(int position) {
		// Null for every position, so callers read items from the list they passed in.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		ViewHolder holder;
		// A recycled row already carries its ViewHolder in its tag, so the findViewById lookups
		// run only for newly inflated rows.
		if (convertView != null) {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		} else {
			view = View.inflate(context, R.layout.item_sy_moive, null);
			holder = new ViewHolder();
			holder.movie_pic = (ImageView) view.findViewById(R.id.nm_pic);
			holder.name = (TextView) view.findViewById(R.id.movie_name);
			holder.moive_type = (ImageView) view.findViewById(R.id.movie_play_type);
			holder.movie_mark = (TextView) view.findViewById(R.id.movie_level_mark);
			holder.movie_simple_desc =  (TextView) view.findViewById(R.id.movie_simple_desc);
			holder.movie_play_type =  (TextView) view.findViewById(R.id.movie_kind_type);
			holder.cinema_count =  (TextView) view.findViewById(R.id.cinema_play_count);
			holder.movie_count =  (TextView) view.findViewById(R.id.movie_play_count);
			holder.mKind_One =  (RelativeLayout) view.findViewById(R.id.nm_one_kind);
			holder.mKind_Two =  (TextView) view.findViewById(R.id.nm_kind_two);
			view.setTag(holder);
		}

		final PlayingMovie item = mObjects.get(position);
		String pic_url = item.getPoster();
		
		imageLoader.displayImage(pic_url, holder.movie_pic, options);
		holder.name.setText(item.getName());
		// Concatenating with "" compares getD3 as text; only the exact string "0" hides the 3D
		// badge.
		if(!(item.getD3()+"").equals("0")){
			holder.moive_type.setImageResource(R.drawable.ic_cinema_3d);
			holder.moive_type.setVisibility(View.VISIBLE);
		}else{
			holder.moive_type.setVisibility(View.GONE);
		}
		String mark = item.getFraction();
		// The placeholder "暂无" becomes "暂无评分"; any other value gets "分" appended, e.g. "8.5" shows
		// "8.5分".
		if(!mark.equals("暂无")){
			holder.movie_mark.setText(mark+"分");
		}else{
			holder.movie_mark.setText("暂无评分");
		}
		holder.movie_simple_desc.setText(item.getIntroduction());
		holder.movie_play_type.setText(item.getStyle());
		String c_c = item.getCinemaTotle();
		// A missing cinema count is shown as "0" instead of the placeholder text.
		if(c_c.equals("暂无")) c_c = "0";
		holder.movie_count.setText(item.getEventTotle());
		holder.cinema_count.setText(c_c);
		if(flag){
			holder.mKind_One.setVisibility(View.VISIBLE);
			holder.mKind_Two.setVisibility(View.GONE);
		}else{
			holder.mKind_One.setVisibility(View.GONE);
			holder.mKind_Two.setVisibility(View.VISIBLE);
		}
		return view;
	}
	
	protected ImageLoader imageLoader;
    private DisplayImageOptions options;

	class ViewHolder {
		ImageView movie_pic,moive_type;
		TextView name,movie_mark,movie_simple_desc,movie_play_type,cinema_count,movie_count,mKind_Two;
		RelativeLayout mKind_One;
	}

}
