/*
 * Lists industry choices in item_squaretrade rows, each showing a name and an icon set by
 * Tools.SetImageResource from the item's picture value. Tapping a row writes the chosen industry's
 * id, picture and name into the static EditUserInfoActivity.user. It then closes
 * SquareTradeActivity.instance with RESULT_OK. The choice reaches the caller through that shared
 * object, since the returned intent carries no extras.
 */
package com.privinex.square.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privinex.application.R;
import com.privinex.square.EditUserInfoActivity;
import com.privinex.square.activity.SquareTradeActivity;
import com.privinex.square.data.SquareIndustryItem;
import com.privinex.utils.Tools;

import java.util.List;

public class TradeAdapter extends BaseAdapter {
	private Context context;
	private List<SquareIndustryItem> dataList;
	
	public TradeAdapter(Context context, List<SquareIndustryItem> dataList) {
		super();
		this.context = context;
		this.dataList = dataList;
	}
	public List<SquareIndustryItem> getDataList() {
		return dataList;
	}
	/**
	 * Replaces the list reference only; calling notifyDataSetChanged is up to the caller.
	 */
	public void setDataList(List<SquareIndustryItem> dataList) {
		this.dataList = dataList;
	}

	@Override
	public int getCount() {
		return dataList.size();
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
		// Final so the click listener below can reach this row's check mark.
		final ViewHolder holder;
		if (convertView != null) {
			holder = (ViewHolder) convertView.getTag();
		}else{
			holder = new ViewHolder();
			convertView=View.inflate(context, R.layout.item_squaretrade, null);
			holder.trade_image_career=(ImageView) convertView.findViewById(R.id.trade_image_career);
			holder.trade_image_ischeck=(ImageView) convertView.findViewById(R.id.trade_image_ischeck);
			holder.trade_texttrade=(TextView) convertView.findViewById(R.id.trade_texttrade);
			holder.trade_linearlayou=(LinearLayout) convertView.findViewById(R.id.trade_linearlayou);
			convertView.setTag(holder);
		}
		
		
		final SquareIndustryItem squareIndustryitem=dataList.get(position);
		holder.trade_texttrade.setText(squareIndustryitem.getIndustryname());
		String trade=squareIndustryitem.getIndustrypic();
		Tools.SetImageResource(holder.trade_image_career, trade, R.drawable.square_tradedeaulft);
		
		// A new listener is set on every bind, so the captured item matches the row's current
		// position after recycling.
		holder.trade_linearlayou.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				holder.trade_image_ischeck.setVisibility(View.VISIBLE);
				Intent intent=new Intent();
				// EditUserInfoActivity.user and SquareTradeActivity.instance must both be non-null
				// when a row is tapped. The three fields are written before finish, so they are in
				// place when the calling screen receives the result.
				EditUserInfoActivity.user.setIndustryId(squareIndustryitem.getIndustryid());
				EditUserInfoActivity.user.setIndustry(squareIndustryitem.getIndustrypic());
				EditUserInfoActivity.user.setIndustryName(squareIndustryitem.getIndustryname());
				SquareTradeActivity.instance.setResult(Activity.RESULT_OK, intent);
				SquareTradeActivity.instance.finish();
			}
		});
		return convertView;
	}
	class ViewHolder {
		ImageView trade_image_career;
		ImageView trade_image_ischeck;
		TextView trade_texttrade;
		LinearLayout trade_linearlayou;
	}

}
