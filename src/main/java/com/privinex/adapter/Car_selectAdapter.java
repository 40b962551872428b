/*
 * Shows one row per IlleageCarItem with its car_id, car_type, illeage_num, mark and
 * puishment_money, and styles a count badge (mtext3) according to whether illeage_num is "0".
 */
package com.privinex.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.privinex.application.R;
import com.privinex.data.IlleageCarItem;

import java.util.List;

public class Car_selectAdapter extends BaseAdapter {
	Context context;
	List<IlleageCarItem> mObjects;

	public Car_selectAdapter(Context context, List<IlleageCarItem> mObjects) {
		super();
		this.context = context;
		this.mObjects = mObjects;
	}

	@Override
	public int getCount() {
		return mObjects.size();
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
		View view;
		ViewHolder holder;
		// A recycled row reuses the ViewHolder in its tag, so the six lookups run only when a row
		// is first inflated.
		if (convertView != null) {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		} else {
			holder = new ViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.item_car_select, null);
			holder.mtext1 = (TextView)view.findViewById(R.id.mtext1);
			holder.mtext2 = (TextView)view.findViewById(R.id.mtext2);
			holder.mtext17 = (TextView)view.findViewById(R.id.mtext17);
			holder.mtext6 = (TextView)view.findViewById(R.id.mtext6);
			holder.mtext9 = (TextView)view.findViewById(R.id.mtext9);
			holder.mtext3 = (TextView)view.findViewById(R.id.mtext3);
			view.setTag(holder);
		}
		
		IlleageCarItem item = mObjects.get(position);
		
		String wgcs = item.illeage_num.toString();
		// The compare is on the string, so only the exact text "0" takes this branch. For "3", the
		// else branch sets wz_gs_back, white text and shows "3"; for "0" the badge gets
		// wwz_gs_back, car_txt colour and "0".
		if(wgcs.equals("0")){
			// Both branches set the background, text and colour, so a recycled row never keeps the
			// badge style of its previous item.
			Drawable drawable=context.getResources().getDrawable(R.drawable.wwz_gs_back);
			holder.mtext3.setBackgroundDrawable(drawable);
			holder.mtext3.setText("0"); 
			holder.mtext3.setTextColor(context.getResources().getColor(R.color.car_txt));
		}else{
			Drawable drawable=context.getResources().getDrawable(R.drawable.wz_gs_back);
			holder.mtext3.setBackgroundDrawable(drawable);
			holder.mtext3.setText(wgcs); 
			holder.mtext3.setTextColor(context.getResources().getColor(R.color.white));
		}
		
		holder.mtext1.setText(item.car_id);
		holder.mtext2.setText(item.car_type);
		// mtext17 shows the same illeage_num value as the badge, without the styling.
		holder.mtext17.setText(item.illeage_num);
		holder.mtext6.setText(item.mark);
		holder.mtext9.setText(item.puishment_money);
		
		
		return view;
	}

	class ViewHolder {
		ImageView shop_pic;
		TextView mtext1,mtext17,mtext2,mtext3,mtext6,mtext9;
	}
}
