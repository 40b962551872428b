/*
 * Binds a list of NetsData to grid cells that show each site's name and icon. Inflated cells are
 * reused through a ViewHolder kept as the view's tag. Each bind first resets the icon to the
 * launcher image and only then asks Tools for the site's picture, so a recycled cell starts from
 * the default picture instead of the previous site's.
 */
package com.privinex.website.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.privinex.application.R;
import com.privinex.utils.Tools;
import com.privinex.website.bean.NetsData;

import java.util.List;

/**
 * 推荐网站的格子：图标和名称。
 */
public class MyGrideViewAdapter extends BaseAdapter {

	private Context context;
	private List<NetsData> mObjects;

	public MyGrideViewAdapter(Context context, List<NetsData> mObjects) {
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
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			// Inflating with a null parent means the layout parameters on the root of the item XML
			// are not applied.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_website_rec, null);
			holder.img_net = (ImageView) convertView.findViewById(R.id.img_net);
			holder.txt_netName = (TextView) convertView.findViewById(R.id.txt_netName);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		NetsData item = mObjects.get(position);
		holder.txt_netName.setText(item.getName());
		holder.img_net.setImageResource(R.drawable.ic_launcher);
		// A null image or the literal "暂无" skips loading, so the cell keeps the default icon.
		if (item.getImg() != null && !"暂无".equals(item.getImg())) {
			Tools.SetImageResource(holder.img_net, item.getImg(), R.drawable.ic_launcher);
		}
		return convertView;
	}

	/**
	 * Holds the two child views, looked up once when the cell is inflated.
	 */
	class ViewHolder {
		ImageView img_net;
		TextView txt_netName;
	}
}
