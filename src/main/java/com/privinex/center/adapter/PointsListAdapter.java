/*
 * Renders a list of PointList records as a vertical timeline of point changes in
 * item_center_sing_in rows. getView inflates a new row on every call instead of reusing
 * convertView and sets the date. It highlights the first entry's dot and text and hides its upper
 * connector, and hides the lower connector on the last entry. The signed integral string is
 * formatted as "+N积分" or "-N积分", each with its own colour.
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
import com.privinex.center.domain.PointList;

import java.util.List;

/**
 * 积分记录列表
 */
public class PointsListAdapter extends BaseAdapter{
	private List<PointList> dataList;
	private Context context;
	
	public PointsListAdapter(Context context,List<PointList> dataList) {
		super();
		this.context = context;
		this.dataList=dataList;
	}

	/**
	 * Only the reference is replaced; the caller must call notifyDataSetChanged for the list to
	 * redraw.
	 */
	public void setDataList(List<PointList> dataList) {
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
		View view = View.inflate(context, R.layout.item_center_sing_in,
				null);
		TextView txt_sign_in_date = (TextView) view.findViewById(R.id.txt_sign_in_date);
		TextView txt_get_points = (TextView) view
				.findViewById(R.id.txt_get_points_new);
		ImageView center_sing_dian = (ImageView) view
				.findViewById(R.id.center_sing_dian);
		LinearLayout center_top_line = (LinearLayout) view
				.findViewById(R.id.center_top_line);
		LinearLayout item_center_line_down = (LinearLayout) view
				.findViewById(R.id.item_center_line_down);
		PointList pointList=dataList.get(position);
		txt_sign_in_date.setText(pointList.getTime());
		pointList.getIntegral_now();
		// Position 0 is the top of the timeline, so it gets the blue dot and colour and no
		// connector above it.
		if(position==0){
			txt_sign_in_date.setTextColor(context.getResources().getColor(R.color.credit_blue));
			center_sing_dian.setImageResource(R.drawable.points_new_dian_blue);
			center_top_line.setVisibility(View.GONE);
		}else{
			txt_sign_in_date.setTextColor(context.getResources().getColor(R.color.credit_text));
			center_sing_dian.setImageResource(R.drawable.points_new_dian_gray);
			center_top_line.setVisibility(View.VISIBLE);
		}
		// With a single entry, position 0 is also the last one, so both connector lines are
		// hidden.
		if(position==dataList.size()-1){
			item_center_line_down.setVisibility(View.GONE);
		}else{
			item_center_line_down.setVisibility(View.VISIBLE);
		}
		String integral=pointList.getIntegral();
		// integral must be a decimal integer string; null, empty or non-numeric text makes
		// parseInt throw NumberFormatException. Example: "-15" becomes 15 and shows "-15积分" in
		// green, "20" shows "+20积分" in red, and "0" counts as non-negative and shows "+0积分".
		int in=Integer.parseInt(integral);
		if(in<0){
			in=-in;
			txt_get_points.setText("-"+in+"积分");
			txt_get_points.setTextColor(context.getResources().getColor(R.color.credit_green));
		}else{
			txt_get_points.setText("+"+in+"积分");
			txt_get_points.setTextColor(context.getResources().getColor(R.color.credit_red));
		}
		return view;
	}

}
