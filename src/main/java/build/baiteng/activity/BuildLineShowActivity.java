/*
 * Shows a planned route between two points on a Baidu map. findViewById reads the travel mode
 * ("car", "bus" or "walk"), a plan index and the start and end coordinates from the intent extras.
 * It then starts a background thread that waits one second and issues the matching MKSearch query.
 * The SDK answers through this class's MKSearchListener callbacks, which draw an overlay, fill the
 * plan and distance text views and, for transit, build a list of step rows in mLine_Layout.
 * Clicking the header toggles that list, and the lifecycle methods forward pause, resume and
 * destroy to the map view and manager.
 */
package build.baiteng.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import build.baiteng.util.BuildTools;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.MKMapViewListener;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.map.RouteOverlay;
import com.baidu.mapapi.map.TransitOverlay;
import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.mapapi.search.MKBusLineResult;
import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.mapapi.search.MKLine;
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
import com.privinex.application.R;

import java.util.ArrayList;

public class BuildLineShowActivity extends BuildBaseActivity implements View.OnClickListener, MKSearchListener {

	protected Context context = this;
	
	protected ImageView mBack; 
	
	/**
	 * Travel mode from the intent. Only "car", "bus" and "walk" start a search; any other value
	 * leaves the map without a route.
	 */
	protected String mark = "";
	
	/**
	 * Index of the transit plan to show. It is read from the intent and used only by
	 * onGetTransitRouteResult.
	 */
	protected int position = -1;
	
	/**
	 * Coordinates arrive as integer microdegrees, the unit GeoPoint takes, so a latitude of 30.5
	 * arrives as 30500000.
	 */
	protected int lat_s = 0;
	
	protected int lon_s = 0;
	
	protected int lat_e = 0;
	
	protected int lon_e = 0;
	
	protected BMapManager mManager;
	
	protected MapView mMapView;
	
	protected MapListener mMapListener;
	
	protected TransLayer mTransLayer;
	
	protected GeoPoint mStart_Point;
	
	protected GeoPoint mEnd_Point;
	
	protected MKSearch mSearch;
	
	protected TextView mPlan_Txt;
	
	protected TextView mDistance_Txt;
	
	protected LinearLayout mLine_Layout;
	
	protected ImageView mImage_Arrow;
	
	protected LinearLayout mLParent_Layout;
	
	protected ArrayList<LineDesc> mList = new ArrayList<LineDesc>();
	
	/**
	 * Walking segments of the chosen transit plan, in order. The tips of the first and last become
	 * the first and last rows of the step list.
	 */
	protected ArrayList<MKRoute> mRoute_List = new ArrayList<MKRoute>();
	
	/**
	 * Transit lines of the chosen plan. Each one becomes a middle row with the bus icon.
	 */
	protected ArrayList<MKLine> mLine_List = new ArrayList<MKLine>();
	
	@Override
	protected void setContentView() {
		mManager = new BMapManager(context);
		mManager.init("YOUR_BAIDU_MAP_KEY", null);
		setContentView(R.layout.building_activity_line_show);
	}

