/*
 * Shows Baidu POI search results, with each row giving the point's name above its address. Each
 * row is inflated once and its lookups are kept in a ViewHolder tag. setDataList swaps the backing
 * list reference, so notifyDataSetChanged is needed to redraw.
 */
package com.privinex.bus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.MKPoiInfo;
import com.privinex.application.R;

import java.util.List;

/**
 * 地点或公交线路的搜索结果：名称和地址
 */
public class BusSearchAdapter extends BaseAdapter {
	private Context context;
	/**
	 * This must be non-null, because getCount calls size on it.
	 */
	private List<MKPoiInfo> dataList;

	public BusSearchAdapter(Context context, List<MKPoiInfo> dataList) {
		this.context = context;
		this.dataList = dataList;
	}

	/**
	 * Only the reference is replaced; the caller's list is kept as is, not copied.
	 */
	public void setDataList(List<MKPoiInfo> dataList) {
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// The first use of a row inflates it and stores its field lookups in a ViewHolder;
		// recycled rows read the holder back from the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.bus_search_item, null);
			holder = new ViewHolder();
			holder.txt_name = (TextView) convertView.findViewById(R.id.txt_name);
			holder.txt_address = (TextView) convertView.findViewById(R.id.txt_address);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		MKPoiInfo info = dataList.get(position);
		// The fields are read directly from MKPoiInfo, and a null name or address shows as empty
		// text.
		holder.txt_name.setText(info.name);
		holder.txt_address.setText(info.address);
		return convertView;
	}

	class ViewHolder {
		TextView txt_name, txt_address;
	}
}
