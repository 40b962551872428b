/*
 * Searches a fixed city for either bus lines or general places, chosen by an int extra, and lists
 * the hits so that a tap opens BusMainActivity with the chosen item. onCreate reads the mode,
 * wires the views and builds the adapter over adapterList, and onStart binds an MKSearch to the
 * shared map manager with the inner listener. Tapping the search icon sends an in-city POI search
 * and shows the loading view. The listener then refills adapterList with only the result type that
 * matches the mode and hides the loading view.
 */
package com.privinex.bus.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.mapapi.search.MKBusLineResult;
import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.mapapi.search.MKPoiInfo;
import com.baidu.mapapi.search.MKPoiResult;
import com.baidu.mapapi.search.MKRoute;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.mapapi.search.MKSearchListener;
import com.baidu.mapapi.search.MKSuggestionResult;
import com.baidu.mapapi.search.MKTransitRouteResult;
import com.baidu.mapapi.search.MKWalkingRouteResult;
import com.privinex.application.PriviNexApplication;
import com.privinex.application.R;
import com.privinex.bus.adapter.BusSearchAdapter;
import com.privinex.utils.MyLog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class BusSearchActivity extends Activity implements OnClickListener{

	private final static String TAG = "BusSearchActivity";
	private Context context = this;
	private ImageView img_search;
	private MKSearch mSearch;
	private EditText et_input;
	private BusSearchAdapter adapter;
	private ListView listView;
	/**该城市*/
	private final static String CITY = "襄樊";
	private LinearLayout ll_loading;
	/**数据源*/
	private List<MKPoiInfo> adapterList = new ArrayList<MKPoiInfo>();
	MKRoute route = null;
	
	/**
	 * Stays null when the launching intent carries no valid search extra; then no hint is set and
	 * a search runs without the number check.
	 */
	private SearchMode mode;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.bus_search);
		
		// Must run before findViewById, since the hint text there is chosen by mode.
		getIntentData();
		findViewById();
		setListener();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		
		// Runs on every start, so MKSearch is created once but is re-initialised with a fresh
		// listener each time the screen returns to the foreground.
		initMapWidget();
	}
	
	private void initMapWidget() {
		if (mSearch == null) {
			mSearch = new MKSearch();
		}			
		MyMKSearchListener searchListener = new MyMKSearchListener();
		mSearch.init(PriviNexApplication.getInstance().mBMapManager, searchListener);
	}

	private void getIntentData() {
		//获取传进来的搜索类型
		int intExtra = getIntent().getIntExtra("search", -1);
		Log.v(TAG, "intExtra --> "+intExtra);
		
		// 0 selects bus lines and 1 selects places; -1 (missing extra) or any other value leaves
		// mode unset.
		switch (intExtra) {
		case 0:
			mode = SearchMode.busLine;
			break;
		case 1:
			mode = SearchMode.locale;
			break;

		default:
			break;
		}
		
	}

	private void findViewById() {
		
		et_input = (EditText) findViewById(R.id.et_input);
		et_input.setBackgroundColor(0);
		et_input.setHintTextColor(getResources().getColor(R.color.hint_color));
		img_search = (ImageView)findViewById(R.id.img_search);
		
		//根据数据类型,设置不同的输入提示
		if (mode == SearchMode.busLine) {
			et_input.setHint("请输入公交线路");
		}else if (mode == SearchMode.locale) {
			et_input.setHint("请输入地点名称");
		}
		
		View back = findViewById(R.id.img_head_back);
		back.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		ll_loading = (LinearLayout) findViewById(R.id.linear_loading);
	}
 
	
	private void setListener() {
		img_search.setOnClickListener(this);
		listView = (ListView) findViewById(R.id.lv_bus_search);
		adapter = new BusSearchAdapter(context, adapterList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(itemClickListener);
	}
	
	/**
	 * Passes the tapped result to BusMainActivity; the extras it writes depend on mode, so the
	 * receiver must read the keys that match the mode it was given.
	 */
	private OnItemClickListener itemClickListener = new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			MKPoiInfo mkPoiInfo = adapterList.get(position);

			Intent intent = new Intent();
			intent.setClass(context, BusMainActivity.class);
			
			if (mode == SearchMode.busLine) {
				intent.putExtra("mkPoiInfo_uid", mkPoiInfo.uid);
				String name = mkPoiInfo.name;
				// Keeps only the text before the first bracket, so a name such as 13(North-South)
				// is sent as 13; names without a bracket pass through unchanged.
				if (name.contains("(")) {
					String info1 = name.substring(0,name.indexOf("("));
					intent.putExtra("name", info1);
				}
				else {
					intent.putExtra("name", mkPoiInfo.name);
				}
			}else if (mode == SearchMode.locale) {
				// Coordinates are sent as integer degrees times one million, as GeoPoint stores
				// them.
				intent.putExtra("local_lat", mkPoiInfo.pt.getLatitudeE6());
				intent.putExtra("local_lot", mkPoiInfo.pt.getLongitudeE6());
				intent.putExtra("local_name", mkPoiInfo.name);
			}

			startActivity(intent);
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_search:
			//搜索
			String searchStr = et_input.getText().toString();
			if (mode == SearchMode.busLine) {
				//如果是搜索公交线路
				
				try {
					//在搜索之前,先验证数据类型是否符合要求
					Integer.parseInt(searchStr);
				} catch (NumberFormatException e) {
					//如果异常,代表输入不符合规则,提示用户
					Toast.makeText(context, "请输入正确的公交线路,例如:1、13、532", Toast.LENGTH_SHORT).show();
					e.printStackTrace();
					return;
				}
				
				// Both branches query the same city, and only bus-line mode checks the input
				// first; results arrive asynchronously in MyMKSearchListener.onGetPoiResult.
				mSearch.poiSearchInCity(CITY, searchStr);
			}else {
				mSearch.poiSearchInCity(CITY, searchStr);
			}
			
			// Shown after the request is sent; each path of onGetPoiResult hides it again.
			ll_loading.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}
	
	private class MyMKSearchListener implements MKSearchListener{

		//获取POI搜索结果，包括POI检索、城市内检索、城市间检索	
		@SuppressWarnings("unchecked")
		@Override
		public void onGetPoiResult(MKPoiResult res, int type, int error) {
			// Cleared before the error check, so a failed search also empties the backing list.
			adapterList.clear();
			
			// 错误号可参考MKEvent中的定义
			if (error == 0 && res != null) {
				//如果成功
				if (mode == SearchMode.busLine) {
					ArrayList<MKPoiInfo> allPoi = res.getAllPoi();
					MyLog.d(TAG, "MKPoiInfo  --> "+allPoi.get(0).ePoiType+"  "+allPoi.get(0).name);
					for (MKPoiInfo mkPoiInfo:allPoi) {
						// Keeps only POIs of type 2, so hits of other types that match the number
						// are dropped.
						if (2 == mkPoiInfo.ePoiType) {
							//2代表公交线路
							adapterList.add(mkPoiInfo);
						}
					}

					MyLog.d(TAG, "list  --> "+adapterList.size());
					adapter.setDataList(adapterList);
					adapter.notifyDataSetChanged();
				}else if (mode == SearchMode.locale) {
					ArrayList<MKPoiInfo> allPoi = res.getAllPoi();
					//0代表普通地点(设备站、学校、小区、公司、景点、酒店...)
					for (MKPoiInfo mkPoiInfo:allPoi) {
						// Keeps only type 0 results, so bus lines and other types that match the
						// text are left out.
						if (mkPoiInfo.ePoiType == 0) {
							adapterList.add(mkPoiInfo);
						}
					}
					
					Log.d(TAG, "list  --> "+adapterList.size());
					adapter.setDataList(adapterList);
					adapter.notifyDataSetChanged();
				}
				
				
				ll_loading.setVisibility(View.INVISIBLE);
			}
			//如果实在没找到
			else {
				// Reached on any non-zero error code or a null result.
				Toast.makeText(context, "抱歉，未找到结果~~", Toast.LENGTH_LONG).show();;
				ll_loading.setVisibility(View.INVISIBLE);
			}			
		}

		//获取POI详情搜索结果，得到searchPoiDetail返回的搜索结果
		@Override
		public void onGetPoiDetailSearchResult(int type, int error) {
		}

		//获取联想关键字搜索的结果，通过该函数得到suggestionSearch返回的结果
		@Override
		public void onGetSuggestionResult(MKSuggestionResult res, int error) {
		}

		//获取驾车路线搜索结果, 得到drivingSearch返回的搜索结果
		@Override
		public void onGetDrivingRouteResult(MKDrivingRouteResult res, int error) {
		}

		//获取换乘路线搜索结果， 得到transitSearch返回的搜索结果
		@Override
		public void onGetTransitRouteResult(MKTransitRouteResult res, int error) {	
		}

		//获取步行路线搜索结果， 得到walkingSearch返回的搜索结果
		@Override
		public void onGetWalkingRouteResult(MKWalkingRouteResult res, int error) {
		}

		//获取公交线路详情搜索结果,包括busLineIdSearch、busLineUidSearch的结果
		@Override
		public void onGetBusDetailResult(MKBusLineResult res, int error) {
		}

		//通过地址检索，获取地址信息
		@Override
		public void onGetAddrResult(MKAddrInfo res, int error) {
		}
		
	}
	
	@Override
    public void onResume() {
	    super.onResume();
	    // Reports resume and pause to the Umeng analytics agent so that time on this screen is
	    // counted; the two calls are paired across onResume and onPause.
	    MobclickAgent.onResume(this);
    }
	@Override
    public void onPause() {
	    super.onPause();
	    MobclickAgent.onPause(this);
    }
	
	/**
	 * Set once in getIntentData from the search extra, then read by the hint setup, the click
	 * handlers and the result listener.
	 */
	enum SearchMode{
		/**公交线路*/
		busLine,
		/**地点*/
		locale;
	}
	
}
