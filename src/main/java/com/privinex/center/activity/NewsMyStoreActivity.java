/*
 * Lists the viewing-group entries saved in the local database, in favourites style. The list lives
 * in the public static mList4 so another screen can pick an item by index. Each onCreate replaces
 * it with a fresh read.
 */
package com.privinex.center.activity;

import android.app.ListActivity;
import android.os.Bundle;

import build.baiteng.adapter.BuildEventsLookAdapter;
import build.baiteng.util.BuildBusinessCallback;
import build.privinex.DBManager.BuildDBManager;
import build.privinex.data.BuildEventsLookItem;

import java.util.ArrayList;

/**
 * 我的收藏：收藏的看房团，用看房团适配器的收藏样式列出。列表放在mList4中，看房团地图界面
 * (BuildLookMapActivity)带index和isShouSuo打开时从这里取对应的一项。
 */
public class NewsMyStoreActivity extends ListActivity implements BuildBusinessCallback {
	public static ArrayList<BuildEventsLookItem> mList4 = new ArrayList<BuildEventsLookItem>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BuildDBManager mDB = new BuildDBManager(this);
		mList4 = mDB.getLookList();
		// Closed right after the read, so the adapter works only on the returned list.
		mDB.CloseDB();
		setListAdapter(new BuildEventsLookAdapter(this, mList4, true, this));
	}

	/** 收藏样式不显示报名按钮 */
	@Override
	public void eventsJoinOkCallback(int position, int type) {
	}
}
