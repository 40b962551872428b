/*
 * Shows transit, driving and walking routes between two points given as intent extras, one
 * ListView page for each in a ViewPager, with a row of three icons that tracks the current page.
 * Queries run as a chain through one MKSearch listener: bodymethod starts driving, a driving
 * result starts walking, and a walking result starts transit. Each result is appended to its list
 * and bound through a new LineAdapter. Tapping a row opens BuildLineShowActivity with the mode,
 * the row position and the points. The swap button exchanges the points and labels and runs the
 * chain again. BMapManager is created in setContentView, used by MKSearch in findViewById and
 * destroyed in onDestroy, so those steps depend on that order.
 */
package build.baiteng.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import build.baiteng.adapter.BuildMyPagerAdapter;
import build.baiteng.util.BuildTools;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.mapapi.search.MKBusLineResult;
import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.mapapi.search.MKPlanNode;
import com.baidu.mapapi.search.MKPoiResult;
import com.baidu.mapapi.search.MKRoutePlan;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.mapapi.search.MKSearchListener;
import com.baidu.mapapi.search.MKSuggestionResult;
import com.baidu.mapapi.search.MKTransitRoutePlan;
import com.baidu.mapapi.search.MKTransitRouteResult;
import com.baidu.mapapi.search.MKWalkingRouteResult;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.privinex.application.R;

import java.util.ArrayList;
import java.util.List;

public class BuildLineActivity extends BuildBaseActivity implements View.OnClickListener{
	/**
	 * This is captured at construction, and the adapters, toasts and intents built inside the
	 * callbacks all use it.
	 */
	protected Context context=BuildLineActivity.this;
	//百度SDK 工具类 
	protected GeoPoint mStart_Point;//开始位置
	protected GeoPoint mEnd_Point;//目的地址
	protected LayoutInflater mInflater;
	protected MKSearch mSearch;
	
	protected TextView mStart_Txt;
	protected TextView mEnd_Txt;
	
	protected ImageView mBack;
	protected LinearLayout mLayout_Bus;
	protected LinearLayout mLayout_Car;
	protected LinearLayout mLayout_Walk;
	
	protected ImageView mImage_Bus;
	protected ImageView mImage_Car;
	protected ImageView mImage_Walk;
	protected ImageView mImage_Switch;
	
	protected ViewPager mPager;
	protected ArrayList<View> mViews=new ArrayList<View>();
	
	protected ListView mListView1;
	protected ListView mListView2;
	protected ListView mListView3;
	
	protected int switch_mark=0;
	
	/**
	 * mList1 holds transit plans for page 0, mList2 the driving plan for page 1 and mList3 the
	 * walking plan for page 2. The listener appends to them, and each adapter reads them by
	 * reference.
	 */
	protected ArrayList<Line> mList1=new ArrayList<Line>();
	protected ArrayList<Line> mList2=new ArrayList<Line>();
	protected ArrayList<Line> mList3=new ArrayList<Line>();
	
	protected BMapManager mManager;
	
	@Override
	protected void setContentView() {
		mManager = new BMapManager(context);
		// The manager is created and initialized before the layout is set, because mSearch.init in
		// findViewById needs it ready.
		mManager.init("YOUR_BAIDU_MAP_KEY", null);
		setContentView(R.layout.building_activity_way);
	}

