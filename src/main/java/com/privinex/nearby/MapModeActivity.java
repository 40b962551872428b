/*
 * Map view of nearby topics, built on the Baidu map SDK. The overridden hooks set the layout,
 * centre the map and request the first 50 topics. The handler parses the reply, makes a marker for
 * each topic that has coordinates, and replaces every overlay with that single layer. The send
 * button opens SendTalkActivity with the same kind item that the normal mode uses, plus zt set to
 * map.
 */
package com.privinex.nearby;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.privinex.application.R;
import com.privinex.nearby.data.SelectItem;
import com.privinex.nearby.data.ThemeItem;
import com.privinex.square.BasicActivity;
import com.privinex.utils.Tools;

import food.privinex.httpmethod.FoodBasicNamePairValue;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 附近的地图模式：在地图上标出话题的位置。从这里发布话题时带上zt，
 * 发布后关闭本界面并回到普通模式
 */
public class MapModeActivity extends BasicActivity implements View.OnClickListener {
	/**
	 * Holds the most recently created instance, assigned when the layout is set, so other code can
	 * reach this screen through the class.
	 */
	public static Activity instance;
	private static final int GET_LIST = 0;
	protected String ListAddress = "http://api.example/index.php?c=side&a=getList";
	private MapView mMapView;

	@Override
	protected void setContentView() {
		setContentView(R.layout.ac_nearby_mapmode);
		instance = this;
	}

	@Override
	protected void initView() {
		findViewById(R.id.map_back).setOnClickListener(headBackListener);
		findViewById(R.id.map_send).setOnClickListener(this);
		mMapView = (MapView) findViewById(R.id.map_view);
		mMapView.getController().setZoom(14);
		// 襄阳市中心
		mMapView.getController().setCenter(new GeoPoint(32009000, 112122000));
	}

	@Override
	protected void bodymethod() {
		ArrayList<FoodBasicNamePairValue> params = new ArrayList<FoodBasicNamePairValue>();
		params.add(new FoodBasicNamePairValue("page", "1"));
		// Only one page of up to 50 topics is requested; the map does no further paging.
		params.add(new FoodBasicNamePairValue("pageNum", "50"));
		getDataUI(params, ListAddress, GET_LIST, handler);
	}

	@Override
	public void onClick(View v) {
		SelectItem item = new SelectItem();
		item.id = "1";
		item.name = "发布话题";
		Intent intent = new Intent(mContext, SendTalkActivity.class);
		intent.putExtra("kind", item);
		// zt=map is the only difference from the send action in normal mode.
		intent.putExtra("zt", "map");
		startActivity(intent);
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			try {
				// msg.obj is taken as the reply string; a null or non-JSON reply goes to the catch
				// and shows the busy toast, leaving the old markers in place.
				JSONObject object = new JSONObject((String) msg.obj);
				ItemizedOverlay<OverlayItem> overlay = new ItemizedOverlay<OverlayItem>(
						getResources().getDrawable(R.drawable.ic_nearby_marker), mMapView);
				for (ThemeItem theme : JSON.parseArray(object.getString("array"), ThemeItem.class)) {
					// 没有坐标的话题不标出
					if (!theme.lat.equals("") && !theme.lon.equals("")) {
						// Degrees are multiplied by 1E6 into the integer microdegrees that
						// GeoPoint takes, then truncated toward zero; for example, latitude 30.5
						// becomes 30500000. A lat that is not numeric throws and drops the whole
						// reply into the catch.
						GeoPoint point = new GeoPoint((int) (Double.parseDouble(theme.lat) * 1E6),
								(int) (Double.parseDouble(theme.lon) * 1E6));
						overlay.addItem(new OverlayItem(point, theme.nickname, theme.theme_detail));
					}
				}
				// Clearing before adding keeps one marker layer per reply instead of stacking a
				// new one on each load.
				mMapView.getOverlays().clear();
				mMapView.getOverlays().add(overlay);
				mMapView.refresh();
			} catch (Exception e) {
				e.printStackTrace();
				Tools.showToast(mContext, "服务器忙，请稍后再试");
			}
		}
	};
}
