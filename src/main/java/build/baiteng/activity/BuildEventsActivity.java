/*
 * Loads two lists from the server, group viewing tours and merchant events, and shows them under
 * two tabs. The user can sign up for either through a name-and-phone dialog. Worker threads make
 * every network call and post results to UIHandler by code: 1 is the tour list, 2 the merchant
 * list, 3 a sign-up result and 4 a network failure. The adapters report a button press through
 * eventsJoinOkCallback with a row position and a type, and that pair travels with the request back
 * to the handler.
 */
package build.baiteng.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import build.baiteng.adapter.BuildEventsBusinessAdapter;
import build.baiteng.adapter.BuildEventsLookAdapter;
import build.baiteng.httpmethod.BuildBasicNamePairValue;
import build.baiteng.httpmethod.BuildNetConnection;
import build.baiteng.util.BuildBusinessCallback;
import build.baiteng.util.BuildJsonUtil;
import build.baiteng.util.BuildMyEOFException;
import build.baiteng.util.BuildTools;
import build.privinex.DBManager.BuildDBManager;
import build.privinex.data.BuildEventsBussinessItem;
import build.privinex.data.BuildEventsLookItem;
import build.privinex.data.BuildEventsLookItem2;

import com.alibaba.fastjson.JSON;
import com.privinex.application.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONException;

/**
 * 看房活动：看房团和商家活动两个列表，可报名看房团、预约商家活动；报名成功的活动存入本地数据库。
 */
