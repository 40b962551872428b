/*
 * Shows store search results as list rows with a name, an address and two counts. Each count line
 * is a fixed four-character label followed by the number, and a span greys only the label so the
 * number keeps the view's own colour. getItem returns the StoreInformation at the position, and
 * getItemId uses the position itself as the id.
 */
package com.privinex.phonebook.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.privinex.application.R;
import com.privinex.phonebook.data.StoreInformation;

import java.util.List;

public class SearchResultAdapter extends BaseAdapter{
	
	private Context context;
	private List<StoreInformation> datas;

	public SearchResultAdapter(Context context,List<StoreInformation> datas)
	{
		this.context = context;
		this.datas = datas;
	}
	@Override
	public int getCount() {
		return this.datas.size();
	}

	@Override
	public Object getItem(int arg0) {
		return this.datas.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int arg0, View arg1, ViewGroup arg2) {
		ViewHolder holder;
		// Read before the view is set up, so the position must be in range even for a recycled
		// row.
		StoreInformation _data = this.datas.get(arg0);
		if(arg1 == null)
		{
			holder = new ViewHolder();
			arg1 = LayoutInflater.from(this.context).inflate(R.layout.item_phonebook_searchresult, null);
			holder.txt_name = (TextView)arg1.findViewById(R.id.txt_shopName);
			holder.txt_address = (TextView)arg1.findViewById(R.id.txt_shopAdddress);
			holder.txt_telNm = (TextView)arg1.findViewById(R.id.txt_telNm);
			holder.txt_photosNm = (TextView)arg1.findViewById(R.id.txt_photosNm);
			arg1.setTag(holder);
		}else
		{
			holder = (ViewHolder)arg1.getTag();
		}
		holder.txt_name.setText(_data.getName());
		holder.txt_address.setText(_data.getAddress());
		// The label is exactly four characters, which is why the spans below end at index 4: with
		// a pcount of 3 the text is "相关电话3", and only "3" keeps the default colour.
		String telNm = "相关电话"+_data.getPcount();
		String picNm = "相关图片"+_data.getIcount();
		// Changing a label's length means changing the span end to match, or the grey will cut
		// into the number or stop short of the label.
		SpannableString spannableString = new SpannableString(telNm);
		spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), 0, 4,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		holder.txt_telNm.setText(spannableString);
		SpannableString spannableString1 = new SpannableString(picNm);
		// Same four-character split as the phone count, applied to the picture count.
		spannableString1.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), 0, 4,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		holder.txt_photosNm.setText(spannableString1);
		return arg1;
	}
	
	
	class ViewHolder
	{
		TextView txt_name = null;
		TextView txt_address = null;
		TextView txt_telNm = null;
		TextView txt_photosNm = null;
	}
	
}
