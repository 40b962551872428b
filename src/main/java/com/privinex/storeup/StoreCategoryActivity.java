/*
 * Shows a favourites screen with one count for each of four categories: news, city-search items,
 * activities and new-house listings. Each category is loaded from its own local database helper
 * into a public static list. onStart reloads all four lists and writes their sizes into the four
 * labels. Tapping a row opens StoreupListActivity with a title and a category number from 0 to 3,
 * and that screen reads and edits the same static lists and helpers. A broadcast with action
 * "StoreCategoryActivity" and a pressIndex extra reloads one category, redraws the counts and
 * sends "StoreupListActivity" back.
 */
package com.privinex.storeup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import build.privinex.DBManager.BuildDBManager;
import build.privinex.data.BuildNewHouseBusinessData;

import com.privinex.application.R;
import com.privinex.citysearch.domain.CitySearchItem;
import com.privinex.citysearch.engine.CitySearchDbEngine;
import com.privinex.data.News;
import com.privinex.datamanager.BDManager;
import com.privinex.square.data.ACItem;
import com.privinex.square.datautil.DataEngine;
import com.privinex.utils.MyLog;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import food.company.activity.BasicActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 广播的intent指令 "StoreCategoryActivity"
 */
public class StoreCategoryActivity extends BasicActivity {
	/**
	 * Extra keys that StoreupListActivity reads back from the intent that launched it.
	 */
	interface IStoreupCategory {
		String ACTIVITY_TITLE = "title";
		String CATEGORY_NUMBER = "number";
	}

	@ViewInject(R.id.txt_storeup_category_citysearch)
	private TextView txt_citysearch;
	@ViewInject(R.id.txt_storeup_category_house)
	private TextView txt_house;
	@ViewInject(R.id.txt_storeup_category_huodong)
	private TextView txt_huodong;
	@ViewInject(R.id.txt_storeup_category_news)
	private TextView txt_news;

	
	/**
	 * Public static so StoreupListActivity's adapters can wrap these same instances. Whether an
	 * adapter sees a reload depends on whether the list is refilled in place or replaced by a new
	 * object.
	 */
	public static ArrayList<News> mList1 = new ArrayList<News>(); // 新闻集合
	public static ArrayList<CitySearchItem> mList3 = new ArrayList<CitySearchItem>(); // 城市生活集合
	public static List<ACItem> mList4 = new ArrayList<ACItem>(); // 活动集合
	public static ArrayList<BuildNewHouseBusinessData> mList5 = new ArrayList<BuildNewHouseBusinessData>(); // 新房集合

	/**
	 * Created in initView and also used by StoreupListActivity's delete dialogs, so deletion there
	 * needs this screen to have been initialised first.
	 */
	static BDManager dbm; // 新闻数据库管理器
	static BuildDBManager mDB; //楼盘数据库管理器
	static DataEngine cityGCEngine;

	@Override
	protected void setContentView() {
		setContentView(R.layout.ac_storeup_category);
		ViewUtils.inject(this);
		findViewById(R.id.img_head_white_rtxt_back).setOnClickListener(headBackListener);

		TextView title = (TextView) findViewById(R.id.txt_head_white_rtxt_title);
		title.setText("收藏");
	}

	@Override
	protected void initView() {
		// 新闻数据库管理器
		dbm = new BDManager(mContext);
		mDB  = new BuildDBManager(mContext);
		cityGCEngine = new DataEngine(mContext);
	}

	@Override
	protected void bodymethod() {
		// Registered here and unregistered in onDestroy, so the list screen can trigger a refresh
		// for as long as this screen exists.
		IntentFilter filter = new IntentFilter();
		filter.addAction("StoreCategoryActivity");
		registerReceiver(receiver, filter);
	}

	@Override
	protected void onStart () {
		// onStart runs again each time the list screen closes, so the counts pick up any deletions
		// made there.
		super.onStart();
		// 刷新View (从数据库中获取全部的收藏数据)
		mList1 = dbm.getNewsList();
		// 城市生活收藏(从数据库中获取全部的收藏数据)
		CitySearchDbEngine citySearchEngine = new CitySearchDbEngine(mContext);
		// mList3 is refilled in place rather than replaced, so an adapter already built over it
		// sees the new rows. A null result keeps the old contents and only logs.
		List<CitySearchItem> list = citySearchEngine.getAll();
		if (list != null) {
			mList3.clear();
			mList3.addAll(list);
		}else {
			MyLog.e("收藏的数目", "000000");
		}
		// 活动收藏(从数据库中获取全部的收藏数据)
		List<ACItem> goodsList = cityGCEngine.getAll();
		if (goodsList != null) {
			mList4.clear();
			mList4.addAll(goodsList);
		}else {
			MyLog.e("收藏的数目", "000000");
		}
		//楼盘
		mList5 = mDB.getBuildingList();

		fillData();
	}

