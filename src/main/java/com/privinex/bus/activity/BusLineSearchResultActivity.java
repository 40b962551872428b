/*
 * Shows transit plans between two places received from the previous screen. onCreate binds the
 * search object to the application's map manager and listener, reads the extras and sets up the
 * views and adapter. It then starts a transit search, where placeType decides the start: 0 means
 * place 1 starts, 1 means place 2 starts. Plans arrive through the listener's transit callback and
 * are appended to the list the adapter shows. Tapping a plan sends its index and both plan nodes'
 * names and coordinates to BusMainActivity.
 */
package com.privinex.bus.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.mapapi.search.MKBusLineResult;
import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.mapapi.search.MKPlanNode;
import com.baidu.mapapi.search.MKPoiResult;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.mapapi.search.MKSearchListener;
import com.baidu.mapapi.search.MKSuggestionResult;
import com.baidu.mapapi.search.MKTransitRoutePlan;
import com.baidu.mapapi.search.MKTransitRouteResult;
import com.baidu.mapapi.search.MKWalkingRouteResult;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.privinex.application.PriviNexApplication;
import com.privinex.application.R;
import com.privinex.bus.adapter.BusTransferAdapter;
import com.privinex.bus.domain.MyMKTransitRouteResult;
import com.privinex.utils.MyLog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/*
 * 公交线路换乘结果展示类
 */
public class BusLineSearchResultActivity extends Activity {

	private final static String TAG = "BusLineSearchResultActivity";
	private Context context = this;
	
	private ArrayList<MyMKTransitRouteResult> searchResultDataList = new ArrayList<MyMKTransitRouteResult>();
	private ListView listView;
	private BusTransferAdapter adapter;

	private int placeType;
	private String name1;
	private int lat1;
	private int lot1;

	private String name2;
	private int lat2;
	private int lot2;
	
