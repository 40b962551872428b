/*
 * Fetches the current user's points history once, using user_id from default shared preferences,
 * and appends the entries behind PointsListAdapter. A progress dialog covers the request and
 * closes on any reply. A null reply shows a network toast, a null parse result shows the server's
 * error text, and a JSONException shows a parse-failure toast.
 */
package com.privinex.center.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.privinex.application.R;
import com.privinex.center.adapter.PointsListAdapter;
import com.privinex.center.domain.PointList;
import com.privinex.center.parser.PointListParser;
import com.privinex.httpmethod.BasicNamePairValue;
import com.privinex.utils.JsonUtils;
import com.privinex.utils.Tools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 积分明细：每一次得到和花掉的积分，最新的在最上面。
 */
public class PointsListActivity extends BaseActivity {
	private static final String URL_LIST = "http://api.sample-host.example/index.php?c=points&a=getPointList";
	private static final int LIST = 1;

	/**
	 * Shared with the adapter. Entries are added here and the adapter is then notified.
	 */
	private List<PointList> mList = new ArrayList<PointList>();
	private PointsListAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ac_center_list);
		((TextView) findViewById(R.id.txt_head_white_rtxt_title)).setText("积分明细");
		findViewById(R.id.img_head_white_rtxt_back).setOnClickListener(headBackListener);
		mAdapter = new PointsListAdapter(context, mList);
		((ListView) findViewById(R.id.listView_center)).setAdapter(mAdapter);
		ArrayList<BasicNamePairValue> paras = new ArrayList<BasicNamePairValue>();
		paras.add(new BasicNamePairValue("uid", PreferenceManager
				.getDefaultSharedPreferences(context).getString("user_id", "")));
		Tools.showProgressDialog(context);
		Tools.getDataUI(paras, URL_LIST, LIST, UIHandler);
	}

	private Handler UIHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Tools.closeProgressDialog();
			String json = (String) msg.obj;
			if (json == null) {
				Tools.showToast(context, "网络连接失败");
				return;
			}
			try {
				List<PointList> list = new PointListParser().parseJSON(json);
				if (list == null) {
					Tools.showToast(context, JsonUtils.checkErrorMessage(json));
					return;
				}
				// Appended rather than replaced. The request is made only in onCreate, so entries
				// do not pile up twice.
				mList.addAll(list);
				mAdapter.notifyDataSetChanged();
			} catch (JSONException e) {
				e.printStackTrace();
				Tools.showToast(context, "服务器返回数据异常，解析数据失败");
			}
		}
	};
}
