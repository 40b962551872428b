/*
 * Shows dish names and prices and marks chosen dishes by revealing the single_num view. The caller
 * passes in mParas, so the taps recorded here are visible to whoever built the adapter. Marking
 * happens in two places: getView restores it for positions already in mParas, and the click
 * listener reveals it and records the position.
 */
package food.company.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privinex.application.R;

import food.company.data.FoodWDishItem;

import java.util.ArrayList;

/**
 * Small menu list; a fresh row is inflated on each call, and mParas keeps the positions of the
 * rows tapped so far.
 */
public class FoodSCDAdapter extends BaseAdapter {
	Context context;
	ArrayList<FoodWDishItem> mObjects;
	ArrayList<Integer> mParas;


	public FoodSCDAdapter(Context context,ArrayList<FoodWDishItem> mObjects,ArrayList<Integer> mParas) {
		this.context = context;
		this.mObjects = mObjects;
		this.mParas = mParas;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		// No view reuse here, so a rebuilt row shows single_num again from mParas.
		LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.food_item_small_caidan, null);

		TextView name = (TextView) layout.findViewById(R.id.single_name);
		
		TextView price = (TextView) layout.findViewById(R.id.single_price);
		final TextView num = (TextView) layout.findViewById(R.id.single_num);

		FoodWDishItem item = mObjects.get(position);
		name.setText(item.w_dish_name);
		price.setText(item.w_dish_price);
		// Only the visible case is set. Each row is freshly inflated, so an unmarked position
		// keeps whatever visibility the layout file gives single_num.
		if (mParas.contains(position)) {
			num.setVisibility(View.VISIBLE);
		}

		// Each row gets its own listener bound to that row's view and position, so a tap changes
		// only the tapped row.
		layout.setOnClickListener(new Listener(layout, position));

		return layout;
	}

	class ViewHolder {
		TextView name;
		TextView price;
		TextView num;
	}

	class Listener implements View.OnClickListener {

		public Listener(View view, int position) {

			this.view = view;
			this.position = position;

		}

		@Override
		public void onClick(View v) {

			TextView num = (TextView) (view.findViewById(R.id.single_num));

			num.setVisibility(View.VISIBLE);
			// The contains check stores each position once, so tapping the same row twice leaves
			// mParas unchanged. Positions are boxed as Integer, so contains compares them by
			// value.
			if (!mParas.contains(position)) {
				mParas.add(position);
			}

		}

		View view;
		int position;

	}

}