	private MKSearch mkSearch;
	private MKPlanNode mkPlanNodeStart = null;
	private MKPlanNode mkPlanNodeEnd = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// 无标题
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 设置布局资源
		this.setContentView(R.layout.bus_busline_search_result);
		// Order matters here. initMapData must run before getDataFromServer, which uses mkSearch,
		// and getIntentData must run before findViewById, which picks the header labels by
		// placeType.
		this.initMapData();
		this.getIntentData();
		this.findViewById();
		this.setListener();
		this.getDataFromServer();
	}
	
	/**
	 * 初始化MKSearch，设置搜索监听器
	 */
	private void initMapData(){
		mkSearch = new MKSearch();
		// Uses the manager created in the application's onCreate, which Android runs before any
		// activity is created.
		mkSearch.init(PriviNexApplication.getInstance().mBMapManager, mkSearchListener);
	}

	private void getIntentData() {
		Intent intent = this.getIntent();

		// placeType is overwritten only when the extra exists. Otherwise it stays 0, which treats
		// place 1 as the start.
		if (intent.hasExtra("place_type")) {
			placeType = intent.getIntExtra("place_type", -1);
		}

		name1 = intent.getStringExtra("name1");
		// A missing coordinate reads as -1 and is later passed to GeoPoint unchanged.
		lat1 = intent.getIntExtra("lat1", -1);
		lot1 = intent.getIntExtra("lot1", -1);

		name2 = intent.getStringExtra("name2");
		lat2 = intent.getIntExtra("lat2", -1);
		lot2 = intent.getIntExtra("lot2", -1);

		MyLog.d(TAG, name1 + "   " + lat1 + "  " + lot1);
		MyLog.d(TAG, name2 + "   " + lat2 + "  " + lot2);
	}

	private void findViewById() {
		// head
		View back = this.findViewById(R.id.img_head_back);
		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		listView = (ListView) findViewById(R.id.listview_busline_search_result);
		adapter = new BusTransferAdapter(context, searchResultDataList);
		listView.setAdapter(adapter);

		TextView start = (TextView) findViewById(R.id.txt_start);
		TextView end = (TextView) findViewById(R.id.txt_end);

		// Mirrors getDataFromServer. With placeType 1, a place chosen as start on the previous
		// screen arrives as name2 and is shown first.
		switch (placeType) {
		case 0:
			start.setText(name1);
			end.setText(name2);
			break;

		case 1:
			start.setText(name2);
			end.setText(name1);
			break;
		}

	}

	private void setListener() {
		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent();
				intent.setClass(context, BusMainActivity.class);
				// 传递下标和起点、终点的名称及Lat Lon到下一个Activity展示换乘路线
				intent.putExtra("showBusLineTransitRoute", position);
				// Relies on getDataFromServer having built both nodes, which it does only for
				// placeType 0 or 1.
				intent.putExtra("start_name", mkPlanNodeStart.name);
				// Coordinates go out as E6 integers, that is degrees multiplied by one million.
				intent.putExtra("start_lat", mkPlanNodeStart.pt.getLatitudeE6());
				intent.putExtra("start_lot", mkPlanNodeStart.pt.getLongitudeE6());
				intent.putExtra("end_name", mkPlanNodeEnd.name);
				intent.putExtra("end_lat", mkPlanNodeEnd.pt.getLatitudeE6());
				intent.putExtra("end_lot", mkPlanNodeEnd.pt.getLongitudeE6());
				startActivity(intent);
			}
		});
	}

	/*
	 * 从服务器获得数据
	 */
	private void getDataFromServer() {
		// With placeType 0, place 1 is the start and place 2 the end; with 1 the roles swap; any
		// other value leaves both nodes null.
		switch (placeType) {
		case 0:
			mkPlanNodeStart = new MKPlanNode();
			mkPlanNodeStart.name = name1;
			mkPlanNodeStart.pt = new GeoPoint(lat1, lot1);
			
			mkPlanNodeEnd = new MKPlanNode();
			mkPlanNodeEnd.name = name2;
			mkPlanNodeEnd.pt = new GeoPoint(lat2, lot2);
			break;

		case 1:
			mkPlanNodeStart = new MKPlanNode();
			mkPlanNodeStart.name = name2;
			mkPlanNodeStart.pt = new GeoPoint(lat2, lot2);
			
			mkPlanNodeEnd = new MKPlanNode();
			mkPlanNodeEnd.name = name1;
			mkPlanNodeEnd.pt = new GeoPoint(lat1, lot1);
			break;
		}
		
		// The city argument is a fixed string; each node carries both a name and a point.
		mkSearch.transitSearch("襄樊", mkPlanNodeStart, mkPlanNodeEnd);
		}

	/**
	 * 搜索监听类，返回搜索结果
	 */
	private MKSearchListener mkSearchListener = new MKSearchListener() {
		// Only the transit callback does any work; this screen issues no other kind of search.
		public void onGetPoiResult(MKPoiResult res, int arg1, int iError) {
		}

		public void onGetDrivingRouteResult(MKDrivingRouteResult res,
				int error) {

		}

		public void onGetTransitRouteResult(MKTransitRouteResult res,
				int error) {
			// A nonzero error or a null result shows a toast and leaves the list as it was.
			if (error != 0 || res == null) {
				MyLog.e(TAG, "公交线路展示的回调");
				Toast.makeText(context, "抱歉，未找到公交结果~~", Toast.LENGTH_SHORT)
						.show();
				return;
			}

			// Each plan keeps only its content text and distance. Plans are appended, so a second
			// callback adds to the earlier ones, and the adapter is refreshed after each plan:
			// three plans mean three notifications.
			for (int j = 0; j < res.getNumPlan(); j++) {
				MyLog.e(TAG, "公交线路方案，下标值  --> " + j);
				MKTransitRoutePlan plan = res.getPlan(j);
				MyMKTransitRouteResult intentValue = new MyMKTransitRouteResult();
				intentValue.setContent(plan.getContent());
				intentValue.setDistance(plan.getDistance());
				searchResultDataList.add(intentValue);
				adapter.setDataList(searchResultDataList);
				adapter.notifyDataSetChanged();
			}

		}

		public void onGetWalkingRouteResult(MKWalkingRouteResult res, int error) {

		}

		public void onGetAddrResult(MKAddrInfo res, int error) {
		}

		public void onGetBusDetailResult(MKBusLineResult result, int iError) {

		}

		@Override
		public void onGetSuggestionResult(MKSuggestionResult res, int arg1) {
		}

		@Override
		public void onGetPoiDetailSearchResult(int type, int iError) {
		}
	};
	
	// 友盟计数
			@Override
			public void onResume() {
				super.onResume();
				// Paired with the call in onPause so the analytics agent can measure the time this
				// screen is in front.
				MobclickAgent.onResume(this);
			}

			@Override
			public void onPause() {
				super.onPause();
				MobclickAgent.onPause(this);
			}

}
