/*
 * Binds NetsData items to grid cells that show only the site name. A cell is inflated once and
 * reused. No holder is kept, so the TextView is looked up again on every bind.
 */
package com.privinex.website.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.privinex.application.R;
import com.privinex.website.bean.NetsData;

import java.util.List;

/**
 * 一个分类(或搜索结果)的网站格子：只显示名称，搜索结果没有图标。
 */
public class MyGrideViewTypeAdapter extends BaseAdapter {

	private Context context;
	private List<NetsData> mObjects;

	public MyGrideViewTypeAdapter(Context context, List<NetsData> mObjects) {
		this.context = context;
		this.mObjects = mObjects;
	}

	@Override
	public int getCount() {
		return mObjects.size();
	}

	@Override
	public Object getItem(int position) {
		return mObjects.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView txt_netName;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_website_type, null);
		}
		txt_netName = (TextView) convertView.findViewById(R.id.txt_netName);
		// Only the name is read, so the null img of search results has no effect here.
		txt_netName.setText(mObjects.get(position).getName());
		return convertView;
	}
}
