/*
 * Shows a Baidu map for bus features in one fixed city and, depending on the starting Intent,
 * draws a bus line, marks a place or draws one transit plan. onCreate binds the views and centres
 * the map. It then creates an MKSearch tied to the application's map manager and reads the Intent.
 * The line and transit cases start searches whose results arrive later in mkSearchListener, which
 * hides the loading bar and adds an overlay and text. The place case draws its marker at once and
 * keeps its coordinates and name for the from-here and to-here buttons.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.map.RouteOverlay;
import com.baidu.mapapi.map.TransitOverlay;
import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.mapapi.search.MKBusLineResult;
import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.mapapi.search.MKPlanNode;
import com.baidu.mapapi.search.MKPoiResult;
import com.baidu.mapapi.search.MKRoute;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.mapapi.search.MKSearchListener;
import com.baidu.mapapi.search.MKSuggestionResult;
import com.baidu.mapapi.search.MKTransitRoutePlan;
import com.baidu.mapapi.search.MKTransitRouteResult;
import com.baidu.mapapi.search.MKWalkingRouteResult;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.privinex.application.PriviNexApplication;
import com.privinex.application.R;
import com.privinex.utils.MyLog;
import com.umeng.analytics.MobclickAgent;

/**
 * 公交地图：线路查询、地点查询和公交换乘的入口。从搜索结果进来时在地图上显示
 * 一条公交线路（mkPoiInfo_uid、name）、一个地点（local_lat、local_lot、local_name，可从这里出发或到这里去）
 * 或一个换乘方案（showBusLineTransitRoute 下标和起点、终点）。
 */
public class BusMainActivity extends Activity implements OnClickListener {

	private final static String TAG = "BusMainActivity";
	/** 该城市 */
	private final static String CITY = "襄樊";
	/** 襄阳市中心 */
	private final static GeoPoint CITY_CENTER = new GeoPoint(32042000, 112144000);
	private Context context = this;
	private MapView mMapView;
	private MKSearch mSearch;
	private TextView txt_title;
	private TextView txt_info;
	private LinearLayout ll_place;
	private LinearLayout ll_loading;

	/**
	 * These three are set only in the place branch of showIntentData. The from-here and to-here
	 * handlers forward whatever values they hold.
	 */
	private int localLat;
	private int localLot;
	private String localName;
	/** 要显示的换乘方案下标 */
	private int planIndex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The orientation and the title-less window are both set before setContentView;
		// requestWindowFeature throws if called after content is added.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.bus_main);