public class BuildEventsActivity extends BuildBaseActivity implements View.OnClickListener,
		BuildBusinessCallback {

	private static final String URL = "http://api.dealsapp.example/index.php?c=fangchan_activity&api_key=YOUR_API_KEY";

	/** 看房团列表，看房路线地图(BuildLookMapActivity)按下标读取 */
	public static ArrayList<BuildEventsLookItem> mLookList = new ArrayList<BuildEventsLookItem>();
	/** 本地已报名的看房团 */
	public static ArrayList<BuildEventsLookItem> mdbLookList = new ArrayList<BuildEventsLookItem>();

	protected Context context = this;
	protected TextView mTab_Look, mTab_Business;
	protected ListView mLookListView, mBusinessListView;
	protected ArrayList<BuildEventsBussinessItem> mBusinessList = new ArrayList<BuildEventsBussinessItem>();
	protected BuildEventsLookAdapter mLookAdapter;
	protected BuildEventsBusinessAdapter mBusinessAdapter;
	protected BuildDBManager mDB;
	protected Dialog dialog;

	@Override
	protected void setContentView() {
		setContentView(R.layout.building_ac_events);
	}

	@Override
	protected void findViewById() {
		mDB = new BuildDBManager(context);
		mTab_Look = (TextView) findViewById(R.id.events_tab_look);
		mTab_Business = (TextView) findViewById(R.id.events_tab_business);
		mLookListView = (ListView) findViewById(R.id.events_look_listview);
		mBusinessListView = (ListView) findViewById(R.id.events_business_listview);
		findViewById(R.id.events_back).setOnClickListener(this);
		mTab_Look.setOnClickListener(this);
		mTab_Business.setOnClickListener(this);
	}

	@Override
	protected void bodymethod() {
		// mLookList is static and outlives this screen, so it is emptied before the adapter is
		// bound; otherwise rows from an earlier visit would show. mdbLookList is reloaded from the
		// database for the same reason.
		mLookList.clear();
		mdbLookList = mDB.getLookList();
		mLookAdapter = new BuildEventsLookAdapter(context, mLookList, this);
		mLookListView.setAdapter(mLookAdapter);
		mBusinessAdapter = new BuildEventsBusinessAdapter(context, mBusinessList, this);
		mBusinessListView.setAdapter(mBusinessAdapter);
		// The progress dialog opened here is closed when message 2 or an error arrives, not after
		// message 1.
		BuildTools.showProgressDialog(context);
		getDataFromServer();
	}

	protected void getDataFromServer() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// The two requests run one after the other on the same thread. If the tour
					// request fails, the merchant request is never made and only message 4 is
					// sent.
					UIHandler.obtainMessage(1, BuildNetConnection.GetJsonDataFromPHP(null, null, URL + "&a=getLook")).sendToTarget();
					UIHandler.obtainMessage(2, BuildNetConnection.GetJsonDataFromPHP(null, null, URL + "&a=getBusiness")).sendToTarget();
				} catch (BuildMyEOFException e) {
					UIHandler.sendEmptyMessage(4);
				}
			}
		}).start();
	}

	private Handler UIHandler = new Handler() {
		public void handleMessage(Message msg) {
			try {
				String json = (String) msg.obj;
				switch (msg.what) {
				case 1:
					// A reply whose return field is "false" leaves the current list unchanged and
					// shows nothing.
					if (!"false".equals(BuildJsonUtil.getJsonField(json, "return"))) {
						mLookList.clear();
						for (BuildEventsLookItem item : JSON.parseArray(BuildJsonUtil.getJsonField(json, "array"),
								BuildEventsLookItem.class)) {
							// Each tour carries its buildings as parallel comma-separated fields,
							// which are turned into sub-items here.
							item.setmLookItem2List(makeBuildList(item));
							mLookList.add(item);
						}
						mLookAdapter.notifyDataSetChanged();
					}
					return;
				case 2:
					BuildTools.closeProgressDialog();
					if (!"false".equals(BuildJsonUtil.getJsonField(json, "return"))) {
						mBusinessList.clear();
						mBusinessList.addAll(JSON.parseArray(BuildJsonUtil.getJsonField(json, "array"),
								BuildEventsBussinessItem.class));
						mBusinessAdapter.notifyDataSetChanged();
					}
					return;
				case 3:
					BuildTools.closeProgressDialog();
					// On failure the form dialog stays open, so the user can correct the input and
					// try again.
					if ("false".equals(BuildJsonUtil.getJsonField(json, "return"))) {
						BuildTools.showToast(context, BuildJsonUtil.getFalseMessage(json));
						return;
					}
					dialog.dismiss();
					// 报名成功的活动记入本地
					if (msg.arg2 == 1) {
						BuildEventsLookItem item = mLookList.get(msg.arg1);
						if (!mDB.IsHadLookData(item.getLookId())) {
							mDB.insertLookData(item);
							mdbLookList = mDB.getLookList();
						}
						BuildTools.showToast(context, "报名成功");
					} else {
						BuildEventsBussinessItem item = mBusinessList.get(msg.arg1);
						if (!mDB.IsHadCommicalData(item.getLid())) {
							mDB.insertCommicalData(item);
						}
						BuildTools.showToast(context, "预约成功");
					}
					getDataFromServer();
					return;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Reached for message 4, for any code without a case, and when the JSON cannot be
			// parsed.
			BuildTools.closeProgressDialog();
			BuildTools.showToast(context, "网络出错，请重新加载");
		}
	};

	/** 看房团的楼盘以逗号分隔，按下标拼成每个楼盘的子项 */
	private ArrayList<BuildEventsLookItem2> makeBuildList(BuildEventsLookItem item) {
		// Precondition: every other field must split into at least as many parts as ids, or the
		// index lookup throws. Example: ids "7,9" with titles "A,B" gives two sub-items, (7, A,
		// ...) and (9, B, ...). split drops trailing empty parts, so "7,9," still counts as two.
		ArrayList<BuildEventsLookItem2> list = new ArrayList<BuildEventsLookItem2>();
		String[] ids = item.getBuildId().split(",");
		String[] titles = item.getBuildTitle().split(",");
		String[] prices = item.getBuildPrice().split(",");
		String[] lons = item.getBuildLon().split(",");
		String[] lats = item.getBuildLat().split(",");
		for (int i = 0; i < ids.length; i++) {
			list.add(new BuildEventsLookItem2(ids[i], titles[i], prices[i], lons[i], lats[i]));
		}
		return list;
	}

	/** 报名(type 1 看房团)或预约(type 2 商家活动)：填写姓名和电话后提交 */
	@Override
	public void eventsJoinOkCallback(final int position, final int type) {
		// A new dialog is built on each call and stored in the dialog field, so the handler
		// dismisses the one from the latest request.
		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.building_dialog_events_join);
		final EditText events_join_name = (EditText) dialog.findViewById(R.id.events_join_name);
		final EditText events_join_phone = (EditText) dialog.findViewById(R.id.events_join_phone);
		dialog.findViewById(R.id.events_join_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.findViewById(R.id.events_join_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String name = events_join_name.getText().toString().trim();
				String phone = events_join_phone.getText().toString().trim();
				if ("".equals(name)) {
					BuildTools.showToast(context, "请填写姓名");
				} else if (!phone.matches("1\\d{10}")) {
					BuildTools.showToast(context, "请填写正确的手机号码");
				} else {
					String id = type == 1 ? mLookList.get(position).getLookId() : mBusinessList.get(position).getLid();
					join(position, type, id, name, phone);
				}
			}
		});
		dialog.show();
	}

	private void join(final int position, final int type, String id, String name, String phone) {
		final ArrayList<BuildBasicNamePairValue> paras = new ArrayList<BuildBasicNamePairValue>();
		try {
			paras.add(new BuildBasicNamePairValue("type", String.valueOf(type)));
			paras.add(new BuildBasicNamePairValue("id", id));
			// Only the name is URL-encoded; the type, id and phone are sent as they are. UTF-8 is
			// a charset every Java platform supports, so the catch branch is not expected to run.
			paras.add(new BuildBasicNamePairValue("name", URLEncoder.encode(name, "UTF-8")));
			paras.add(new BuildBasicNamePairValue("tel", phone));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		BuildTools.showProgressDialog(context);
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String json = BuildNetConnection.GetJsonDataFromPHP(paras, null, URL + "&a=join");
					UIHandler.obtainMessage(3, position, type, json).sendToTarget();
				} catch (BuildMyEOFException e) {
					UIHandler.sendEmptyMessage(4);
				}
			}
		}).start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.events_back:
			finish();
			break;
		case R.id.events_tab_look:
			mLookListView.setVisibility(View.VISIBLE);
			mBusinessListView.setVisibility(View.GONE);
			// The selected tab gets the first colour and the other tab the second, and only one
			// list is visible at a time.
			mTab_Look.setTextColor(0xff2f8fd8);
			mTab_Business.setTextColor(0xff282828);
			break;
		case R.id.events_tab_business:
			mLookListView.setVisibility(View.GONE);
			mBusinessListView.setVisibility(View.VISIBLE);
			mTab_Look.setTextColor(0xff282828);
			mTab_Business.setTextColor(0xff2f8fd8);
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// Closes the database opened in findViewById(). The handler also writes to it, so it must
		// stay open while the screen is alive.
		mDB.CloseDB();
		super.onDestroy();
	}
}
