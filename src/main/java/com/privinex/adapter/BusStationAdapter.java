/*
 * Shows one row per BusStationData: the station name twice (the second time after a fixed prefix)
 * and the first route from its ';'-separated line list followed by a fixed suffix.
 */
package com.privinex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.privinex.application.R;
import com.privinex.data.BusStationData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BusStationAdapter extends BaseAdapter {
	
	private Context context;
	private ArrayList<BusStationData> list =new ArrayList<BusStationData>();
	private ArrayList list1 = new ArrayList();
	private Map<String, String> map = new HashMap<String, String>();
	
	
	public BusStationAdapter(Context context,
			ArrayList<BusStationData> list) {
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
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.bus_station_item, null);
			}
		
		TextView text1 = (TextView)convertView.findViewById(R.id.z_text1);
		TextView text2 = (TextView)convertView.findViewById(R.id.z_text2);
		TextView text3 = (TextView)convertView.findViewById(R.id.z_text3);
		
		text1.setText(list.get(position).getName());
		// Both text views take their value from getName; the second only adds a prefix.
		text2.setText("\u4f4d\u4e8e"+list.get(position).getName());
		
		// split always returns at least one element, so get(0) below exists even when there is no
		// ';' (the whole string) or the string is empty ("").
		String[] ary = list.get(position).getLine_names().split(";");
		List list1 = new ArrayList();
		for(String item:ary){
			list1.add(item);
		}
		
		
		// For line names "5;12;30" this shows "5" and then the suffix; the other routes are not
		// shown.
		text3.setText(list1.get(0).toString()+"--> \u66f4\u591a\u8f66\u6b21");
		
		
		return convertView;
	}
}
