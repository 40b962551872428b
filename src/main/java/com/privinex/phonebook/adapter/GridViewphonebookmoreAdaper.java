/*
 * Binds a list of Phonenumber records to grid cells that show a name and a number, each with an
 * edit icon and a call icon. getView either reuses a recycled cell through the ViewHolder kept in
 * its tag or inflates a new one. It then fills in the texts and attaches new click listeners for
 * that position. The edit icon opens ExtensionActivity with the record as an extra, and the call
 * icon either shows a toast or starts a call intent for the number.
 */
package com.privinex.phonebook.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.privinex.application.R;
import com.privinex.phonebook.activity.ExtensionActivity;
import com.privinex.phonebook.data.Phonenumber;
import com.privinex.utils.Tools;

import java.util.ArrayList;

public class GridViewphonebookmoreAdaper extends BaseAdapter {

	/**
	 * Used to inflate cells, start activities and show toasts.
	 */
	Context context;
	/**
	 * The caller's list itself is kept, not a copy, so getCount and getView read whatever that
	 * list holds when the grid asks.
	 */
	ArrayList<Phonenumber> mObjects;

	public GridViewphonebookmoreAdaper(Context context, ArrayList<Phonenumber> mObjects) {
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
			view = LayoutInflater.from(context).inflate(R.layout.gridviewitem_phonebookinfo, null);
			viewHolder.itemphonebook_edit = (ImageView) view.findViewById(R.id.itemphonebook_edit);
			viewHolder.itemphonebook_call = (ImageView) view.findViewById(R.id.itemphonebook_call);
			viewHolder.itemphonebook_telnumber = (TextView) view.findViewById(R.id.itemphonebook_telnumber);
			viewHolder.itemphonebook_name = (TextView) view.findViewById(R.id.itemphonebook_name);

			view.setTag(viewHolder);
		}
		// Declared final so the anonymous listeners can capture it; listeners are set again on
		// every bind, so a recycled cell never acts on the record it showed at an earlier
		// position.
		final Phonenumber item = mObjects.get(position);
		System.out.println(item.getId()+"d"+item.getPhonenumber()+"d"+item.getPhonenumbername());
		viewHolder.itemphonebook_name.setText(item.getPhonenumbername());
		viewHolder.itemphonebook_telnumber.setText(item.getPhonenumber());
		viewHolder.itemphonebook_edit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// Phonenumber implements Serializable, which is what lets the whole record travel
				// in the intent under the "ExtensionItem" key.
				intent.putExtra("ExtensionItem", item);
				intent.setClass(context, ExtensionActivity.class);
				context.startActivity(intent);
				
			}
		});
		viewHolder.itemphonebook_call.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The placeholder text or an empty number gets a toast instead of a call, e.g. a
				// number of "暂无" never reaches the call intent.
				if(item.getPhonenumber().trim().equals("暂无")||item.getPhonenumber().length()<=0){
					Tools.showToast(context, "暂无联系电话");
				}else{
					// ACTION_CALL places the call directly without showing the dialer first, which
					// Android allows only when the app holds the CALL_PHONE permission.
					Intent phoneIntent = new Intent("android.intent.action.CALL",
							Uri.parse("tel:"+item.getPhonenumber()));
					context.startActivity(phoneIntent);
				}
				
			}
		});
		return view;
	}

	class ViewHolder {
		TextView itemphonebook_name;
		TextView itemphonebook_telnumber;
		ImageView itemphonebook_edit;
		ImageView itemphonebook_call;
	}
}