	BroadcastReceiver receiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			MyLog.e("StoreCategoryActivity", "StoreCategoryActivity接收到广播");
			if ("StoreCategoryActivity".equals(action)) {
				//接收到广播，表示需要 刷新界面（如：删除了条目）
				int pressIndex = intent.getIntExtra("pressIndex", -1);
				// -1 means the list screen has not opened any detail yet. In that case nothing is
				// reloaded, but the counts are still redrawn and the reply is still sent.
				if (pressIndex != -1) {
					switch (pressIndex) {
					case 0:
						// 新闻收藏
						mList1.clear();
						// The old instance was just cleared and is then replaced. An adapter that
						// still holds the old instance shows nothing until the reply broadcast
						// makes it call setList with this new list.
						mList1 = dbm.getNewsList();
						break;
					case 1:
						// 城市生活收藏
						mList3.clear();
						CitySearchDbEngine citySearchEngine = new CitySearchDbEngine(mContext);
						List<CitySearchItem> list = citySearchEngine.getAll();
						if (list != null) {
							mList3.clear();
							mList3.addAll(list);
						}else {
							MyLog.e("收藏的数目", "000000");
						}
						break;
					case 2:
						// 活动收藏
						mList4.clear();
						List<ACItem> goodsList = cityGCEngine.getAll();
						if (goodsList != null) {
							mList4.clear();
							mList4.addAll(goodsList);
						}else {
							MyLog.e("收藏的数目", "000000");
						}
						break;
					case 3:
						// 楼盘优惠收藏
						mList5.clear();
						// Same replacement as case 0, so the house adapter must be re-pointed by
						// the reply.
						mList5 = mDB.getBuildingList();
						break;
					default:
						MyLog.e("StoreCategoryActivity", "StoreCategoryActivity接收到广播 default");
						break;
					}
				}

				fillData();
				// The reply tells StoreupListActivity to re-bind its adapters to whatever the
				// static fields hold now.
				Intent toListIntent = new Intent("StoreupListActivity");
				context.sendBroadcast(toListIntent);
			}
		}
	};

	/**
	 * Each size is shown in parentheses, for example 3 saved news items gives "(3)". mList1,
	 * mList3 and mList5 must be non-null here; only mList4 is checked.
	 */
	private void fillData() {
		txt_news.setText("(" + mList1.size() + ")");
		txt_citysearch.setText("(" + mList3.size() + ")");
		if (mList4==null) {
			Toast.makeText(mContext, "mList4 == null", Toast.LENGTH_SHORT).show();
			txt_huodong.setText("");
		}else{
			txt_huodong.setText("(" + mList4.size() + ")");
		}
		txt_house.setText("(" + + mList5.size() + ")");
	}

	@OnClick(R.id.rlayout_storeup_category_news)
	public void newsOnclick(View v) {
		Intent i = new Intent(mContext, StoreupListActivity.class);
		i.putExtra(IStoreupCategory.ACTIVITY_TITLE, "新闻收藏");
		// The number is the list screen's index into its adapters and detail classes: 0 news, 1
		// city search, 2 activities, 3 new houses.
		i.putExtra(IStoreupCategory.CATEGORY_NUMBER, 0);
		startActivity(i);
	}

	@OnClick(R.id.rlayout_storeup_category_citysearch)
	public void citysearchOnclick(View v) {
		Intent i = new Intent(mContext, StoreupListActivity.class);
		i.putExtra(IStoreupCategory.ACTIVITY_TITLE, "城觅收藏");
		i.putExtra(IStoreupCategory.CATEGORY_NUMBER, 1);
		startActivity(i);
	}

	@OnClick(R.id.rlayout_storeup_category_huodong)
	public void huodongOnclick(View v) {
		Intent i = new Intent(mContext, StoreupListActivity.class);
		i.putExtra(IStoreupCategory.ACTIVITY_TITLE, "活动收藏");
		i.putExtra(IStoreupCategory.CATEGORY_NUMBER, 2);
		startActivity(i);
	}

	@OnClick(R.id.rlayout_storeup_category_house)
	public void houseOnclick(View v) {
		Intent i = new Intent(mContext, StoreupListActivity.class);
		i.putExtra(IStoreupCategory.ACTIVITY_TITLE, "新房收藏");
		i.putExtra(IStoreupCategory.CATEGORY_NUMBER, 3);
		startActivity(i);
	}

	@Override
	protected void onDestroy() {
		// These lists are shared, so clearing them also empties what any list screen's adapters
		// still hold.
		mList1.clear();
		mList3.clear();
		mList4.clear();
		mList5.clear();
		unregisterReceiver(receiver);
		super.onDestroy();
	}
}
