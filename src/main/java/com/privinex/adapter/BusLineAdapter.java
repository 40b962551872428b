/*
 * Shows one row per BusLineData, splitting its name into the part before the first '(' and the
 * text inside the parentheses.
 */
package com.privinex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.privinex.application.R;
import com.privinex.data.BusLineData;

import java.util.ArrayList;

public class BusLineAdapter extends BaseAdapter{
	private Context context;
	private ArrayList<BusLineData> list = new ArrayList<BusLineData>();
	
	public BusLineAdapter(Context context,ArrayList<BusLineData> list) {
		super();
		this.context = context;
		this.list = list;
	}



	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// There is no holder here; both text views are looked up again on every bind.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.bus_line_item, null);
			}
		TextView text1 = (TextView)convertView.findViewById(R.id.z_text1);
		TextView text2 = (TextView)convertView.findViewById(R.id.z_text2);
		
		String text = list.get(position).getName().toString();
		int startStr = text.indexOf("(");
		int lastStr = text.indexOf(")");	
		// For "12(North-South)", startStr is 2, so Str_text is "12"; a name with no '(' is shown
		// whole.
		String Str_text = startStr < 0 ? text : text.substring(0, startStr);
		// For "12(North-South)" this gives "North-South". It is empty when there is no '(' or when
		// ')' is missing or comes before '(' (lastStr -1 or less than startStr).
		String Last_text = (startStr < 0 || lastStr < startStr) ? "" : text.substring(startStr+1, lastStr);
		
		System.out.println("++++++++++++"+Str_text);
		System.out.println("------------"+Last_text);
		
		text1.setText(Str_text);
		text2.setText(Last_text);
		
		
		
		
		return convertView;
	}

}
