/*
 * Shows interest strings as coloured cells, padding the list with empty strings to a multiple of 3
 * and painting the padding cells white. The constructor keeps the original array so binding knows
 * how many cells were padded. It also builds the padded copy that the count, item lookup and
 * binding all read.
 */
package com.privinex.square.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privinex.application.R;

public class UserInfoGrideViewInterestAdapter extends BaseAdapter {

	private Context context;  
	private String[] passOnArr = null;
	private String[] interestArr = null;
	private String[] colors = {"#0ddbaa","#ffa300","#36a7df","#ff6550"};
	
	
	public  UserInfoGrideViewInterestAdapter(Context context,String[] interestOldArr) {
		this.context = context;
		this.passOnArr = interestOldArr;
		// 用空串把数组补齐到3的倍数
		String[] newArr = null;
		// For 4 interests, 4 % 3 == 1, so a 6-slot copy is built with slots 4 and 5 empty. Exactly
		// one of the three branches runs for any length, and an empty array yields an empty copy.
		if (interestOldArr.length % 3 == 1) {
			newArr = new String[interestOldArr.length + 2];
			for (int i = 0; i < interestOldArr.length; i++) {
				newArr[i] = interestOldArr[i];
			}
			newArr[newArr.length-2] = "";
			newArr[newArr.length-1] = "";
		}

		if (interestOldArr.length % 3 == 2 ) {
			newArr = new String[interestOldArr.length + 1];
			for (int i = 0; i < interestOldArr.length; i++) {
				newArr[i] = interestOldArr[i];
			}
			newArr[newArr.length-1] = "";
		}

		if (interestOldArr.length % 3 == 0) {
			newArr = new String[interestOldArr.length];
			for (int i = 0; i < interestOldArr.length; i++) {
				newArr[i] = interestOldArr[i];
			}
		}
		
		interestArr = newArr;
	}
		
	
	@Override
	public int getCount() {
		return interestArr.length;
	}

	@Override
	public Object getItem(int position) {
		return interestArr[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	class ViewHolder {
		TextView txt_interest;
		LinearLayout bg;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		int position = index;
		ViewHolder holder;
		if (convertView != null) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_gridview_interets, null);
			holder.txt_interest = (TextView) convertView.findViewById(R.id.txt_item_interests);
			holder.bg = (LinearLayout) convertView.findViewById(R.id.layout_bg_interest);
			convertView.setTag(holder);
		}

		holder.txt_interest.setText(interestArr[index]);
		// Colours cycle by position: index 6 gives 6 % 4 = 2, so "#36a7df".
		int i=index%colors.length;
		holder.bg.setBackgroundColor(Color.parseColor(colors[i]));
		
		
		// Overrides the cycled colour on padding cells only; with 4 interests, positions 4 and 5
		// of the 6 cells turn white.
		if (passOnArr.length % 3 == 1) {

			if (position == interestArr.length - 2) {
				holder.bg.setBackgroundColor(Color.parseColor("#ffffff"));

			} else if (position == interestArr.length - 1) {
				holder.bg.setBackgroundColor(Color.parseColor("#ffffff"));
			}

		}

		if (passOnArr.length % 3 == 2) {

			if (position == interestArr.length - 1) {
				holder.bg.setBackgroundColor(Color.parseColor("#ffffff"));

			}

		}

		return convertView;
	}

}
