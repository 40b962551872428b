/*
 * Fills a grid or list with interest names taken from a plain String array, one item_editinterest
 * cell per entry. Cells are reused through a ViewHolder kept in the view tag. The array is held by
 * reference, and its length is the item count.
 */
package com.privinex.square.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.privinex.application.R;

public class EditInterestGrideViewPhotosAdapter extends BaseAdapter {
	private Context context = null;

	public EditInterestGrideViewPhotosAdapter(Context context,
			String[] interestArr) {
		this.context = context;
		this.interestArr = interestArr;
	}

	/**
	 * This field is declared after the constructor, but field initializers run before the
	 * constructor body, so this null does not overwrite the array the constructor assigns.
	 */
	private String[] interestArr = null;

	@Override
	public int getCount() {
		// A null array throws here; an empty one gives no cells.
		return interestArr.length;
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
		ViewHolder holder = null;
		if (convertView != null) {
			// The tag is cast to this adapter's ViewHolder, so recycled cells must come from this
			// adapter.
			holder = (ViewHolder) convertView.getTag();
		} else {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_editinterest, null);
			holder.txt_interest = (TextView) convertView
					.findViewById(R.id.txt_item_interestsname);
			convertView.setTag(holder);
		}
		holder.txt_interest.setText(interestArr[position]);
		return convertView;
	}

	class ViewHolder {
		TextView txt_interest;
	}
}
