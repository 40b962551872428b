/*
 * Exposes a list of ProfessionData as rows of item_profession. Each row has a text view, a tag
 * image and a selection image, found once per inflated row and kept in a ViewHolder tag. getItem
 * returns the list element and getItemId its position. The list is held by reference, so changes
 * to it appear after notifyDataSetChanged.
 */
package com.privinex.square.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.privinex.application.R;
import com.privinex.square.data.ProfessionData;

import java.util.List;

public class ProfessionAdapter extends BaseAdapter {
	
	/**
	 * The fields are declared below the constructor, but their null initializers run before its
	 * body, so the assigned values stay.
	 */
	public ProfessionAdapter(Context context, List<ProfessionData> datas)
	{
		this.context = context;
		this.datas = datas;
	}
	
	private List<ProfessionData> datas = null;
	private Context context = null;

	@Override
	public int getCount() {
		// A null list throws here; an empty one gives no rows.
		return datas.size();
	}

	@Override
	public Object getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	class ViewHolder
	{
		TextView txt;
		ImageView imgTag,imgSelect;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;		
		// A position outside the list throws before any view is inflated.
		ProfessionData data = datas.get(position);
		
		if(convertView == null)
		{
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_profession, null);
			holder.imgTag = (ImageView) convertView.findViewById(R.id.img_professionTag);
			holder.imgSelect = (ImageView) convertView.findViewById(R.id.img_professionSelect);
			holder.txt = (TextView) convertView.findViewById(R.id.txt_profession);
			convertView.setTag(holder);
		}
		else{
			// A recycled row reuses the holder saved in its tag, so no lookups repeat.
			holder = (ViewHolder) convertView.getTag();
		}
		return convertView;
	}

}
