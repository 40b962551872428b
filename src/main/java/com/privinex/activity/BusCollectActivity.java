/*
 * Shows the user's saved bus lines and saved stations as two lists of inflated rows read through
 * BDManager. executeAll looks up the containers, queries both tables into linelist and
 * stationlist, and then inflates one row per entry. It runs on create, on restart and after each
 * deletion. On restart and deletion, both containers are emptied first so rows are not doubled.
 * Tapping a row opens the line query or station screen. A long press asks for confirmation,
 * deletes the entry and rebuilds both lists.
 */
package com.privinex.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.privinex.application.R;
import com.privinex.data.BusLineCollectData;
import com.privinex.data.BusLineInfo;
import com.privinex.data.BusStationCollectData;
import com.privinex.data.BusStationInfo;
import com.privinex.datamanager.BDManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class BusCollectActivity extends Activity {

	/**
	 * one_relative holds the saved line rows. two_relative holds the saved station rows.
	 */
	private LinearLayout one_relative;
	private LinearLayout two_relative;

	/**
	 * Row counts taken from the list sizes in executeAll and passed to initdata and initdata1.
	 */
	private int one_index = 0;
	private int two_index = 0;

	private ScrollView sView;

	private BDManager mgr;

	// 列表数据对象
	private BusLineCollectData buslinecollectdata;
	// 列表容器对象
	private ArrayList<BusLineCollectData> linelist;

	// 删除需要的线路对象
	private BusLineInfo buslineinfo;

	// 删除需要的站点对象
	private BusStationInfo busstationinfo;

	// 站点数据对象
	private BusStationCollectData busstationcollectdata;
	// 站点容器对象
	private ArrayList<BusStationCollectData> stationlist;

	// 存放线路所有view的对象
	private List<RelativeLayout> relativeLineList = new ArrayList<RelativeLayout>();

	// 存放站点所有view的对象
	private List<RelativeLayout> relativeStationList = new ArrayList<RelativeLayout>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_bus_collect);
		executeAll();
	}

	/**
	 * Scrolls the view so the bottom of the line container is visible. For example, a measured
	 * height of 1200 with a scroll view of 800 scrolls to 400. If the content is shorter, the
	 * difference is not positive and nothing moves.
	 */
	private Runnable mScrollTo = new Runnable() {
		@Override
		public void run() {
			int off = one_relative.getMeasuredHeight() - sView.getHeight();
			if (off > 0) {
				sView.scrollTo(0, off);
			}
		}
	};

	/**
	 * 线路点击事件
	 */
	public OnClickListener onMyLineClick = new OnClickListener() {
		// The row tag is the line number as an Integer, set in initdata. Tag 12 is sent as name
		// "12路".
		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			intent.putExtra("name", v.getTag() + "路");
			intent.setClass(BusCollectActivity.this, BusLinequeryActivity.class);

			startActivity(intent);
		}
	};

	/**
	 * 站点点击事件
	 */
	public OnClickListener onMyStationClick = new OnClickListener() {
		@Override
		public void onClick(View v) {

			// The tag is the row's position in stationlist, set in initdata1. It stays valid
			// because any rebuild replaces stationlist and the rows together.
			String text = stationlist.get((Integer) v.getTag()).getLinename();

			String textname = stationlist.get((Integer) v.getTag()).getStation();

			// The stored line name is expected to contain a bracketed, comma-separated list. For
			// example, "[1, 5]" becomes "1;;5": BusStationInActivity keeps only the even positions
			// (line_names holds each line once per direction), so every stored name is followed
			// by an empty place. Without both '[' and ']', substring gets a -1 index and throws.
			int endIndex = text.indexOf("]");
			int startIndex = text.indexOf("[");

			String text1 = text.substring(startIndex + 1, endIndex);
			text1 = text1.replace(", ", ";;");

			Intent intent = new Intent();
			intent.putExtra("name", textname);
			intent.putExtra("line_names", text1);

			intent.setClass(BusCollectActivity.this, BusStationInActivity.class);

			startActivity(intent);
		}
	};

	/**
	 * Coming back from a detail screen clears both containers and reloads from the database, so
	 * changes made there show up.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();

		one_relative.removeAllViews();
		two_relative.removeAllViews();

		executeAll();
	}

	/**
	 * 执行所有的方法
	 */
	private void executeAll() {

		findViewById(); // 分配id

		// A new BDManager is created on every rebuild. The query methods below need mgr to be set
		// first.
		mgr = new BDManager(this.getApplicationContext());
		queryLine(); // 已收藏线路

		queryStation(); // 已收藏站点

		// The counts must be read after queryLine and queryStation, because those replace the
		// lists.
		one_index = linelist.size(); // 线路
		two_index = stationlist.size(); // 站点

		initdata(one_index);
		initdata1(two_index);

	}

	/**
	 * id分配
	 */
	private void findViewById() {
		one_relative = (LinearLayout) this.findViewById(R.id.RelativeLayoutone); // 线路
		two_relative = (LinearLayout) this.findViewById(R.id.RelativeLayouttwo); // 站点

		sView = (ScrollView) this.findViewById(R.id.collect_SView);
	}

	/**
	 * 线路收藏的展示
	 * 
	 * @param one_index
	 */
	private void initdata(int one_index) {
		int i;
		for (i = 0; i < one_index; i++) {
			RelativeLayout relativelayout = (RelativeLayout) LayoutInflater.from(getApplicationContext()).inflate(R.layout.buscollectlinearitem, null);

			TextView text = (TextView) relativelayout.findViewById(R.id.text_collect);
			// 收藏图片
			ImageView view = (ImageView) relativelayout.findViewById(R.id.img_collect);

			// The line name is shown with the "路" suffix. The click handler adds the same suffix
			// again from the tag.
			text.setText(linelist.get(i).getLineName() + "路");

			LinearLayout.LayoutParams RLLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			one_relative.addView(relativelayout, RLLayoutParams);
			relativeLineList.add(relativelayout);

			// 设置唯一id
			int j = Integer.valueOf(linelist.get(i).getLineName());
			relativelayout.setTag(j);
			relativelayout.setOnClickListener(onMyLineClick);
			relativelayout.setOnLongClickListener(onMyLineLongClick);
		}
	}

	/**
	 * 站点收藏的展示
	 * 
	 * @param two_index
	 */
	private void initdata1(int two_index) {
		int i;
		for (i = 0; i < two_index; i++) {
			RelativeLayout relativelayoutS = (RelativeLayout) LayoutInflater
					.from(getApplicationContext()).inflate(R.layout.buscollectlinearitem, null);

			TextView text = (TextView) relativelayoutS.findViewById(R.id.text_collect);
			// 收藏图片
			ImageView view = (ImageView) relativelayoutS.findViewById(R.id.img_collect);

			text.setText(stationlist.get(i).getStation());

			LinearLayout.LayoutParams RLLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

			two_relative.addView(relativelayoutS, RLLayoutParams);
			relativeStationList.add(relativelayoutS);

			// 设置唯一id
			relativelayoutS.setTag(i);
			relativelayoutS.setOnClickListener(onMyStationClick); // 点击监听
			relativelayoutS.setOnLongClickListener(onMyStationLongClick);
		}
	}

	/**
	 * 线路收藏 删除点击事件
	 */
	public OnLongClickListener onMyLineLongClick = new OnLongClickListener() {
		@Override
		public boolean onLongClick(View v) {

			// The Integer tag is turned back into text, so 12 becomes "12". That text is the only
			// field set on the BusLineInfo passed to deleteLine.
			String LineName = v.getTag() + "";
			buslineinfo = new BusLineInfo(LineName, null, null);
			AlertDialog.Builder builder = new AlertDialog.Builder(BusCollectActivity.this);
			builder.setTitle("消息提示！");
			builder.setMessage("是否删除该收藏");
			builder.setPositiveButton("是", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int whichButton) {
					// After deleting, both containers are emptied before executeAll re-inflates
					// everything from the updated database.
					mgr.deleteLine(buslineinfo);
					one_relative.removeAllViews();
					two_relative.removeAllViews();
					executeAll();
					Toast.makeText(BusCollectActivity.this, "删除成功！", Toast.LENGTH_SHORT).show();
				}
			});
			// The "no" button has an empty handler, so the dialog just closes and nothing is
			// deleted.
			builder.setNeutralButton("否", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int whichButton) {
				}
			});
			builder.show();

			// consumed, so the row's click does not open the detail as well
			return true;
		}
	};

	/**
	 * 站点收藏 删除点击事件
	 */
	public OnLongClickListener onMyStationLongClick = new OnLongClickListener() {
		@Override
		public boolean onLongClick(View v) {

			// Only the station name is filled in on the BusStationInfo used for deletion.
			String StationName = stationlist.get((Integer) v.getTag()).getStation();
			busstationinfo = new BusStationInfo(StationName, null);
			AlertDialog.Builder builder1 = new AlertDialog.Builder(BusCollectActivity.this);
			builder1.setTitle("消息提示！");
			builder1.setMessage("是否删除该收藏");
			builder1.setPositiveButton("是", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int whichButton) {
					mgr.deleteStation(busstationinfo);
					one_relative.removeAllViews();
					two_relative.removeAllViews();
					executeAll();
					Toast.makeText(BusCollectActivity.this, "删除成功！", Toast.LENGTH_SHORT).show();
				}
			});
			builder1.setNeutralButton("否", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int whichButton) {
				}
			});
			builder1.show();
			// Returns true to consume the long press, so the row's click does not also open the
			// station screen.
			return true;
		}
	};

	// 线路收藏查询所有
	public void queryLine() {
		// A fresh list is made on each call. Each BusLineInfo's Line, LineName and Station are
		// copied into a BusLineCollectData in query order, which becomes the display order.
		linelist = new ArrayList<BusLineCollectData>();
		ArrayList<BusLineInfo> lines = mgr.query();
		for (BusLineInfo line : lines) {
			buslinecollectdata = new BusLineCollectData();

			buslinecollectdata.setLine(line.Line);
			buslinecollectdata.setLineName(line.LineName);
			buslinecollectdata.setStation(line.Station);
			linelist.add(buslinecollectdata);
		}
	}

	// 站点收藏查询所有
	public void queryStation() {
		// Rebuilt on each call. Only LineName and Station are copied, and the station click
		// handler parses that line name for its bracketed list.
		stationlist = new ArrayList<BusStationCollectData>();
		ArrayList<BusStationInfo> stations = mgr.Stationquery();
		for (BusStationInfo station : stations) {
			busstationcollectdata = new BusStationCollectData();

			busstationcollectdata.setLinename(station.LineName);
			busstationcollectdata.setStation(station.Station);

			stationlist.add(busstationcollectdata);
		}
	}

	// ==================================新增统计==============================================

	@Override
	protected void onResume() {
		// Umeng analytics needs onResume and onPause to be reported in pairs.
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	// ==================================新增统计==============================================
}
