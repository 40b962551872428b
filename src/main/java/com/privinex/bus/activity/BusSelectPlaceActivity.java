/*
 * Runs an in-city place search for a name passed in by the caller and returns the tapped place's
 * coordinates and name as the activity result. onCreate binds an MKSearch to the shared map
 * manager, reads the place type and name, builds the list over adapterDataList and starts the
 * search at once. The anonymous listener fills that list with general places only. The place type
 * only sets the title, choosing between picking an end point and picking a start point.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.mapapi.search.MKBusLineResult;
import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.mapapi.search.MKPoiInfo;
import com.baidu.mapapi.search.MKPoiResult;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.mapapi.search.MKSearchListener;
import com.baidu.mapapi.search.MKSuggestionResult;
import com.baidu.mapapi.search.MKTransitRouteResult;
import com.baidu.mapapi.search.MKWalkingRouteResult;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.privinex.application.PriviNexApplication;
import com.privinex.application.R;
import com.privinex.bus.adapter.BusSearchAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class BusSelectPlaceActivity extends Activity {
	private final static String TAG = "BusSelectPlaceActivity";
	private MKSearch mkSearch;
	private Context context = this;
	private int placeType;
	private ListView listView;
	/**
	 * Backing list shared with the adapter; result handling clears and refills it, and taps read
	 * it by position.
	 */
	private List<MKPoiInfo> adapterDataList = new ArrayList<MKPoiInfo>();
	private BusSearchAdapter adapter;
	private LinearLayout ll_loading;
	private String placeName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.bus_select_place);

		// Order matters: the search object must exist, and the extras and views must be ready,
		// before getDataFromServer, which needs placeName and ll_loading.
		initMapData();
		getIntentData();
		findViewById();
		setListener();
		getDataFromServer();
	}

	private void initMapData() {
		mkSearch = new MKSearch();
		mkSearch.init(PriviNexApplication.getInstance().mBMapManager,
				mkSearchListener);
	}

	private void getIntentData() {
		Intent intent = getIntent();
		// Without a place_type extra, placeType stays 0 and placeName stays null; local_name is
		// read only when place_type is present.
		if (intent.hasExtra("place_type")) {
			// 类型
			placeType = intent.getIntExtra("place_type", -1);

			// 地点名称
			placeName = intent.getStringExtra("local_name");
		}
	}

	private void findViewById() {
		// 地点列表
		listView = (ListView) findViewById(R.id.listview_select_place);
		adapter = new BusSearchAdapter(context, adapterDataList);
		listView.setAdapter(adapter);

		// 标题
		TextView txt_title = (TextView) findViewById(R.id.txt_title);
		// 0 titles the screen for picking the end point and 1 for the start point; other values
		// keep the layout's title.
		switch (placeType) {
		case 0:
			txt_title.setText("选择终点");
			break;
		case 1:
			txt_title.setText("选择起点");
			break;

		default:
			break;
		}
		View back = findViewById(R.id.bus_head);
		back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		ll_loading = (LinearLayout) findViewById(R.id.linear_loading);
	}

	private void setListener() {
		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				MKPoiInfo mkPoiInfo = adapterDataList.get(position);
				GeoPoint pt = mkPoiInfo.pt;
				// Latitude and longitude in degrees times one million, as stored by GeoPoint.
				int latitudeE6 = pt.getLatitudeE6();
				int longitudeE6 = pt.getLongitudeE6();
				
				Intent data = new Intent();
				data.putExtra("local_lat", latitudeE6);
				data.putExtra("local_lot", longitudeE6);
				data.putExtra("local_name", mkPoiInfo.name);
				// The calling screen receives result code 3000 with local_lat, local_lot and
				// local_name; finishing any other way leaves the default cancelled result.
				setResult(3000, data);
				finish();
			}
		});
	}

	private MKSearchListener mkSearchListener = new MKSearchListener() {

		@Override
		public void onGetWalkingRouteResult(MKWalkingRouteResult result,
				int iError) {
		}

		@Override
		public void onGetTransitRouteResult(MKTransitRouteResult result,
				int iError) {
		}

		@Override
		public void onGetSuggestionResult(MKSuggestionResult result, int iError) {
		}

		@Override
		public void onGetPoiResult(MKPoiResult res, int type, int error) {
			// 错误号可参考MKEvent中的定义
			if (error == 0 && res != null) {
				// 成功
				ArrayList<MKPoiInfo> allPoi = res.getAllPoi();
				adapterDataList.clear();
				
				for (MKPoiInfo mkPoiInfo : allPoi) {
					// 类型为普通地点(设备站、学校、小区、公司、景点、酒店...)
					if (mkPoiInfo.ePoiType == 0) {
						adapterDataList.add(mkPoiInfo);
						adapter.setDataList(adapterDataList);
						adapter.notifyDataSetChanged();
					}
				}
				
				ll_loading.setVisibility(View.INVISIBLE);
			}
			// 如果实在没找到
			else {
				Toast.makeText(context, "抱歉，未找到结果~~", Toast.LENGTH_SHORT).show();
				// On a non-zero error or a null result the list is emptied and the adapter
				// refreshed, so earlier hits disappear.
				adapterDataList.clear();
				adapter.notifyDataSetChanged();
				ll_loading.setVisibility(View.INVISIBLE);
			}
		}

		@Override
		public void onGetPoiDetailSearchResult(int result, int iError) {
		}

		@Override
		public void onGetDrivingRouteResult(MKDrivingRouteResult result,
				int iError) {
		}

		@Override
		public void onGetBusDetailResult(MKBusLineResult result, int iError) {
		}

		@Override
		public void onGetAddrResult(MKAddrInfo result, int iError) {
		}
	};

	// 根据地点名称在城市内检索地点
	private void getDataFromServer() {
		ll_loading.setVisibility(View.VISIBLE);
		
		// Searches the same fixed city as the bus search screen, using the name handed in through
		// local_name.
		mkSearch.poiSearchInCity("襄樊", placeName);

	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
