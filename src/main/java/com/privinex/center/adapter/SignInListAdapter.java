/*
 * Shows a vertical timeline of sign-in records, one row per SignInList entry with its date and the
 * points it earned. Each getView call inflates a new row. The first row is highlighted in blue and
 * hides its upper connector, and the last row hides its lower connector, so the line only joins
 * neighbouring entries. setDataList swaps the backing list without redrawing, so the caller must
 * refresh the list afterwards.
 */
package com.privinex.center.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privinex.application.R;
import com.privinex.center.domain.SignInList;

import java.util.List;

public class SignInListAdapter extends BaseAdapter{
	private Context context;
	public void setDataList(List<SignInList> dataList) {
		this.dataList = dataList;
	}
	private List<SignInList> dataList;
	public SignInListAdapter(Context context,List<SignInList> dataList){
		this.context=context;
		this.dataList=dataList;

	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates a new row on every call and ignores convertView, so no colour or visibility
		// state from an earlier row can carry over.
		View view =View.inflate(context, R.layout.item_center_sing_in, null);
		TextView txt_sign_in_date=(TextView) view.findViewById(R.id.txt_sign_in_date);
		TextView txt_get_points_new=(TextView) view.findViewById(R.id.txt_get_points_new);
		ImageView center_sing_dian =(ImageView) view.findViewById(R.id.center_sing_dian);
		LinearLayout center_top_line =(LinearLayout) view.findViewById(R.id.center_top_line);
		LinearLayout item_center_line_down =(LinearLayout) view.findViewById(R.id.item_center_line_down);

		SignInList sign=dataList.get(position);
		txt_sign_in_date.setText(sign.getDate());
		// The text is a plus sign, the integral value and a fixed suffix; for example, an integral
		// of 5 shows as "+5" followed by the suffix.
		txt_get_points_new.setText("+"+sign.getIntegral()+"积分");
		if(position==0){
			txt_sign_in_date.setTextColor(context.getResources().getColor(R.color.credit_blue));
			center_sing_dian.setImageResource(R.drawable.points_new_dian_blue);
			center_top_line.setVisibility(View.GONE);
		}else{
			txt_sign_in_date.setTextColor(context.getResources().getColor(R.color.credit_text));
			center_sing_dian.setImageResource(R.drawable.points_new_dian_gray);
			center_top_line.setVisibility(View.VISIBLE);
		}
		// With a single entry, position 0 is also the last position, so both connectors are
		// hidden.
		if(position==dataList.size()-1){
			item_center_line_down.setVisibility(View.GONE);
		}else{
			item_center_line_down.setVisibility(View.VISIBLE);
		}
		return view;
	}

}