		// findViewById and initMapData must both run before showIntentData, which uses the views,
		// mMapView and mSearch. This no-argument findViewById is the class's own method, distinct
		// from Activity.findViewById(int).
		findViewById();
		initMapData();
		showIntentData();
	}

	private void findViewById() {
		findViewById(R.id.img_head_back).setOnClickListener(this);
		findViewById(R.id.btn_bus_line).setOnClickListener(this);
		findViewById(R.id.btn_bus_place).setOnClickListener(this);
		findViewById(R.id.btn_bus_transfer).setOnClickListener(this);
		findViewById(R.id.btn_from_here).setOnClickListener(this);
		findViewById(R.id.btn_to_here).setOnClickListener(this);
		txt_title = (TextView) findViewById(R.id.txt_title);
		txt_info = (TextView) findViewById(R.id.txt_info);
		ll_place = (LinearLayout) findViewById(R.id.linear_place);
		ll_loading = (LinearLayout) findViewById(R.id.linear_loading);
		mMapView = (MapView) findViewById(R.id.bus_mapview);
		mMapView.getController().setZoom(14);
		// GeoPoint takes degrees multiplied by 1e6, so CITY_CENTER's 32042000 means 32.042 degrees
		// latitude.
		mMapView.getController().setCenter(CITY_CENTER);
	}

	private void initMapData() {
		mSearch = new MKSearch();
		// Every result from this MKSearch is delivered to mkSearchListener.
		mSearch.init(PriviNexApplication.getInstance().mBMapManager, mkSearchListener);
	}

	private void showIntentData() {
		Intent intent = getIntent();
		// The extras are checked in a fixed order: a bus line uid wins over a place name, which
		// wins over a transit index. An Intent with none of them leaves the map at the city centre
		// and starts no search.
		if (intent.hasExtra("mkPoiInfo_uid")) {
			// 一条公交线路
			txt_title.setText(intent.getStringExtra("name"));
			// The loading bar stays visible until onGetBusDetailResult hides it.
			ll_loading.setVisibility(View.VISIBLE);
			mSearch.busLineSearch(CITY, intent.getStringExtra("mkPoiInfo_uid"));
		} else if (intent.hasExtra("local_name")) {
			// 一个地点
			localLat = intent.getIntExtra("local_lat", -1);
			// Missing coordinates default to -1 and are drawn as given.
			localLot = intent.getIntExtra("local_lot", -1);
			localName = intent.getStringExtra("local_name");
			GeoPoint pt = new GeoPoint(localLat, localLot);
			ItemizedOverlay<OverlayItem> overlay = new ItemizedOverlay<OverlayItem>(
					getResources().getDrawable(R.drawable.bus_marker), mMapView);
			overlay.addItem(new OverlayItem(pt, localName, ""));
			mMapView.getOverlays().add(overlay);
			mMapView.getController().animateTo(pt);
			mMapView.refresh();
			txt_title.setText(localName);
			txt_info.setText(localName);
			ll_place.setVisibility(View.VISIBLE);
		} else if (intent.hasExtra("showBusLineTransitRoute")) {
			// 一个换乘方案：重新搜索后取第 planIndex 个
			planIndex = intent.getIntExtra("showBusLineTransitRoute", 0);
			MKPlanNode start = new MKPlanNode();
			start.name = intent.getStringExtra("start_name");
			start.pt = new GeoPoint(intent.getIntExtra("start_lat", -1), intent.getIntExtra("start_lot", -1));
			MKPlanNode end = new MKPlanNode();
			end.name = intent.getStringExtra("end_name");
			end.pt = new GeoPoint(intent.getIntExtra("end_lat", -1), intent.getIntExtra("end_lot", -1));
			txt_title.setText(start.name + " → " + end.name);
			ll_loading.setVisibility(View.VISIBLE);
			mSearch.transitSearch(CITY, start, end);
		}
	}

	@Override
	public void onClick(View v) {
		// The back case and the default case return before startActivity, so an Intent with no
		// class set is never started.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.img_head_back:
			finish();
			return;
		case R.id.btn_bus_line:
			intent.setClass(context, BusSearchActivity.class);
			// The "search" extra sets the search mode: 0 for the line button and 1 for the place
			// button.
			intent.putExtra("search", 0);
			break;
		case R.id.btn_bus_place:
			intent.setClass(context, BusSearchActivity.class);
			intent.putExtra("search", 1);
			break;
		case R.id.btn_bus_transfer:
			intent.setClass(context, BusTransferActivity.class);
			break;
		case R.id.btn_from_here:
		case R.id.btn_to_here:
			// 0：这个地点是起点，1：这个地点是终点
			intent.setClass(context, BusChangeActivity.class);
			intent.putExtra("local_lat", localLat);
			intent.putExtra("local_lot", localLot);
			intent.putExtra("local_name", localName);
			// Both buttons share one case and differ only in this place_type value.
			intent.putExtra("place_type", v.getId() == R.id.btn_from_here ? 0 : 1);
			break;
		default:
			return;
		}
		startActivity(intent);
	}

	private MKSearchListener mkSearchListener = new MKSearchListener() {

		@Override
		public void onGetBusDetailResult(MKBusLineResult result, int iError) {
			// The loading bar is hidden first, on every path including failure.
			ll_loading.setVisibility(View.INVISIBLE);
			if (iError != 0 || result == null) {
				Toast.makeText(context, "抱歉，未找到结果~~", Toast.LENGTH_SHORT).show();
				return;
			}
			MKRoute route = result.getBusRoute();
			RouteOverlay routeOverlay = new RouteOverlay(BusMainActivity.this, mMapView);
			routeOverlay.setData(route);
			mMapView.getOverlays().add(routeOverlay);
			// The map animates to the route's first step, and refresh redraws it with the new
			// overlay.
			mMapView.getController().animateTo(route.getStep(0).getPoint());
			mMapView.refresh();

			// For example, three stops A, B and C give "共3站：A → B → C"; no arrow is added before
			// the first stop.
			StringBuilder info = new StringBuilder("共" + route.getNumSteps() + "站：");
			for (int i = 0; i < route.getNumSteps(); i++) {
				info.append(i == 0 ? "" : " → ").append(route.getStep(i).getContent());
			}
			// The title is replaced with the line name from the result, not the "name" extra.
			txt_title.setText(result.getBusName());
			txt_info.setText(info.toString());
		}

		@Override
		public void onGetTransitRouteResult(MKTransitRouteResult result, int iError) {
			ll_loading.setVisibility(View.INVISIBLE);
			// An index at or past getNumPlan() is reported as no result rather than passed to
			// getPlan.
			if (iError != 0 || result == null || planIndex >= result.getNumPlan()) {
				Toast.makeText(context, "抱歉，未找到公交结果~~", Toast.LENGTH_SHORT).show();
				return;
			}
			MyLog.d(TAG, "显示换乘方案 --> " + planIndex);
			MKTransitRoutePlan plan = result.getPlan(planIndex);
			TransitOverlay transitOverlay = new TransitOverlay(BusMainActivity.this, mMapView);
			transitOverlay.setData(plan);
			mMapView.getOverlays().add(transitOverlay);
			mMapView.getController().animateTo(plan.getStart());
			mMapView.refresh();

			// The text is the plan summary, then one line per leg tip, then the total distance;
			// for example, 5300 gives "全程约5300米".
			StringBuilder info = new StringBuilder(plan.getContent());
			for (int i = 0; i < plan.getNumLines(); i++) {
				info.append("\n").append(plan.getLine(i).getTip());
			}
			info.append("\n全程约").append(plan.getDistance()).append("米");
			txt_info.setText(info.toString());
		}

		// The remaining callbacks are empty, because this screen starts only bus line and transit
		// searches.
		@Override
		public void onGetPoiResult(MKPoiResult result, int type, int iError) {
		}

		@Override
		public void onGetDrivingRouteResult(MKDrivingRouteResult result, int iError) {
		}

		@Override
		public void onGetWalkingRouteResult(MKWalkingRouteResult result, int iError) {
		}

		@Override
		public void onGetAddrResult(MKAddrInfo result, int iError) {
		}

		@Override
		public void onGetSuggestionResult(MKSuggestionResult result, int iError) {
		}

		@Override
		public void onGetPoiDetailSearchResult(int type, int iError) {
		}
	};

	@Override
	public void onResume() {
		// The MapView and the Umeng MobclickAgent session follow the activity's resume and pause.
		mMapView.onResume();
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		mMapView.onPause();
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		// destroy releases the map view, so mMapView must not be used after this call.
		mMapView.destroy();
		super.onDestroy();
	}
}
