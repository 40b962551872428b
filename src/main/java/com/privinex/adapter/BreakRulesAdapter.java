/*
 * Shows one row per IlleageItem, filling five text views from its date, address, desc,
 * puishment_money and mark fields through a ViewHolder kept in each row's tag.
 */
package com.privinex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.privinex.application.R;
import com.privinex.data.IlleageItem;

import java.util.ArrayList;
import java.util.List;

public class BreakRulesAdapter extends BaseAdapter {
	private Context context;
	private List<IlleageItem> datas = new ArrayList<IlleageItem>();
	/**
	 * A single holder field is shared by all calls and overwritten on every bind, so it is only
	 * meaningful inside one getView call.
	 */
	private ViewHolder holder;

	public BreakRulesAdapter(Context context, List<IlleageItem> datas) {
		super();
		this.context = context;
		this.datas = datas;
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the record itself, so click handlers can read its fields directly.
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IlleageItem data = datas.get(position);
		// This fresh holder is used only for a newly inflated row; for a recycled row it is
		// replaced by the one in the row's tag.
		holder = new ViewHolder();
		if (convertView != null) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_breakrule_acar, null);
			holder.time = (TextView) convertView.findViewById(R.id.time_itemList);
			holder.address = (TextView) convertView.findViewById(R.id.address_itemList);
			holder.because = (TextView) convertView.findViewById(R.id.because_itemList);
			holder.moneny = (TextView) convertView.findViewById(R.id.Money_itemList);
			holder.score = (TextView) convertView.findViewById(R.id.Score_itemList);
			convertView.setTag(holder);
		}
		// Each field is copied as it stands, with no formatting, into the matching text view.
		holder.time.setText(data.date);
		holder.address.setText(data.address);
		holder.because.setText(data.desc);
		holder.moneny.setText(data.puishment_money);
		holder.score.setText(data.mark);

		return convertView;
	}

	class ViewHolder {
		TextView time,address,because,moneny,score;
	}
}
