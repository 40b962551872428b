/*
 * Lets the user pick a start and an end place by typing into two fields, then runs a
 * public-transit route search between them and opens BusLineSearchResultActivity with the plans
 * found. Each non-empty edit schedules a city POI search one second later. The single search
 * listener fills the shared list behind the adapter and marks which field the list currently
 * serves. Tapping a row turns the chosen POI into the start or end plan node, the swap button
 * exchanges both texts and both nodes, and the search button needs both nodes set. The end node
 * can arrive preset through the launching intent.
 */
package com.privinex.bus.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.mapapi.search.MKBusLineResult;
import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.mapapi.search.MKPlanNode;
import com.baidu.mapapi.search.MKPoiInfo;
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
import com.privinex.bus.adapter.BusSearchAdapter;
import com.privinex.bus.domain.MyMKTransitRouteResult;
import com.privinex.utils.MyLog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 公交中转查询Activity
 * 
 */
public class BusTransferActivity extends Activity {
	private static final String TAG = "BusTransferActivity";
	private Context context = this;
	BusSearchAdapter adapter;
	/**
	 * Created anew in every onStart and bound to the application's map manager and
	 * mkSearchListener; all searches and their callbacks go through it.
	 */
	private MKSearch mkSearch;
	/**
	 * 点对点搜索的起点
	 */
	private MKPlanNode mkPlanNodeStart;
	/**
	 * 点对点搜索的终点
	 */
	private MKPlanNode mkPlanNodeEnd;
	/**
	 * 存放转向的数据集（MKTransitRouteResult）的集合
	 */
	private ArrayList<MyMKTransitRouteResult> searchResultDataList = new ArrayList<MyMKTransitRouteResult>();