	@Override
	protected void findViewById() {
		Bundle bundle=getIntent().getExtras();
		
		mInflater=getLayoutInflater();
		
		mSearch = new MKSearch();
		// mSListenter is a field initializer, so it already exists here, and every search result
		// for this activity arrives through it.
		mSearch.init(mManager,mSListenter);
		
		
		mBack=(ImageView)findViewById(R.id.back);
		mLayout_Bus=(LinearLayout)findViewById(R.id.layout_bus);
		mLayout_Car=(LinearLayout)findViewById(R.id.layout_car);
		mLayout_Walk=(LinearLayout)findViewById(R.id.layout_walk);
		
		mImage_Bus=(ImageView)findViewById(R.id.image_bus);
		mImage_Car=(ImageView)findViewById(R.id.image_car);
		mImage_Walk=(ImageView)findViewById(R.id.image_walk);
		
		mImage_Switch=(ImageView)findViewById(R.id.switch_mark);
		
		mPager=(ViewPager)findViewById(R.id.pager);
		
		// Each page is its own inflation of the same child layout, so the three ListViews are
		// separate instances found by the same id.
		View view1=mInflater.inflate(R.layout.building_chirld_layout, null);
		mListView1=(ListView)view1.findViewById(R.id.chirld_listview);

		View view2=mInflater.inflate(R.layout.building_chirld_layout, null);
		mListView2=(ListView)view2.findViewById(R.id.chirld_listview);

		View view3=mInflater.inflate(R.layout.building_chirld_layout, null);
		mListView3=(ListView)view3.findViewById(R.id.chirld_listview);

		mStart_Txt=(TextView)findViewById(R.id.location_1);
		mEnd_Txt=(TextView)findViewById(R.id.location_2);
		
		// The order in which pages are added fixes the mapping used throughout: 0 is bus, 1 is
		// car, 2 is walk.
		mViews.add(view1);
		mViews.add(view2);
		mViews.add(view3);
		
		mPager.setAdapter(new BuildMyPagerAdapter(mViews));
		
		String lon_s=bundle.getString("lon_s");
		String lat_s=bundle.getString("lat_s");
		String lon_e=bundle.getString("lon_e");
		String lat_e=bundle.getString("lat_e");
		
		mEnd_Txt.setText(bundle.getString("building_name"));
		
		// The extras are integer strings in millionths of a degree; for example "114123456" means
		// 114.123456°. A missing or non-numeric value throws NumberFormatException here.
		int lon1=Integer.valueOf(lon_s);
		int lat1=Integer.valueOf(lat_s);
		int lon2=Integer.valueOf(lon_e);
		int lat2=Integer.valueOf(lat_e);

		// GeoPoint takes latitude first, so each pair is passed as lat then lon.
		mStart_Point=new GeoPoint(lat1, lon1);
		mEnd_Point=new GeoPoint(lat2, lon2);
		
		mBack.setOnClickListener(this);
		mLayout_Bus.setOnClickListener(this);
		mLayout_Car.setOnClickListener(this);
		mLayout_Walk.setOnClickListener(this);
		mImage_Switch.setOnClickListener(this);
		// The swap button replaces mStart_Point and mEnd_Point, so the coordinates sent always
		// follow the direction currently shown. They go out as int extras from the E6 getters,
		// while this activity reads its own coordinates as strings.
		mListView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				Intent intent=new Intent(context, BuildLineShowActivity.class);
				intent.putExtra("mark", "bus");
				intent.putExtra("position", position);
				intent.putExtra("lon_s", mStart_Point.getLongitudeE6());
				intent.putExtra("lat_s", mStart_Point.getLatitudeE6());
				intent.putExtra("lon_e", mEnd_Point.getLongitudeE6());
				intent.putExtra("lat_e", mEnd_Point.getLatitudeE6());
				startActivity(intent);
			}
		});
		mListView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				Intent intent=new Intent(context, BuildLineShowActivity.class);
				intent.putExtra("mark", "car");
				intent.putExtra("position", position);
				intent.putExtra("lon_s", mStart_Point.getLongitudeE6());
				intent.putExtra("lat_s", mStart_Point.getLatitudeE6());
				intent.putExtra("lon_e", mEnd_Point.getLongitudeE6());
				intent.putExtra("lat_e", mEnd_Point.getLatitudeE6());
				startActivity(intent);
			}
		});
		mListView3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				Intent intent=new Intent(context, BuildLineShowActivity.class);
				intent.putExtra("mark", "walk");
				intent.putExtra("position", position);
				intent.putExtra("lon_s", mStart_Point.getLongitudeE6());
				intent.putExtra("lat_s", mStart_Point.getLatitudeE6());
				intent.putExtra("lon_e", mEnd_Point.getLongitudeE6());
				intent.putExtra("lat_e", mEnd_Point.getLatitudeE6());
				startActivity(intent);
			}
		});
		mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			
			public void onPageScrollStateChanged(int arg0) {
				
			}

			
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				
			}

			
			// This keeps the icon row in step with swipes. The tab clicks set the same icons
			// before moving the pager, so both paths end in the same state.
			public void onPageSelected(int arg0) {
				switch (arg0) {
				case 0:
					mImage_Bus.setImageResource(R.drawable.building_ic_bus_selected);
					mImage_Car.setImageResource(R.drawable.building_ic_car);
					mImage_Walk.setImageResource(R.drawable.building_ic_walk);
					break;
				case 1:
					mImage_Bus.setImageResource(R.drawable.building_ic_bus);
					mImage_Car.setImageResource(R.drawable.building_ic_car_selected);
					mImage_Walk.setImageResource(R.drawable.building_ic_walk);
					break;
				case 2:
					mImage_Bus.setImageResource(R.drawable.building_ic_bus);
					mImage_Car.setImageResource(R.drawable.building_ic_car);
					mImage_Walk.setImageResource(R.drawable.building_ic_walk_selected);
					break;
				}
			}
		});
	}

	@Override
	protected void bodymethod() {
		
				// Page 0 is shown first, so the bus icon starts selected.
				mImage_Bus.setImageResource(R.drawable.building_ic_bus_selected);
				mImage_Car.setImageResource(R.drawable.building_ic_car);
				mImage_Walk.setImageResource(R.drawable.building_ic_walk);

				// 延时一秒后开始驾车路线查询，其结果回调会依次触发步行和公交查询
				Thread tline = new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							// An interrupt only prints the trace and cuts the wait short, and the
							// search still starts.
							Thread.sleep(1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						MKPlanNode start = new MKPlanNode();
						start.pt = mStart_Point;
						MKPlanNode end = new MKPlanNode();
						end.pt = mEnd_Point;
						mSearch.drivingSearch(null, start, null, end);
					}
				});
				tline.start();
	}
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.switch_mark:
			// The points are swapped in the fields themselves, so later searches, callbacks and
			// row taps all read the swapped values.
			GeoPoint temp_point=mStart_Point;
			
			mStart_Point=mEnd_Point;
			mEnd_Point=temp_point;
			
			MKPlanNode start = new MKPlanNode();
			start.pt = mStart_Point;
			MKPlanNode end = new MKPlanNode();
			end.pt = mEnd_Point;
			
			// The labels are swapped as plain text, separately from the points. They stay paired
			// with the coordinates only because both are swapped in the same click.
			String start_txt=mStart_Txt.getText().toString();
			String end_txt=mEnd_Txt.getText().toString();
			
			String temp_txt=start_txt;
			start_txt=end_txt;
			end_txt=temp_txt;
			
			mStart_Txt.setText(start_txt);
			mEnd_Txt.setText(end_txt);
			
			// The swap restarts the driving, walking and transit chain, so all three lists are
			// re-queried after being cleared below.
			mSearch.drivingSearch(null, start, null, end);
			
			// The lists are cleared after the search call, so the results appended by the callback
			// start from empty. Until then the lists show empty adapters.
			mList1.clear();
			mList2.clear();
			mList3.clear();
			mListView1.setAdapter(new LineAdapter(context, mList1));
			mListView2.setAdapter(new LineAdapter(context, mList2));
			mListView3.setAdapter(new LineAdapter(context, mList3));
			break;
		case R.id.layout_bus:
			mImage_Bus.setImageResource(R.drawable.building_ic_bus_selected);
			mImage_Car.setImageResource(R.drawable.building_ic_car);
			mImage_Walk.setImageResource(R.drawable.building_ic_walk);
			// setCurrentItem also fires onPageSelected when the page actually changes, which sets
			// the same icons a second time.
			mPager.setCurrentItem(0);
			break;
		case R.id.layout_car:
			mImage_Bus.setImageResource(R.drawable.building_ic_bus);
			mImage_Car.setImageResource(R.drawable.building_ic_car_selected);
			mImage_Walk.setImageResource(R.drawable.building_ic_walk);
			mPager.setCurrentItem(1);
			break;
		case R.id.layout_walk:
			mImage_Bus.setImageResource(R.drawable.building_ic_bus);
			mImage_Car.setImageResource(R.drawable.building_ic_car);
			mImage_Walk.setImageResource(R.drawable.building_ic_walk_selected);
			mPager.setCurrentItem(2);
			break;
		}
	}
	
	MKSearchListener mSListenter = new MKSearchListener() {
		@Override
		public void onGetTransitRouteResult(MKTransitRouteResult transitResult,
				int errCode) {
			// Every plan is appended and numbered from 1. For example, three plans of 800, 1500
			// and 2300 give rows "1", "2", "3" with distances "800米", "1500米", "2300米".
			if(transitResult != null){
				int number=transitResult.getNumPlan();
				for(int i=0;i<number;i++){
					Line line=new Line();
					MKTransitRoutePlan plan=transitResult.getPlan(i);
					line.index=String.valueOf(i+1);
					line.tilte=plan.getContent();
					line.distance=String.valueOf(plan.getDistance())+"米";
					mList1.add(line);
				}
				LineAdapter adapter=new LineAdapter(context, mList1);
				mListView1.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				
			}else{
				// Transit is the last step of the chain, so nothing further is queried after this
				// message.
				BuildTools.showToast(context, "没有查到您想要的公交路线");
			}
		}
		@Override
		public void onGetDrivingRouteResult(MKDrivingRouteResult driveResult,
				int errCode) {
			if(driveResult==null){
				BuildTools.showToast(context, "没有查到您想要的路线");
			}else{
				
				// Only the first driving plan is shown, always numbered "1" and given the fixed
				// start-to-end title.
				driveResult.getNumPlan();
				MKRoutePlan plan=driveResult.getPlan(0);
					Line line=new Line();
					line.index="1";
					line.distance=String.valueOf(plan.getDistance())+"米";
					line.tilte="从起点到终点";
					mList2.add(line);
				LineAdapter adapter=new LineAdapter(context, mList2);
				mListView2.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				
				// Walking is requested only after a non-null driving result, so a failed driving
				// query leaves both the walking and the transit lists empty.
				MKPlanNode start = new MKPlanNode();
				start.pt = mStart_Point;
				MKPlanNode end = new MKPlanNode();
				end.pt = mEnd_Point;
				mSearch.walkingSearch(null, start, null, end);
			}
		}
		@Override
		public void onGetWalkingRouteResult(MKWalkingRouteResult walkResult,
				int errCode) {
			if(walkResult==null){
				BuildTools.showToast(context, "没有查到您想要的路线");
			}else{
				
				// As with driving, only plan 0 becomes a row.
				walkResult.getNumPlan();
				MKRoutePlan plan=walkResult.getPlan(0);
					Line line=new Line();
					line.index="1";
					line.distance=String.valueOf(plan.getDistance())+"米";
					line.tilte="从起点到终点";
					mList3.add(line);
				LineAdapter adapter=new LineAdapter(context, mList3);
				mListView3.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				
				MKPlanNode start = new MKPlanNode();
				start.pt = mStart_Point;
				MKPlanNode end = new MKPlanNode();
				end.pt = mEnd_Point;
				// transitSearch takes a single city name instead of start and end cities, and the
				// fixed string here scopes every transit query.
				mSearch.transitSearch("襄樊", start, end);
			}
		}
		@Override
		public void onGetAddrResult(MKAddrInfo arg0, int arg1) {
		}
		
		@Override
		public void onGetBusDetailResult(MKBusLineResult arg0, int arg1) {
		}

		@Override
		public void onGetPoiDetailSearchResult(int arg0, int arg1) {
		}

		@Override
		public void onGetPoiResult(MKPoiResult arg0, int arg1, int arg2) {
		}
		@Override
		public void onGetSuggestionResult(MKSuggestionResult arg0, int arg1) {
		}
	};
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	@Override
	protected void onDestroy() {
		// The map manager is torn down before the superclass teardown runs.
		mManager.destroy();
		super.onDestroy();
	}
	/**
	 * The adapter binds a Line list by reference, so clearing that list or appending to it changes
	 * what the next redraw shows.
	 */
	public class LineAdapter extends BaseAdapter{
		Context context;
		List<Line> mObjects;
		
		public LineAdapter(Context context,List<Line> mObjects) {
			this.context=context;
			this.mObjects=mObjects;
		}
		@Override
		public int getCount() {
			return mObjects.size();
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup arg2) {
				// Each call inflates a new row and fills its three text views from the Line at
				// this position.
				LinearLayout layout=(LinearLayout) LayoutInflater.from(context).inflate(R.layout.building_item_common_line,null);
				Line line=mObjects.get(position);

				TextView index=(TextView) layout.findViewById(R.id.line_index);
				index.setText(line.index);
				
				TextView title=(TextView) layout.findViewById(R.id.line_name);
				title.setText(line.tilte);
				
				TextView distance=(TextView) layout.findViewById(R.id.line_distance);
				distance.setText(line.distance);
				
				return layout;
		}
	}
	
	/**
	 * Holds one row's strings (index, tilte, distance), already formatted for display.
	 */
	class Line{
		String index;
		String tilte;
		String distance;
	}
}
