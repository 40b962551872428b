/*
 * Lists MovieTodayList sessions, one item_movie_today_list row per session, showing time, type,
 * language and price as given. setList swaps the list that getCount and getView read.
 */
package com.privinex.movie.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.privinex.application.R;
import com.privinex.movie.domain.MovieTodayList;

import java.util.List;

public class MovieTodayListAdapter extends BaseAdapter{
	
	private Context context;
	private List<MovieTodayList> list;

	public MovieTodayListAdapter(Context context, List<MovieTodayList> list) {
		this.context = context;
		this.list = list;
	}

	public List<MovieTodayList> getList() {
		return list;
	}

	public void setList(List<MovieTodayList> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		// The list must be non-null before the list view asks for the count.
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
		
		// Each call inflates a new row and fills it directly; convertView is not read.
		View view = View.inflate(context, R.layout.item_movie_today_list, null);
		TextView time = (TextView) view
				.findViewById(R.id.txt_today_list_time);
		TextView dimension = (TextView) view
				.findViewById(R.id.txt_today_list_dimension);
		TextView language = (TextView) view
				.findViewById(R.id.txt_today_list_language);
		TextView price = (TextView) view
				.findViewById(R.id.txt_today_list_price);

		MovieTodayList moiveTodayList = list.get(position);

		time.setText(moiveTodayList.getEvent());
		dimension.setText(moiveTodayList.getType());
		language.setText(moiveTodayList.getLanguage());
		price.setText(moiveTodayList.getPrice());
		
		return view;
	}

}
