/*
 * Adapts a list of lines that pass a station to single-text rows, each showing the item's
 * toString. convertView is reused when offered, and the list must be non-null because getCount
 * calls its size method.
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
 * 站点详情里经过该站的线路列表
 */
public class BusStationInAdapter extends BaseAdapter {
	private Context context;
	private List list;

	public BusStationInAdapter(Context context, List list) {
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
		// Only a missing convertView causes an inflate; the TextView lookup still runs on every
		// call, since no holder is kept.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.bus_stationin_item, null);
		}
		TextView text = (TextView) convertView.findViewById(R.id.z_text1);
		text.setText(list.get(position).toString());
		return convertView;
	}
}
