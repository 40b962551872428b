/*
 * Lists local events in two modes, chosen by the boolean "isMy" extra. In the normal mode, a
 * worker thread fetches the list. The handler builds a SaleAdpater over mList and, when the
 * response has recommended "top" items, puts a placeholder row first for the gallery. The header's
 * right-hand text opens this same screen in "isMy" mode. In that mode no request is made, and
 * onResume reloads the stored events from BDManager into a fresh list and adapter each time.
 * Tapping a row opens SaleDetailActivity with the row's id and style.
 */
package com.privinex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.privinex.adapter.SaleAdpater;
import com.privinex.application.R;
import com.privinex.data.SaleItem;
import com.privinex.data.SameCityItem;
import com.privinex.datamanager.BDManager;
import com.privinex.httpmethod.NetConnection;
import com.privinex.parser.SaleParser;
import com.privinex.utils.JsonUtils;
import com.privinex.utils.Tools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 同城活动：服务器上的活动，顶部画廊是推荐的活动，点击打开活动详情；
 * 带isMy时列出收藏在本地的活动。
 */
public class SaleListActivity extends com.privinex.center.activity.BaseActivity {
	private String requestUrl = "http://api.portal.example/index.php?c=sale&a=getList";
	private boolean isMy;
	private ListView mListView;
	private List<SaleItem> mList = new ArrayList<SaleItem>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ac_sale_list);
		isMy = getIntent().getBooleanExtra("isMy", false);
		findViewById(R.id.img_head_white_rtxt_back).setOnClickListener(headBackListener);
		((TextView) findViewById(R.id.txt_head_white_rtxt_title)).setText(isMy ? "我的收藏" : "同城活动");
		mListView = (ListView) findViewById(R.id.listview_sale);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				SaleItem item = mList.get(position);
				// 顶部画廊占的一行不是活动
				if (item.gettuangou_id() == null) {
					return;
				}
				Intent intent = new Intent(context, SaleDetailActivity.class);
				intent.putExtra("id", item.gettuangou_id());
				intent.putExtra("style", item.getStyle());
				startActivity(intent);
			}
		});
		if (isMy) {
			// In favourites mode the header action and the network fetch are both skipped; the
			// rows come from onResume.
			return;
		}
		TextView right = (TextView) findViewById(R.id.txt_head_white_rtxt_right);
		right.setText("我的收藏");
		right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(context, SaleListActivity.class).putExtra("isMy", true));
			}
		});
		new Thread(new Runnable() {
			@Override
			public void run() {
				String jsonData = null;
				try {
					// The list is requested with no parameters.
					jsonData = NetConnection.GetJsonDataFromPHP(null, null, requestUrl);
				} catch (Exception e) {
					e.printStackTrace();
				}
				handler.sendMessage(handler.obtainMessage(0, jsonData));
			}
		}).start();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 详情页里可能取消了收藏，回来时重新读
		if (isMy) {
			// A new list is assigned, not filled in place. The click listener reads the mList
			// field at tap time, so it sees the reloaded rows.
			mList = new BDManager(context).getSameList();
			mListView.setAdapter(new SaleAdpater(context, mList, true));
		}
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			String responseStr = (String) msg.obj;
			if (TextUtils.isEmpty(responseStr)) {
				Tools.showToast(context, "服务器离家出走啦....");
				return;
			}
			try {
				List<SaleItem> list = new SaleParser().parseJSON(responseStr);
				// Only a null result counts as a server error. An empty list still goes on to
				// build the adapter.
				if (list == null) {
					Tools.showToast(context, JsonUtils.checkErrorMessage(responseStr));
					return;
				}
				// The "top" array is read separately from the same response with fastjson. If the
				// key is absent, getString throws JSONException, which the catch below turns into
				// a toast.
				ArrayList<SameCityItem> top = new ArrayList<SameCityItem>(JSON.parseArray(
						new JSONObject(responseStr).getString("top"), SameCityItem.class));
				SaleAdpater adapter = new SaleAdpater(context, mList);
				if (top.size() > 0) {
					// 画廊顶替第一行
					mList.add(new SaleItem());
					adapter.setTop(top);
					adapter.setFirst(true);
				}
				mList.addAll(list);
				// The adapter is attached only after mList holds the placeholder and all events.
				mListView.setAdapter(adapter);
			} catch (JSONException e) {
				e.printStackTrace();
				Tools.showToast(context, JsonUtils.checkErrorMessage(responseStr));
			}
		}
	};
}
