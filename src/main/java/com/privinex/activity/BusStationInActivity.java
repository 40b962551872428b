/*
 * Shows one bus station and the lines that stop there, and lets the user toggle it as a favourite
 * in a local database. onCreate reads the station name and the semicolon-separated line_names
 * extra and keeps every other part as the line list. It asks the database whether this station is
 * already stored to set the star icon and the COLL flag, then binds the lines to a list. The star
 * button deletes or inserts the station record and flips COLL, and tapping a line opens
 * BusLinequeryActivity with that line's name. The database helper is closed in onDestroy.
 */
package com.privinex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.privinex.adapter.BusStationInAdapter;
import com.privinex.application.R;
import com.privinex.data.BusStationInfo;
import com.privinex.datamanager.BDManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class BusStationInActivity extends Activity {
	
	private TextView z_textView,text_location;
	private ListView z_listView;
	private String name;
	private List listStr,listStr1;
	private BusStationInAdapter adapter;
	private ImageButton stationCollectBtn;
	private BDManager dbManager;
	/**
	 * Mirrors whether the current station is stored; set from the database check in onCreate and
	 * flipped by each star click, so the icon and the next action follow it.
	 */
	private boolean COLL = false;
	private Button backbtn;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_bus_stationin);
		// Must run before the database check below, because it also creates dbManager.
		findViewById();
		Intent intent=getIntent();
		// Expects the launching intent to carry both name and line_names; line_names is passed
		// straight to splitString.
		name=intent.getExtras().getString("name");
		String line_names=intent.getExtras().getString("line_names");
		z_listView.setCacheColorHint(0);
		
		z_textView.setText(name);
		text_location.setText("位于"+name);
		
		splitString(line_names);
		
		
		String Station=name;
		// The line part of the record is the list's toString form, e.g. "[12, 25]"; the star click
		// rebuilds the record the same way from name and listStr1.
		String Linename=listStr1.toString();
		BusStationInfo stationName = new BusStationInfo(Station,Linename);
		
		// A result of 1 is taken to mean the station is already saved, so the star starts
		// selected.
		if(dbManager.insertqueryStation(stationName) == 1)
		{
			stationCollectBtn.setBackgroundResource(R.drawable.bus_soucang_xingxing_selected);
			COLL = true;
		}else {
			stationCollectBtn.setBackgroundResource(R.drawable.bus_soucang_xingxing_unselected);
			COLL = false;
		}
		adapter=new BusStationInAdapter(BusStationInActivity.this, listStr1);
		z_listView.setAdapter(adapter);
		z_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent = new Intent();
				// arg2 indexes listStr1, the same list the adapter was built over, so the tapped
				// row's line name is sent.
				intent.putExtra("name", listStr1.get(arg2).toString());
				intent.setClass(BusStationInActivity.this, BusLinequeryActivity.class);
				startActivity(intent);
				
			}
		});
		backbtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		stationCollectBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String Station=name;
				String Linename=listStr1.toString();
				if(COLL){
					BusStationInfo stationName = new BusStationInfo(Station,Linename);
					dbManager.deleteStation(stationName);
					stationCollectBtn.setBackgroundResource(R.drawable.bus_soucang_xingxing_unselected);
					Toast.makeText(getApplicationContext(), "收藏取消！", Toast.LENGTH_SHORT).show();
					COLL=false;
				} else if (!COLL) {
					BusStationInfo stationName = new BusStationInfo(Station,Linename);
					dbManager.InsertStationData(stationName);
					stationCollectBtn.setBackgroundResource(R.drawable.bus_soucang_xingxing_selected);
					Toast.makeText(getApplicationContext(), "收藏成功！", Toast.LENGTH_SHORT).show();
					COLL = true;
				}
			}
		});
		
	}
	private void splitString(String line_names) {
		String a =line_names;
		String[] ary = a.split(";");
		listStr=new ArrayList();
		for(String temp:ary){
		listStr.add(temp);
		}
		listStr1=new ArrayList();
		// Keeps only even positions: "12;A;25;B" splits to [12, A, 25, B] and keeps [12, 25]; an
		// odd count such as "12;A;25" still keeps [12, 25].
		for(int i=0;i<listStr.size();i+=2){
		    listStr1.add(listStr.get(i));
		}
		
	}
	private void findViewById() {
		dbManager = new BDManager(getApplicationContext());
		stationCollectBtn = (ImageButton) findViewById(R.id.station_collectBtn);
		z_textView=(TextView) findViewById(R.id.z_nameText);
		z_listView=(ListView) findViewById(R.id.bus_z_inlistView);
		text_location=(TextView) findViewById(R.id.text_stationlocation);
		backbtn=(Button) findViewById(R.id.bus_backbtn);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes the helper created in findViewById once the screen is gone.
		dbManager.closeDBObject();
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