	private ImageView img_transform;
	private ImageView bt_search;
	private android.widget.ProgressBar progressBar1;
	private android.widget.ProgressBar progressBar2;
	private ListView listView;
	private LinearLayout ll_loading;
	/**
	 * Same list object the adapter is built with; the POI callback and row clicks read and rewrite
	 * it in place.
	 */
	private List<MKPoiInfo> adapterDataList = new ArrayList<MKPoiInfo>();
	private EditText edit_start;
	private EditText edit_end;
	/**
	 * 存放从上一级传过来的终点位置
	 */
	private String endName;
	/**
	 * 是否动态搜索，默认true
	 */
	private boolean dynamicSearch = true;
	/**
	 * Single receiver for every result of mkSearch; only the transit-route and POI callbacks act,
	 * the rest are empty.
	 */
	private MKSearchListener mkSearchListener = new MKSearchListener() {

		@Override
		public void onGetWalkingRouteResult(MKWalkingRouteResult arg0, int arg1) {
		}

		/**
		 * 公交搜索回调
		 */
		@Override
		public void onGetTransitRouteResult(MKTransitRouteResult mkTransitRouteResult, int iError) {
			// A non-zero iError or a null result stops here after hiding the loading overlay,
			// and no screen is opened.
			if (iError != 0 || mkTransitRouteResult == null) {
				ll_loading.setVisibility(ListView.INVISIBLE);
				Toast.makeText(context, "抱歉，未找到公交结果~~", Toast.LENGTH_SHORT).show();
				return;
			}
			// Cleared first so the parcelled list holds only plans from this result.
			searchResultDataList.clear();
			// Only each plan's text and distance are copied into the parcelable wrapper; a result
			// with 3 plans yields 3 entries in plan order.
			for (int i = 0; i < mkTransitRouteResult.getNumPlan(); i++) {
				MyLog.d(TAG, "公交线路方案，下标值  --> " + i);
				MKTransitRoutePlan mkTransitRoutePlan_Temp = mkTransitRouteResult.getPlan(i);
				MyMKTransitRouteResult myMKTransitRouteResult = new MyMKTransitRouteResult();
				myMKTransitRouteResult.setContent(mkTransitRoutePlan_Temp.getContent());
				myMKTransitRouteResult.setDistance(mkTransitRoutePlan_Temp.getDistance());
				searchResultDataList.add(myMKTransitRouteResult);
			}
			Intent intent = new Intent();
			intent.setClass(context, BusLineSearchResultActivity.class);
			// BusLineSearchResultActivity reads set 1 as the start and set 2 as the end (place_type
			// 0 by default).
			intent.putExtra("name1", mkPlanNodeStart.name);
			// Coordinates travel as integer microdegrees (E6), so 32.5 degrees is passed as
			// 32500000.
			intent.putExtra("lat1", mkPlanNodeStart.pt.getLatitudeE6());
			intent.putExtra("lot1", mkPlanNodeStart.pt.getLongitudeE6());
			intent.putExtra("name2", mkPlanNodeEnd.name);
			intent.putExtra("lat2", mkPlanNodeEnd.pt.getLatitudeE6());
			intent.putExtra("lot2", mkPlanNodeEnd.pt.getLongitudeE6());
			intent.putParcelableArrayListExtra("MKTransitRouteResult_List", searchResultDataList);

			ll_loading.setVisibility(ListView.INVISIBLE);
			startActivity(intent);
		}

		@Override
		public void onGetSuggestionResult(MKSuggestionResult arg0, int arg1) {
		}

		/**
		 * POI搜索回调
		 */
		@Override
		public void onGetPoiResult(MKPoiResult mkPoiResult, int type, int iError) {
			// On failure the list is emptied so places from the previous query are not offered.
			if (iError != 0 || mkPoiResult == null) {
				Toast.makeText(context, "抱歉，未找到结果~~", Toast.LENGTH_SHORT).show();
				adapterDataList.clear();
				adapter.notifyDataSetChanged();
				return;
			}
			ArrayList<MKPoiInfo> list = mkPoiResult.getAllPoi();
			// Old rows are dropped before filling, so the list shows only this result.
			adapterDataList.clear();
			adapter.notifyDataSetChanged();
			for (MKPoiInfo mkPoiInfo : list) {
				if (mkPoiInfo.ePoiType == 0) {// 不是公交汽车或地铁等类型
					adapterDataList.add(mkPoiInfo);
					adapter.setDataList(adapterDataList);
					adapter.notifyDataSetChanged();
				}
			}
			// Enables row taps only for the field whose edit started this search and hides that
			// field's spinner; the other field's flag is cleared so a tap cannot write into it.
			if (mode == ListViewMode.start) {
				textStartChange = true;
				textEndChange = false;
				progressBar1.setVisibility(ProgressBar.INVISIBLE);
			} else if (mode == ListViewMode.end) {
				textStartChange = false;
				textEndChange = true;
				progressBar2.setVisibility(ProgressBar.INVISIBLE);
			}

			// The field can be emptied during the one-second delay, and emptying schedules no new
			// search, so stale rows are removed here.
			if (mode == ListViewMode.start) {
				// 文本框内容为空时清空列表
				String name = edit_start.getText().toString().trim();
				if (name.length() == 0) {
					adapterDataList.clear();
					adapter.notifyDataSetChanged();
				}
			} else if (mode == ListViewMode.end) {
				String name = edit_end.getText().toString().trim();
				if (name.length() == 0) {
					adapterDataList.clear();
					adapter.notifyDataSetChanged();
				}
			}
		}

		@Override
		public void onGetPoiDetailSearchResult(int arg0, int arg1) {
		}

		@Override
		public void onGetDrivingRouteResult(MKDrivingRouteResult arg0, int arg1) {
		}

		@Override
		public void onGetBusDetailResult(MKBusLineResult arg0, int arg1) {
		}

		@Override
		public void onGetAddrResult(MKAddrInfo arg0, int arg1) {
		}
	};
	/**
	 * Set by the POI callback for the field it served and cleared when that field gains focus; a
	 * list tap writes to a field only while its flag is true.
	 */
	private boolean textStartChange = false;
	private boolean textEndChange = false;
	/**
	 * Which field the POI list belongs to, set by the latest non-empty edit.
	 */
	private ListViewMode mode = ListViewMode.start;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 隐藏系统自带的标题栏
		setContentView(R.layout.bus_transfer);
		// Intent data is read before views are bound, because findViewById puts endName into the
		// end field.
		getIntentData();
		findViewById();
		// Listeners come last, so the preset end text written during binding schedules no search.
		setListener();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Rebinding mkSearch here means it exists before the user can trigger any search.
		initData();
	}

	private void getIntentData() {
		Intent intent = getIntent();
		// All three extras are needed; -1 is the absent-value default, and if either coordinate
		// equals it no end node is made, so the end must then be picked from the list.
		if (intent.hasExtra("local_lat") && intent.hasExtra("local_lot") && intent.hasExtra("local_name")) {
			int lat = intent.getIntExtra("local_lat", -1);
			int lot = intent.getIntExtra("local_lot", -1);
			endName = intent.getStringExtra("local_name");
			if (lat != -1 && lot != -1) {
				mkPlanNodeEnd = new MKPlanNode();
				mkPlanNodeEnd.name = endName;
				mkPlanNodeEnd.pt = new GeoPoint(lat, lot);
			}
		}
	}

	private void initData() {
		mkSearch = new MKSearch();
		mkSearch.init(PriviNexApplication.getInstance().mBMapManager, mkSearchListener);
	}

	private void findViewById() {
		ImageView back = (ImageView) findViewById(R.id.img_head_back);
		back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		edit_start = (EditText) findViewById(R.id.edit_start);
		edit_start.setBackgroundColor(Color.TRANSPARENT);
		edit_end = (EditText) findViewById(R.id.edit_end);
		edit_end.setBackgroundColor(Color.TRANSPARENT);
		edit_end.setText(endName);
		img_transform = (ImageView) findViewById(R.id.img_transform);
		bt_search = (ImageView) findViewById(R.id.img_transfer_search);
		progressBar1 = (ProgressBar) findViewById(R.id.progressBar1);
		progressBar2 = (ProgressBar) findViewById(R.id.progressBar2);
		listView = (ListView) findViewById(R.id.listview_transfer);
		// The adapter gets adapterDataList itself, which the callbacks then change in place.
		adapter = new BusSearchAdapter(context, adapterDataList);
		listView.setAdapter(adapter);
		ll_loading = (LinearLayout) findViewById(R.id.linear_loading);
	}

	private void setListener() {
		// 文本监听器
		edit_start.addTextChangedListener(new MyTextWatcher(edit_start));
		edit_end.addTextChangedListener(new MyTextWatcher(edit_end));
		img_transform.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				MyLog.d(TAG, "dynamicSearch 设置为false");
				// Switches off the search that the next text change would schedule.
				dynamicSearch = false;
				String start_text = edit_start.getText().toString();
				String end_text = edit_end.getText().toString();
				edit_start.setText(end_text);
				edit_end.setText(start_text);
				MKPlanNode mkPlanNode_temp = new MKPlanNode();
				// Node references are swapped along with the texts, so the next transit search
				// runs in the reverse direction; either node may be null.
				mkPlanNode_temp = mkPlanNodeStart;
				mkPlanNodeStart = mkPlanNodeEnd;
				mkPlanNodeEnd = mkPlanNode_temp;
			}
		});

		edit_start.setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					MyLog.d(TAG, "edit_start获取焦点");
					// Gaining focus disables list taps for this field until a fresh POI result for
					// it arrives, and re-enables dynamic search.
					textStartChange = false;
					dynamicSearch = true;
				}
			}
		});
		edit_end.setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					MyLog.d(TAG, "edit_end获取焦点");
					textEndChange = false;
					dynamicSearch = true;
				}
			}
		});

		bt_search.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				processPoint2PointSearch();
			}
		});

		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View arg1, int position, long arg3) {
				// The row's POI is taken from adapterDataList by its position.
				MKPoiInfo mkPoiInfo = adapterDataList.get(position);
				// Writes only when the list serves this field and a result for it arrived since it
				// last gained focus; otherwise the tap is ignored.
				if (mode == ListViewMode.start && textStartChange) {
					edit_start.setText(mkPoiInfo.name + "(" + mkPoiInfo.address + ")");
					if (mkPlanNodeStart == null) {
						mkPlanNodeStart = new MKPlanNode();
					}
					mkPlanNodeStart.name = mkPoiInfo.name;
					// The node keeps the bare POI name and point, while the field shows
					// name(address).
					mkPlanNodeStart.pt = mkPoiInfo.pt;
				} else if (mode == ListViewMode.end && textEndChange) {
					edit_end.setText(mkPoiInfo.name + "(" + mkPoiInfo.address + ")");
					if (mkPlanNodeEnd == null) {
						mkPlanNodeEnd = new MKPlanNode();
					}
					mkPlanNodeEnd.name = mkPoiInfo.name;
					mkPlanNodeEnd.pt = mkPoiInfo.pt;
				}
			}
		});
	}

	private enum ListViewMode {
		start, end
	}

	/**
	 * 发起起点到终点的搜索
	 */
	private void processPoint2PointSearch() {
		// Both nodes must be set by a list tap, the intent or a swap; text typed without picking a
		// row does not count.
		if (mkPlanNodeStart != null) {
			if (mkPlanNodeEnd != null) {
				ll_loading.setVisibility(LinearLayout.VISIBLE);
				// The loading overlay stays visible until onGetTransitRouteResult hides it.
				mkSearch.transitSearch("襄樊", mkPlanNodeStart, mkPlanNodeEnd);
			} else {
				Toast.makeText(context, "请输入终点", Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(context, "请输入起点", Toast.LENGTH_SHORT).show();
		}
	}

	private class MyTextWatcher implements TextWatcher {
		/**
		 * Id of the watched field, used to tell start edits from end edits.
		 */
		private int viewId;

		public MyTextWatcher(View v) {
			viewId = v.getId();
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// A POI search is scheduled only when text is non-empty and dynamicSearch is true at
			// the moment of the change (the swap button turns it off). Empty text never schedules
			// a search.
			if (s.length() > 0 && dynamicSearch) {
				final String searchRequirement = s.toString();
				// Each qualifying edit gets its own one-thread scheduler, so typing four letters
				// queues four searches, each one second after its keystroke.
				ScheduledExecutorService newSingleThreadScheduledExecutor = Executors.newSingleThreadScheduledExecutor();
				newSingleThreadScheduledExecutor.schedule(new Runnable() {

					@Override
					public void run() {
						MyLog.v(TAG, "线程中发起搜索");
						// Rechecked when the delay ends, so the search is dropped if dynamicSearch
						// is false at that moment; the call runs on the scheduler's thread.
						if (dynamicSearch) {
							mkSearch.poiSearchInCity("襄樊", searchRequirement);
						}
					}
				}, 1000, TimeUnit.MILLISECONDS);
				// Shutdown still lets the already scheduled delayed task run, then the thread
				// ends.
				newSingleThreadScheduledExecutor.shutdown();
				// mode and the spinner follow the field that changed, which is how the POI
				// callback knows which field to update.
				switch (viewId) {
				case R.id.edit_start:
					mode = ListViewMode.start;
					progressBar1.setVisibility(ProgressBar.VISIBLE);
					break;
				case R.id.edit_end:
					mode = ListViewMode.end;
					progressBar2.setVisibility(ProgressBar.VISIBLE);
				default:
					break;
				}
			}
			// Reset after every change, so the swap button suppresses at most the one change that
			// follows it.
			dynamicSearch = true;
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		// Reports the page to the analytics agent, paired with the call in onPause.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
