/*
 * Binds Typephone categories to grid cells that show an icon and a name, and highlights one chosen
 * cell. Each item's typepic string is resolved by name to a drawable resource in the app's package
 * every time a cell is bound. setSeclection stores the chosen position. Cells at that position get
 * a white background and all others the phonebook_bg colour, and a new choice only shows once the
 * cells are bound again.
 */
package com.privinex.phonebook.adapter;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privinex.application.R;
import com.privinex.phonebook.data.Typephone;

import java.util.List;

public class Gridviewitem_phonegpsAdaper extends BaseAdapter {

	Context context;
	ApplicationInfo appInfo;
	List<Typephone> mObjects;
	/**
	 * -1 means no cell is highlighted, since no grid position is negative.
	 */
	private int clickTemp = -1;

	public Gridviewitem_phonegpsAdaper(Context context, List<Typephone> mObjects) {
		this.context = context;
		this.mObjects = mObjects;
	}

	@Override
	public int getCount() {

		return mObjects.size();
	}

	@Override
	public Object getItem(int arg0) {

		return null;
	}

	@Override
	public long getItemId(int arg0) {

		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {

		ViewHolder viewHolder;
		View view = null;
		if (convertView != null) {
			view = convertView;
			viewHolder = (ViewHolder) view.getTag();
		} else {
			viewHolder = new ViewHolder();
			view = LayoutInflater.from(context).inflate(
					R.layout.gridviewitem_phonegps, null);
			viewHolder.itemgps_pic = (ImageView) view
					.findViewById(R.id.itemgps_pic);
			viewHolder.itemgps_type = (TextView) view
					.findViewById(R.id.itemgps_type);
			viewHolder.itemgps_bg = (RelativeLayout) view
					.findViewById(R.id.itemgps_bg);

			view.setTag(viewHolder);
		}
		Typephone item = mObjects.get(position);
		appInfo = context.getApplicationInfo();
		// typepic must equal the file name of a drawable; getIdentifier yields 0 for an unknown
		// name, and getDrawable then throws a NotFoundException.
		int resID = context.getResources().getIdentifier(item.getTypepic(),
				"drawable", appInfo.packageName);
		Drawable drawable = context.getResources().getDrawable(resID);
		viewHolder.itemgps_pic.setBackgroundDrawable(drawable);
		// Both branches set the background because a recycled cell still carries the colour from
		// its previous position, so the white highlight would otherwise stick to the wrong cell.
		if (clickTemp == position) {
			viewHolder.itemgps_type.setText(item.getTypename());
			viewHolder.itemgps_bg.setBackgroundColor(context.getResources()
					.getColor(R.color.white));
		} else {
			viewHolder.itemgps_type.setText(item.getTypename());
			viewHolder.itemgps_bg.setBackgroundColor(context.getResources()
					.getColor(R.color.phonebook_bg));
		}

		return view;
	}

	/**
	 * Pass -1 to clear the highlight.
	 */
	public void setSeclection(int position) {
		clickTemp = position;
	}

	class ViewHolder {
		TextView itemgps_type;
		ImageView itemgps_pic;
		RelativeLayout itemgps_bg;
	}
}
