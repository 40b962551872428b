/*
 * Two-level place picker on one ListView: province names first, then the cities of the tapped
 * province. The chosen city's name and id go to SharedPreferences. Whether mCityList is null is
 * the only state that tells which level is showing, and both onListItemClick and onBackPressed
 * branch on it.
 */
package com.privinex.activity;

import android.app.ListActivity;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.privinex.data.CityItem;
import com.privinex.data.ProvienceItem;
import com.privinex.datamanager.BDManager;

import java.util.ArrayList;

/**
 * 选择工作地点：先选省份，再选城市；城市名称和id存入work_place_name、work_place_id。
 * extra "mark"说明由哪个界面打开（职位搜索为"search"）。
 */
public class ProvienceDataActivity extends ListActivity {
	private ArrayList<ProvienceItem> mProvienceList;
	/** 选了省份之后为该省的城市，否则为null */
	private ArrayList<CityItem> mCityList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("选择工作地点");
		BDManager DB = new BDManager(this);
		mProvienceList = DB.getProviencelist();
		// The database object is closed right after the read. Each later city lookup opens and
		// closes its own.
		DB.closeDBObject();
		showProvience();
	}

	private void showProvience() {
		// Setting this to null is what switches clicks and the back key back to province mode.
		mCityList = null;
		ArrayList<String> names = new ArrayList<String>();
		for (ProvienceItem item : mProvienceList) {
			names.add(item.provience_name);
		}
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		if (mCityList == null) {
			BDManager DB = new BDManager(this);
			// In province mode, position indexes mProvienceList, because the names were built in
			// its order.
			mCityList = DB.getCitylist(mProvienceList.get(position).provience_id);
			DB.closeDBObject();
			ArrayList<String> names = new ArrayList<String>();
			for (CityItem item : mCityList) {
				names.add(item.city_name);
			}
			setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
		} else {
			// In city mode, position indexes mCityList for the same reason.
			CityItem item = mCityList.get(position);
			PreferenceManager.getDefaultSharedPreferences(this).edit()
					.putString("work_place_name", item.city_name)
					.putString("work_place_id", item.city_id).commit();
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		// 城市列表返回省份列表
		if (mCityList != null) {
			// Back from the city list returns to the provinces instead of closing the screen. A
			// second back press then closes it.
			showProvience();
		} else {
			super.onBackPressed();
		}
	}
}
