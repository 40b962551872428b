/*
 * Binds a list of MovieCinema items to rows of item_movie_cinema, one row per cinema in list
 * order. Each row shows the cinema's name and address. It also shows a round icon only when the
 * cinema's count equals 4, and an "usually" icon when isShowLocal is true. The constructor keeps
 * the caller's list by reference, so later changes to it appear when the list view next asks for
 * rows.
 */
package com.privinex.movie.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.privinex.application.R;
import com.privinex.movie.domain.MovieCinema;

import java.util.ArrayList;

public class MovieCinemaAdapter extends BaseAdapter{
	
	private Context context;
	private ArrayList<MovieCinema> list;

	public MovieCinemaAdapter(Context context,
			ArrayList<MovieCinema> MovieCreameAllDatalist) {
		this.context = context;
		this.list = MovieCreameAllDatalist;
	}

	@Override
	public int getCount() {
		// The row count comes straight from the list passed to the constructor, so that list must
		// not be null.
		return list.size();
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
		
		
		MovieCinema movieCinema = list.get(position);
		
		
		// Only a null convertView inflates a new row; a recycled row is reused and its views are
		// set again below.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_movie_cinema, null);
		} 
		
		ImageView img = (ImageView) convertView.findViewById(R.id.movieImageRound);
		// Both states are set, since a recycled row may carry the icon from an earlier cinema whose
		// count was 4.
		if(movieCinema.getCount()==4){
			img.setVisibility(View.VISIBLE);
		}else{
			img.setVisibility(View.GONE);
		}
		
		TextView txt_cinema_name = (TextView) convertView.findViewById(R.id.txt_cinema_name);
		TextView txt_cinema_address = (TextView) convertView.findViewById(R.id.txt_cinema_address);
		ImageView img_cinema_usually = (ImageView) convertView.findViewById(R.id.img_cinema_usually);
		// When showLocalCount is 0 the icon gets the ic_ususlly_2 background; for any other count
		// its background is not changed here, only its visibility.
		if(movieCinema.isShowLocal()){
			int showCount = movieCinema.getShowLocalCount();
			if(showCount == 0){
				img_cinema_usually.setBackgroundResource(R.drawable.ic_ususlly_2);
			}
			img_cinema_usually.setVisibility(View.VISIBLE);
		}else{
			img_cinema_usually.setVisibility(View.GONE);
		}
		
		
		txt_cinema_name.setText(movieCinema.getName());
		txt_cinema_address.setText(movieCinema.getAddress());
		
		return convertView;
	}

}
