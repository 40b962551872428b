/*
 * Shows a map centred on a location passed in the "lon" and "lat" intent extras and lets the user
 * search for nearby places by category. findViewById parses the extras, centres the map, puts a
 * centre marker into the Marker overlay and wires the click handlers. A category click starts an
 * MKSearch nearby search and records the category in mPoi_Mark. The result arrives later in
 * onGetPoiResult, which rebuilds the overlay with the centre point first and one item per result,
 * and stores the results in mPOIList. Marker.onTap relies on that order to find a tapped item's
 * result and show a popup drawn by getBitmap.
 */
package build.baiteng.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import build.baiteng.util.BuildTools;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.map.PopupClickListener;
import com.baidu.mapapi.map.PopupOverlay;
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
import com.privinex.application.R;

import java.util.ArrayList;

/**
 * The activity is both the click listener for the controls wired in findViewById and the search
 * listener given to MKSearch.init, so clicks and search results both arrive here.
 */
public class BuildNearByMapActivity extends BuildBaseActivity implements
		View.OnClickListener, MKSearchListener {

	protected MapView mMap;

	protected MapController mContorller;

	protected GeoPoint mPoint;

	/**
	 * Holds the centre item at index 0, followed by the current search results in the same order
	 * as mPOIList.
	 */
	protected Marker mMarker;

	protected Poplayer mPop;

	/**
	 * Created and initialised in setContentView, reused by MKSearch.init in findViewById, and
	 * destroyed in onDestroy after the map.
	 */
	protected BMapManager mBManager;

	protected MKSearch mSearch;

	protected Context context = this;

	protected String lon_str = "";

	/**
	 * Raw extras as received; findViewById converts them to microdegrees for mPoint.
	 */
	protected String lat_str = "";

	// PoiInfo集合
	protected ArrayList<MKPoiInfo> mPOIList;

	// 交通
	protected LinearLayout mLayout_Bus;

	// 学校
	protected LinearLayout mLayout_School;

	// 医院
	protected LinearLayout mLayout_Hospital;

	// 楼盘
	protected LinearLayout mLayout_Building;

	// 银行
	protected LinearLayout mLayout_Bank;

	// 购物
	protected LinearLayout mLayout_Shopping;

	// Poi布局
	protected LinearLayout mSearch_Poi_Layout;

	// 控制台
	protected LinearLayout mSearch_Control_Layout;

	// 放大
	protected ImageView mImage_Out;

	// 缩小
	protected ImageView mImage_In;

	// 返回
	protected ImageView mBack;

	// 搜索地点标注
	protected int mPoi_Mark = 0;

	@Override
	protected void bodymethod() {
	}

	@Override
	protected void setContentView() {
		// The manager is initialised before the layout containing the MapView is inflated, and
		// findViewById later passes the same manager to MKSearch.init.
		mBManager = new BMapManager(context);
		mBManager.init("YOUR_BAIDU_MAP_KEY", null);
		setContentView(R.layout.building_activity_nearby_map);
	}

	@Override
	protected void findViewById() {
		mMap = (MapView) findViewById(R.id.mapview);
		// The popup layer gets no click listener; it is shown from Marker.onTap and hidden before
		// each new search and in onDestroy.
		mPop = new Poplayer(mMap, null);

		Bundle bundle = getIntent().getExtras();

		mLayout_Bus = (LinearLayout) findViewById(R.id.bus);
		mLayout_School = (LinearLayout) findViewById(R.id.school);
		mLayout_Hospital = (LinearLayout) findViewById(R.id.hospital);
		mLayout_Building = (LinearLayout) findViewById(R.id.building);
		mLayout_Bank = (LinearLayout) findViewById(R.id.bank);
		mLayout_Shopping = (LinearLayout) findViewById(R.id.shopping);

		mBack = (ImageView) findViewById(R.id.back);

		mSearch_Poi_Layout = (LinearLayout) findViewById(R.id.search_poi_layout);
		mSearch_Control_Layout = (LinearLayout) findViewById(R.id.search_contorl_layout);

		mImage_Out = (ImageView) findViewById(R.id.out);
		mImage_In = (ImageView) findViewById(R.id.in);

		// Searches started in onClick report back to this activity's onGetPoiResult, not to the
		// caller.
		mSearch = new MKSearch();
		mSearch.init(mBManager, this);

		// Both extras are parsed with Double.valueOf below; a missing or non-numeric "lon" or "lat"
		// closes the screen with a message.
		lon_str = bundle.getString("lon");
		lat_str = bundle.getString("lat");

		int lon, lat;
		try {
			// Degrees become integer microdegrees, e.g. "116.404" gives 116404000; the cast drops
			// any digits past the sixth decimal place.
			lon = (int) (Double.valueOf(lon_str) * 1E6);
			lat = (int) (Double.valueOf(lat_str) * 1E6);
		} catch (RuntimeException e) {
			BuildTools.showToast(context, "暂无该楼盘的位置信息");
			finish();
			return;
		}

		// GeoPoint takes latitude first.
		mPoint = new GeoPoint(lat, lon);
		mContorller = mMap.getController();
		mContorller.setZoom(15);
		mContorller.setCenter(mPoint);

		// This drawable is the default for items without their own marker: the centre item, and
		// results when mPoi_Mark is still 0.
		mMarker = new Marker(getResources().getDrawable(
				R.drawable.building_ic_map_mark), mMap);

		// The centre item is added first so that it sits at index 0, which onTap ignores.
		OverlayItem item = new OverlayItem(mPoint, "", "");
		mMarker.addItem(item);
		mMap.getOverlays().add(mMarker);
		mMap.refresh();

		mLayout_Bus.setOnClickListener(this);
		mLayout_School.setOnClickListener(this);
		mLayout_Bank.setOnClickListener(this);
		mLayout_Hospital.setOnClickListener(this);
		mLayout_Shopping.setOnClickListener(this);
		mLayout_Building.setOnClickListener(this);

		mImage_Out.setOnClickListener(this);
		mImage_In.setOnClickListener(this);

		mBack.setOnClickListener(this);
		mSearch_Control_Layout.setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		// The popup is hidden while the map still exists, and the manager is destroyed after the
		// map that was created with it.
		mPop.hidePop();
		mMap.destroy();
		mBManager.destroy();
		super.onDestroy();
	}

	@Override
	protected void onPause() {

		mMap.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mMap.onResume();
		super.onResume();
	}

	/**
	 * 自定义覆盖物，放地点标注
	 */
	class Marker extends ItemizedOverlay<OverlayItem> {
		public Marker(Drawable defaultMaker, MapView mapView) {
			super(defaultMaker, mapView);
		}

		@Override
		protected boolean onTap(int index) {
			// 第0项是中心点标注，不弹出
			if (index == 0) {
				return false;
			}
			mPop.hidePop();
			// Overlay index i+1 matches mPOIList index i, because onGetPoiResult adds the centre
			// item before the results; e.g. tapping item 3 shows mPOIList.get(2).
			MKPoiInfo info = mPOIList.get(index - 1);
			mPop.showPopup(getBitmap(info.name), info.pt, 40);
			return super.onTap(index);
		}

	}

	/**
	 * 自定义点击事件弹出层
	 */
	class Poplayer extends PopupOverlay {
		public Poplayer(MapView mapView,
				PopupClickListener popListener) {
			super(mapView, popListener);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {

		// 点击交通，搜索周围交通
		case R.id.bus:
			mPop.hidePop();
			// Each category button hides any open popup, searches within 500 of mPoint and stores
			// a code from 1 to 6 that onGetPoiResult uses to pick the icon; since results arrive
			// later, the icon follows the last button pressed.
			mSearch.poiSearchNearBy("公交", mPoint, 500);
			mPoi_Mark = 1;
			break;

		// 点击学校，搜索周围学校
		case R.id.school:
			mPop.hidePop();
			mSearch.poiSearchNearBy("学校", mPoint, 500);
			mPoi_Mark = 2;
			break;

		// 点击楼盘，搜索周围楼盘
		case R.id.building:

			mPop.hidePop();
			mSearch.poiSearchNearBy("楼盘", mPoint, 500);
			mPoi_Mark = 3;
			break;

		// 点击医院，搜索周围医院
		case R.id.hospital:
			mPop.hidePop();
			mSearch.poiSearchNearBy("医院", mPoint, 500);
			mPoi_Mark = 4;
			break;

		// 点击银行，搜索周围银行
		case R.id.bank:
			mPop.hidePop();
			mSearch.poiSearchNearBy("银行", mPoint, 500);
			mPoi_Mark = 5;
			break;

		// 点击购物，搜索周围购物
		case R.id.shopping:
			mPop.hidePop();
			mSearch.poiSearchNearBy("购物", mPoint, 500);
			mPoi_Mark = 6;
			break;

		// 点击放大，放大地图
		case R.id.out:
			mContorller.zoomIn();
			break;

		// 点击缩小，缩小地图
		case R.id.in:
			mContorller.zoomOut();
			break;

		// 点击返回
		case R.id.back:
			finish();
			break;

		// 点击控制栏，切换周边搜索的显示
		case R.id.search_contorl_layout:
			// Only GONE and VISIBLE are switched; a layout in any other visibility state is left
			// unchanged.
			int visible = mSearch_Poi_Layout.getVisibility();
			if (visible == View.GONE) {
				mSearch_Poi_Layout.setVisibility(View.VISIBLE);
			} else if (visible == View.VISIBLE) {
				mSearch_Poi_Layout.setVisibility(View.GONE);
			}

			break;
		default:
			break;
		}

	}

	@Override
	public void onGetAddrResult(MKAddrInfo addrInfo, int error) {
	}

	@Override
	public void onGetBusDetailResult(MKBusLineResult busLineResult, int error) {
	}

	@Override
	public void onGetDrivingRouteResult(MKDrivingRouteResult drivingRouteResult,
			int error) {
	}

	@Override
	public void onGetPoiDetailSearchResult(int type, int error) {
	}

	@Override
	public void onGetPoiResult(MKPoiResult result, int type, int error) {

		// The error argument is not read: only a null result leads to the toast, and any non-null
		// result replaces the markers.
		if (result != null) {
			// The overlay is cleared and the centre item re-added first, which keeps the index
			// layout that onTap depends on.
			mMarker.removeAll();
			mMap.refresh();

			mMarker.addItem(new OverlayItem(mPoint, "", ""));
			mPOIList = result.getAllPoi();

			ArrayList<OverlayItem> mItems = new ArrayList<OverlayItem>();

			for (int i = 0; i < mPOIList.size(); i++) {
				MKPoiInfo info = mPOIList.get(i);
				GeoPoint point = info.pt;
				OverlayItem mItem = new OverlayItem(point, "", "");
				// With mPoi_Mark at 0 no marker is set, so the item falls back to the overlay's
				// default drawable.
				switch (mPoi_Mark) {
				case 1:
					mItem.setMarker(getResources().getDrawable(
							R.drawable.building_ic_map_bus));
					break;
				case 2:
					mItem.setMarker(getResources().getDrawable(
							R.drawable.building_ic_map_school));
					break;
				case 3:
					mItem.setMarker(getResources().getDrawable(
							R.drawable.building_ic_map_building));
					break;
				case 4:
					mItem.setMarker(getResources().getDrawable(
							R.drawable.building_ic_map_hospital));
					break;
				case 5:
					mItem.setMarker(getResources().getDrawable(
							R.drawable.building_ic_map_bank));
					break;
				case 6:
					mItem.setMarker(getResources().getDrawable(
							R.drawable.building_ic_map_shop));
					break;
				default:
					break;
				}

				mItems.add(mItem);
			}
			// All results are added in one call after the loop, and a single refresh then redraws
			// the map.
			mMarker.addItem(mItems);
			mMap.refresh();
		} else {
			BuildTools.showToast(context, "很遗憾，没有搜索到相关地点");
		}

	}

	@Override
	public void onGetSuggestionResult(MKSuggestionResult suggestionResult,
			int error) {
	}

	@Override
	public void onGetTransitRouteResult(MKTransitRouteResult transitRouteResult,
			int error) {
	}

	@Override
	public void onGetWalkingRouteResult(MKWalkingRouteResult walkingRouteResult,
			int error) {
	}

	/**
	 * 根据传入字符串生成pop背景
	 */
	public Bitmap getBitmap(String str) {
		// The place name is drawn in white text on the popup background and converted to a Bitmap
		// by BuildTools.getBitmapFromView, because showPopup takes a Bitmap rather than a View.
		TextView text = new TextView(context);
		text.setText(str);
		text.setTextColor(Color.WHITE);
		text.setBackgroundResource(R.drawable.building_bg_pop);
		Bitmap bg_pop = BuildTools.getBitmapFromView(text);
		return bg_pop;
	}
}
