/*
 * Plots the buildings of one event entry as labelled markers on a Baidu map, joined by a custom
 * route. findViewById picks the entry by the "index" extra. It takes it from
 * BuildEventsActivity.mLookList, or from NewsMyStoreActivity.mList4 when the "isShouSuo" extra is
 * present, and reads that entry's BuildEventsLookItem2 list. Each item's string coordinates become
 * a GeoPoint and a marker whose image is the building title drawn onto a TextView. Tapping a
 * marker opens BuildNewHouseDetailsActivity for that building's id.
 */
package build.baiteng.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import build.privinex.data.BuildEventsLookItem;
import build.privinex.data.BuildEventsLookItem2;
import build.baiteng.util.BuildTools;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.map.RouteOverlay;
import com.baidu.mapapi.search.MKRoute;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.privinex.application.R;
import com.privinex.center.activity.NewsMyStoreActivity;

import java.util.ArrayList;

public class BuildLookMapActivity extends BuildBaseActivity implements View.OnClickListener {

	protected Context context = this;
	
	protected BMapManager mManager;
	
	protected MapView mMapView;
	
	protected int Position = -1;
	
	protected ImageView mBack;
	
	protected ArrayList<BuildEventsLookItem2> mList = new ArrayList<BuildEventsLookItem2>();
	
	/**
	 * These are static lists shared with other activities. The chosen list must already hold an
	 * entry at Position.
	 */
	protected ArrayList<BuildEventsLookItem> mParentList = BuildEventsActivity.mLookList;
	
	protected ArrayList<BuildEventsLookItem> mParentShouList = BuildEventsActivity.mdbLookList;
	
	protected Marker mMarker;
	
	protected ArrayList<GeoPoint> mPointList = new ArrayList<GeoPoint>();
	
	protected RouteOverlay mWayLayer;
	
	protected MKRoute mRoute = new MKRoute();
	
	@Override
	protected void setContentView() {
		mManager = new BMapManager(context);
		mManager.init("YOUR_BAIDU_MAP_KEY", null);
		setContentView(R.layout.building_activity_look_map);
	}

	@Override
	protected void findViewById() {
		Position = getIntent().getExtras().getInt("index");
		
		// The presence of the extra alone selects the saved list; its value is never read.
		if(getIntent().hasExtra("isShouSuo")){
			mParentShouList = NewsMyStoreActivity.mList4;
			mList = (ArrayList<BuildEventsLookItem2>)mParentShouList.get(Position).getmLookItem2List();
		}else{
			mList = (ArrayList<BuildEventsLookItem2>)mParentList.get(Position).getmLookItem2List();
		}
		mBack = (ImageView)findViewById(R.id.back);
		mMapView = (MapView)findViewById(R.id.mapview);
		mMapView.getController().setZoom(15.0f);
		mWayLayer = new RouteOverlay(this, mMapView);
		mMapView.setBuiltInZoomControls(true);
		mBack.setOnClickListener(this);
		ArrayList<OverlayItem> layers = new ArrayList<OverlayItem>();
		for (BuildEventsLookItem2 item:mList) {
			String lat = item.getBuildLat();
			String lon = item.getBuildLon();
			// Decimal-degree strings are scaled to integer microdegrees, so "30.5" becomes
			// 30500000. A non-numeric string throws NumberFormatException.
			GeoPoint point = new GeoPoint(( int)((Double.valueOf(lat)*1E6)),( int)((Double.valueOf(lon)*1E6)));
			OverlayItem layer = new OverlayItem(point, "", "");
			layer.setMarker(getDrawable(item.getBuildTitle()));
			layers.add(layer);
			mPointList.add(point);
		}
		// customizeRoute takes an array, so the points are copied into one.
		GeoPoint[] ps = new GeoPoint[mPointList.size()];
		for (int i = 0; i < mPointList.size(); i++) {
			ps[i] = mPointList.get(i);
		}
		// The route runs from the first point to the last through all of them. It is skipped for
		// an empty list, where those endpoints would not exist.
		if (!mPointList.isEmpty()) {
			mRoute.customizeRoute(mPointList.get(0), mPointList.get(mPointList.size()-1), ps);
			mWayLayer.setData(mRoute);
		}
		// Each item has already been given its own title marker; this drawable is the overlay's
		// default.
		mMarker = new Marker(getResources().getDrawable(R.drawable.building_sit), mMapView);
		mMarker.addItem(layers);
		mMapView.getOverlays().add(mMarker);
		mMapView.refresh();
		if (!mPointList.isEmpty()) {
			mMapView.getController().setCenter(mPointList.get(0));
		}
	}	

	@Override
	protected void bodymethod() {
		
	}
	
	/**
	 * Draws the title in white, centered on the mark background, and converts the view to a bitmap
	 * through BuildTools.getBitmapFromView so it can serve as a marker image.
	 */
	public Drawable getDrawable(String title) {
		TextView view = new TextView(context);
		view.setBackgroundResource(R.drawable.building_bg_building_mark);
		view.setText(title);
		view.setGravity(Gravity.CENTER);
		view.setTextColor(Color.WHITE);
		view.setTextSize(16);
		Bitmap map = BuildTools.getBitmapFromView(view);
		return new BitmapDrawable(map);
	}

	class Marker extends ItemizedOverlay<OverlayItem>{

		public Marker(Drawable marker, MapView mapView) {
			super(marker, mapView);
		}

		@Override
		protected boolean onTap(int index) {
			Intent intent = new Intent();
			intent.setClass(context, BuildNewHouseDetailsActivity.class);
			intent.putExtra("lid", mList.get(index).getBuildId());
			startActivity(intent);
			return super.onTap(index);
		}
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.back:
			finish();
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
