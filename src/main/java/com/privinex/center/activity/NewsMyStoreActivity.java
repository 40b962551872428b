package com.privinex.center.activity;

import android.app.ListActivity;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import build.privinex.DBManager.BuildDBManager;
import build.privinex.data.BuildEventsLookItem;

import java.util.ArrayList;

/**
 * 我的收藏：收藏的看房团。列表放在mList4中，看房团地图界面(BuildLookMapActivity)
 * 带index和isShouSuo打开时从这里取对应的一项。
 */
public class NewsMyStoreActivity extends ListActivity {
	public static ArrayList<BuildEventsLookItem> mList4 = new ArrayList<BuildEventsLookItem>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BuildDBManager mDB = new BuildDBManager(this);
		mList4 = mDB.getLookList();
		mDB.CloseDB();
		ArrayList<String> titles = new ArrayList<String>();
		for (BuildEventsLookItem item : mList4) {
			titles.add(item.getLookTitle() + "  " + item.getLookTime());
		}
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, titles));
	}
}
