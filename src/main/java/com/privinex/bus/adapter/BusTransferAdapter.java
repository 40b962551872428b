/*
 * Feeds a list of transit route options to a ListView. Each row shows a one-based number with the
 * option's text, and its total distance in metres. setDataList only swaps the list reference and
 * does not refresh the view.
 */
package com.privinex.bus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.privinex.application.R;
import com.privinex.bus.domain.MyMKTransitRouteResult;

import java.util.ArrayList;

/**
 * 公交换乘方案列表：方案内容和全程距离
 */
public class BusTransferAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<MyMKTransitRouteResult> dataList;

	public BusTransferAdapter(Context context, ArrayList<MyMKTransitRouteResult> dataList) {
		this.context = context;
		this.dataList = dataList;
	}

	public void setDataList(ArrayList<MyMKTransitRouteResult> dataList) {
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
		// Reuses a recycled row when one is passed in. Only new rows are inflated, and they are
		// inflated without a parent.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.bus_transfer_item, null);
		}
		TextView txt_content = (TextView) convertView.findViewById(R.id.txt_content);
		TextView txt_distance = (TextView) convertView.findViewById(R.id.txt_distance);
		MyMKTransitRouteResult result = dataList.get(position);
		// Position 0 shows as "1. …", so numbering starts at one.
		txt_content.setText((position + 1) + ". " + result.getContent());
		txt_distance.setText("全程约" + result.getDistance() + "米");
		return convertView;
	}
}
