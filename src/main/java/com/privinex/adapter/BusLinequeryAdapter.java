/*
 * Adapts a list of stops to rows that show a 1-based sequence number and the item's toString text.
 * It reuses convertView when one is offered. getCount reads list.size(), so the list passed to the
 * constructor must be non-null.
 */
package com.privinex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.privinex.application.R;

import java.util.List;

/**
 * 线路详情的站点列表，按顺序给站点编号
 */
public class BusLinequeryAdapter extends BaseAdapter {
	private Context context;
	private List list;

	public BusLinequeryAdapter(Context context, List list) {
		super();
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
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
		if (convertView == null) {
			// New rows are inflated only when no recycled view is offered, but the two TextViews
			// are looked up on every call.
			convertView = LayoutInflater.from(context).inflate(R.layout.bus_linequery_item, null);
		}
		TextView text1 = (TextView) convertView.findViewById(R.id.x_text1);
		TextView text2 = (TextView) convertView.findViewById(R.id.x_text2);
		// position starts at 0, so the first stop shows "1". Appending "" makes a String, so
		// setText does not treat the number as a resource id.
		text1.setText((position + 1) + "");
		// Any element type works, because only toString is used.
		text2.setText(list.get(position).toString());
		return convertView;
	}
}