	@Override
	protected void findViewById() {	
		mMapView = (MapView)findViewById(R.id.mapview);
		mBack = (ImageView)findViewById(R.id.back);
		mLine_Layout = (LinearLayout)findViewById(R.id.line_item_layout);
		mLParent_Layout = (LinearLayout)findViewById(R.id.line_parent_layout);
		mImage_Arrow = (ImageView)findViewById(R.id.line_arrow);
		
		// Search results come back to this activity through its MKSearchListener methods.
		mSearch = new MKSearch();
		mSearch.init(mManager, this);

		mBack.setOnClickListener(this);
		mLParent_Layout.setOnClickListener(this);
		mMapView.getController().setZoom(15.0f);
		mMapView.setBuiltInZoomControls(true);
		
		// The intent must carry these extras. If mark is missing, mark.equals in the search thread
		// fails.
		Bundle bundle =  getIntent().getExtras();
		mark = bundle.getString("mark");
		position = bundle.getInt("position");
		lat_s = bundle.getInt("lat_s");
		lon_s = bundle.getInt("lon_s");
		lat_e = bundle.getInt("lat_e");
		lon_e = bundle.getInt("lon_e");
		
		
		mStart_Point = new GeoPoint(lat_s, lon_s);
		mEnd_Point = new GeoPoint(lat_e, lon_e);
		mPlan_Txt = (TextView)findViewById(R.id.line_plan);
		mDistance_Txt = (TextView)findViewById(R.id.line_distance);
		// Search after a short delay so the map manager is ready
		Thread tshow = new Thread(
				new Runnable(){
					@Override
					public void run()
					{
						try {
							Thread.sleep(1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						// The field is read once into a local so that the null check and the query
						// use the same reference.
						final MKSearch search = mSearch;
						if (search == null) {
							return;
						}
						// Driving and walking pass null cities, so their nodes carry only
						// coordinates. The transit query passes a fixed city name along with the
						// nodes.
						if (mark.equals("car")) {
							MKPlanNode start = new MKPlanNode();
							start.pt = mStart_Point;
							MKPlanNode end = new MKPlanNode();
							end.pt = mEnd_Point;
							search.drivingSearch(null, start, null, end);
						}else if(mark.equals("bus")){
							MKPlanNode start = new MKPlanNode();
							start.pt = mStart_Point;
							MKPlanNode end = new MKPlanNode();
							end.pt = mEnd_Point;
							search.transitSearch("襄樊", start, end);
						}else if(mark.equals("walk")){
							MKPlanNode start = new MKPlanNode();
							start.pt = mStart_Point;
							MKPlanNode end = new MKPlanNode();
							end.pt = mEnd_Point;
							search.walkingSearch(null, start, null, end);
						}
					}
				}
			);
		tshow.start();
		
		
		// The map centers on the start right away, and the route overlay arrives later through a
		// callback.
		mMapView.getController().setCenter(mStart_Point);
		mMapView.getController().enableClick(true);
		
		mMapListener = new MapListener();
		mMapView.regMapViewListener(mManager, mMapListener);
	}
	
	
	@Override
	protected void bodymethod() {

	}

	/**
	 * Builds one row of the step list. A flag of 0 shows only the down connector (first row) and 1
	 * shows only the up connector (last row); any other value, such as 3, leaves both as the
	 * layout defines them. A mark of 0 selects the walk icon and 1 the bus icon; other values keep
	 * the layout's image. This mark parameter shadows the mode field.
	 */
	public View getView(String desc,int flag,int mark) {
		View view = getLayoutInflater().inflate(R.layout.building_item_plan_line, null);
		View up = view.findViewById(R.id.line_up);
		View down = view.findViewById(R.id.line_down);
		ImageView image = (ImageView)view.findViewById(R.id.line_map_mark);
		TextView txt = (TextView)view.findViewById(R.id.plan_line_desc);
		if (flag == 0) {
			up.setVisibility(View.GONE);
			down.setVisibility(View.VISIBLE);
		}else if(flag == 1){
			down.setVisibility(View.GONE);
			up.setVisibility(View.VISIBLE);
		}
		if (mark == 0) {
			image.setImageResource(R.drawable.building_ic_mark_walk);
		}else if(mark == 1){
			image.setImageResource(R.drawable.building_ic_mark_bus);
		}
		txt.setText(desc);
		
		return view;
	}
	
	class LineDesc {
		String type;
		String desc;
	}
	

	@Override
	public void onGetAddrResult(MKAddrInfo arg0, int arg1) {
		
	}

	@Override
	public void onGetBusDetailResult(MKBusLineResult arg0, int arg1) {
		
	}

	@Override
	public void onGetDrivingRouteResult(MKDrivingRouteResult result, int arg1) {
		// A null result shows a toast. Otherwise only the first route of the first plan is drawn,
		// and the arrow is hidden because driving builds no step list.
		if (result == null) {
			BuildTools.showToast(context, "没有查到您想要的路线");
		}else{
			mImage_Arrow.setVisibility(View.GONE);
			RouteOverlay routeOverlay = new RouteOverlay(this, mMapView);
			routeOverlay.setData(result.getPlan(0).getRoute(0));
			mPlan_Txt.setText("从起点到终点");
			mDistance_Txt.setText(result.getPlan(0).getDistance()+"米");
			mMapView.getOverlays().add(routeOverlay);
			mMapView.refresh();
		}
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

	@Override
	public void onGetTransitRouteResult(MKTransitRouteResult result, int arg1) {
		if (result != null) {
			// The plan is picked by the index passed in the intent, so position must be lower than
			// the number of plans the search returned.
			MKTransitRoutePlan plan = result.getPlan(position);
			mPlan_Txt.setText(plan.getContent());
			mDistance_Txt.setText(plan.getDistance()+"米");
			mTransLayer = new TransLayer(this, mMapView);
			int route_num = plan.getNumRoute();
			int line_num = plan.getNumLines();
			ArrayList<OverlayItem> overs = new ArrayList<OverlayItem>();
			
			
			// Each walking segment is stored in order so that its tip can be read when the rows
			// are built below.
			for (int i = 0; i < route_num; i++) {
				mRoute_List.add(plan.getRoute(i));
				OverlayItem vi = new OverlayItem(plan.getRoute(i).getStart(), "111", "111");
				vi.setMarker(getResources().getDrawable(R.drawable.building_ic_map_walk));
				overs.add(vi);
			}
			for (int i = 0; i < line_num; i++) {
				mLine_List.add(plan.getLine(i));
			}
			
			
			mLine_Layout.setPadding(0, 15, 0, 15);
			mLine_Layout.addView(getView(mRoute_List.get(0).getTip(), 0, 0));
		    for (int i = 0; i < mLine_List.size(); i++) {
		    	mLine_Layout.addView(getView(mLine_List.get(i).getTip(), 3, 1));
			}
		    mLine_Layout.addView(getView(mRoute_List.get(mRoute_List.size()-1).getTip(), 1, 0));
			// mTransLayer draws the whole plan, and the map then animates to the plan's start.
			mTransLayer.setData(plan);
			mMapView.getOverlays().add(mTransLayer);
			mMapView.refresh();
			mMapView.getController().animateTo(plan.getStart());
			mMapView.refresh();
		}else{
			BuildTools.showToast(context, "没有查到您想要的路线");
		}
	}

	@Override
	public void onGetWalkingRouteResult(MKWalkingRouteResult result, int arg1) {
		// Follows the same path as driving: the first route of the first plan is drawn and its
		// distance is shown in meters.
		if (result == null) {
			BuildTools.showToast(context, "没有查到您想要的路线");
		}else{
			mImage_Arrow.setVisibility(View.GONE);
			RouteOverlay routeOverlay = new RouteOverlay(this, mMapView);
			routeOverlay.setData(result.getPlan(0).getRoute(0));
			mPlan_Txt.setText("从起点到终点");
			mDistance_Txt.setText(result.getPlan(0).getDistance()+"米");
			mMapView.getOverlays().add(routeOverlay);
			mMapView.refresh();
		}
	}

	
	/**
	 * Handles only POI clicks on the map: it toasts the POI name and pans the map to it.
	 */
	class MapListener implements MKMapViewListener {

		public void onGetCurrentMap(Bitmap arg0) {
			
		}

		public void onMapAnimationFinish() {
			
		}

		public void onMapLoadFinish() {
			
		}

		@Override
		public void onClickMapPoi(MapPoi s) {
			BuildTools.showToast(context, s.strText);
			mMapView.getController().animateTo(s.geoPt);
		}

		@Override
		public void onMapMoveFinish() {
			
		}

	}
	
	
	/**
	 * compare returns 0 for every pair, so no item sorts ahead of another. onTap defers to
	 * TransitOverlay.
	 */
	public class TransLayer extends TransitOverlay { 
		
		public TransLayer(Activity arg0, MapView arg1) {
			super(arg0, arg1);
		}

		@Override
		public int compare(Object g, Object g2) {
			return 0;
		}

		@Override
		protected boolean onTap(int index) {
			return super.onTap(index);
		}
		
	}

	@Override
	public void onClick(View v) {
		// A tap on the header toggles the step list between GONE and VISIBLE and swaps the arrow:
		// down when the list is open, up when it is closed. A list that is INVISIBLE is left
		// unchanged.
		switch (v.getId()) {
		case R.id.line_parent_layout:
			int visible = mLine_Layout.getVisibility();
			if (visible == View.GONE) {
				mLine_Layout.setVisibility(View.VISIBLE);
				mImage_Arrow.setImageResource(R.drawable.building_ic_down_arrow);
			}else if (visible == View.VISIBLE){
				mLine_Layout.setVisibility(View.GONE);
				mImage_Arrow.setImageResource(R.drawable.building_ic_up_arrow);
			}
			break;
		case R.id.back:
			finish();
			// Clearing the field lets a search thread that is still sleeping see null and return
			// without querying.
			mSearch =null;
			break;
		}
		
	}
	
	@Override
	protected void onDestroy()
	{
		// The map view is torn down before its manager, and both before super.onDestroy runs.
		mMapView.destroy();
		mManager.destroy();
		super.onDestroy();
	}

	@Override
	protected void onPause()
	{
		mMapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume()
	{
		mMapView.onResume();
		super.onResume();
	}
}
