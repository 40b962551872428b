/*
 * Lets the user choose a transit start and end. One place arrives in the caller's intent with its
 * coordinates and a place_type saying which box it fills: 0 for start, 1 for end. The other place
 * is typed in and sent by name to BusSelectPlaceActivity. When that screen returns result code
 * 3000 with the chosen place, both places, their coordinates and placeType go on to
 * BusLineSearchResultActivity. placeType is the shared state tracking which box holds the known
 * place, and swapping the boxes flips it.
 */
package com.privinex.bus.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.baidu.mapapi.search.MKPlanNode;
import com.privinex.application.R;
import com.umeng.analytics.MobclickAgent;

/*
 * 公交换乘选择起点或终点搜索
 */
public class BusChangeActivity extends Activity {

	private static final String TAG = "BusChangeActivity";
	private Context context = this;

	private EditText edit_start; // 起点
	private EditText edit_end; // 终点

	private ImageView img_transform; // 转换起点和终点
	private ImageView bt_search;  //搜索按钮

	/**
	 * Integer coordinates handed unchanged to the result screen, which builds GeoPoints from them.
	 * They stay 0 if the intent lacks any of the four extras.
	 */
	private int intentLat;
	private int intentLot; 
	private String intentPlaceName;
	private int placeType;
	
	private String startName;
	private String endName;
	private MKPlanNode mkPlanNodeStart;
	private MKPlanNode mkPlanNodeEnd;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// 无标题
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 设置布局资源
		this.setContentView(R.layout.bus_change);

		this.getIntentData();

		this.findViewById();
		this.setListener();
	}

	/***
	 * 获取上一个Activity传递过来的地点Name和位置lat lon,方便在Map中进行定位
	 */
	private void getIntentData() {
		Intent intent = this.getIntent();
		// All four extras must be present. If any is missing, every field keeps its default, so
		// placeType stays 0 and intentPlaceName stays null: the caller's place becomes an unnamed
		// start.
		if (intent.hasExtra("local_lat") && intent.hasExtra("local_lot")
				&& intent.hasExtra("local_name")
				&& intent.hasExtra("place_type")) {
			intentLat = intent.getIntExtra("local_lat", -1);
			intentLot = intent.getIntExtra("local_lot", -1);
			intentPlaceName = intent.getStringExtra("local_name");
			placeType = intent.getIntExtra("place_type",-1);
		}
	}

	private void findViewById() {
		// head
		ImageView back = (ImageView) findViewById(R.id.img_head_back);
		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		edit_start = (EditText) findViewById(R.id.edit_start);
		edit_start.setBackgroundColor(Color.TRANSPARENT);
		edit_end = (EditText) findViewById(R.id.edit_end);
		edit_end.setBackgroundColor(Color.TRANSPARENT);

		// Only 0 and 1 are handled; any other placeType, such as the -1 default, fills neither
		// box.
		switch (placeType) {
		case 0:
			edit_start.setText(intentPlaceName);
			break;

		case 1:
			edit_end.setText(intentPlaceName);
			break;
		}
		img_transform = (ImageView)findViewById(R.id.img_transform);
		
		bt_search = (ImageView) findViewById(R.id.img_transfer_search);
		
		
	}

	/*
	 * 设置监听器
	 */
	private void setListener() {
		img_transform.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				startName = edit_start.getText().toString().trim();
				endName = edit_end.getText().toString().trim();
				
				edit_start.setText(endName);
				edit_end.setText(startName);
				// Turns 0 into 1 and anything else, including -1, into 0, so after one swap
				// placeType is always 0 or 1.
				if(placeType == 0)
				{
					placeType = 1;
				}
				else
				{
					placeType = 0;
				}
			}
		});
		
		bt_search.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// 起点
				String edit_s1 = edit_start.getText().toString().trim();
				// 终点
				String edit_s2 = edit_end.getText().toString().trim();

				if (TextUtils.isEmpty(edit_s1)) {
					Toast.makeText(context, "请输入起点", Toast.LENGTH_SHORT).show();
				} else if (TextUtils.isEmpty(edit_s2)) {
					Toast.makeText(context, "请输入终点", Toast.LENGTH_SHORT).show();
				} else {
					Intent intent = new Intent();
					intent.setClass(context, BusSelectPlaceActivity.class);
					// 先选一个,再跳转
					intent.putExtra("place_type", placeType);
					
					 // Sends the name from the box that does not hold the known place. With
					 // placeType 0 the known place is the start, so the end text is looked up. Any
					 // other value sends no local_name.
					 switch (placeType) {
					case 0:
						intent.putExtra("local_name", edit_s2);
						break;

					case 1:
						intent.putExtra("local_name", edit_s1);
						break;
					}
					
					// The request code 3320 is not checked in onActivityResult; only the result
					// code decides.
					startActivityForResult(intent, 3320);
				}
			}
		});
	
	}
	
	/*
	 * 接收选择地点页面返回的lat和lot及地址
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// data is read without a null check. The picked place always becomes name2/lat2/lot2, and
		// the result screen uses placeType to decide which of the two is the start.
		if(resultCode == 3000){
			
			int otherLat = data.getIntExtra("local_lat", -1);
			int otherLot = data.getIntExtra("local_lot", -1);
			String otherName = data.getStringExtra("local_name");
			
			Intent intent = new Intent();
			intent.putExtra("lat1", intentLat);
			intent.putExtra("lot1", intentLot);
			intent.putExtra("name1", intentPlaceName);
			intent.putExtra("lat2", otherLat);
			intent.putExtra("lot2", otherLot);
			intent.putExtra("name2", otherName);
			intent.putExtra("place_type", placeType);
			intent.setClass(context, BusLineSearchResultActivity.class);
			startActivity(intent);
		}
	}
	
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
