/*
 * Lists industries from BDManager. On a tap it saves the chosen one's name and id to default
 * shared preferences and closes.
 */
package com.privinex.activity;

import android.app.ListActivity;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.privinex.data.IndustryItem;
import com.privinex.datamanager.BDManager;

import java.util.ArrayList;

/**
 * 选择行业：选中的行业名称和id存入industry_kind_name、industry_kind_id。
 */
public class IndustryActivity extends ListActivity {
	private ArrayList<IndustryItem> mList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("选择行业");
		BDManager DB = new BDManager(this);
		mList = DB.getIndustrylist();
		// The database is closed as soon as the list is read; later clicks use only the in-memory
		// mList.
		DB.closeDBObject();
		// Names are added in mList order, so list position i maps back to mList.get(i) in
		// onListItemClick.
		ArrayList<String> names = new ArrayList<String>();
		for (IndustryItem item : mList) {
			names.add(item.Industrt_Name);
		}
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		IndustryItem item = mList.get(position);
		PreferenceManager.getDefaultSharedPreferences(this).edit()
				.putString("industry_kind_name", item.Industrt_Name)
				.putString("industry_kind_id", item.Industry_id).commit();
		finish();
	}
}
