/*
 * Lists recommended apps from the server and opens RecommendedAppDetailActivity for the tapped
 * one. onCreate shows a progress dialog and fetches on a worker thread. handler, on the main
 * thread, closes the dialog, parses the reply and appends the apps to mList, which AppAdapter
 * shares. Each field of the tapped app travels to the detail screen as its own extra.
 */
package com.privinex.activity;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.privinex.adapter.AppAdapter;
import com.privinex.data.App;
import com.privinex.httpmethod.BasicNamePairValue;
import com.privinex.httpmethod.NetConnection;
import com.privinex.parser.AppParser;
import com.privinex.utils.CommonUtil;
import com.privinex.utils.JsonUtils;
import com.privinex.utils.Tools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 推荐应用：列出服务器上的应用，点击打开应用详情。
 */
public class RecommendedAppActivity extends ListActivity {
	private String requestUrl = "http://api.portal.example/index.php?c=app&a=getApp";
	private Context context = this;
	/**
	 * Shared with AppAdapter; it is only appended to, and each append is followed by
	 * notifyDataSetChanged.
	 */
	private List<App> mList = new ArrayList<App>();
	private AppAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mAdapter = new AppAdapter(context, mList);
		setListAdapter(mAdapter);
		CommonUtil.showProgressDialog(context);
		new Thread(new Runnable() {
			@Override
			public void run() {
				ArrayList<BasicNamePairValue> paramList = new ArrayList<BasicNamePairValue>();
				// Only page "1" is requested. This screen has no paging.
				paramList.add(new BasicNamePairValue("page", "1"));
				String jsonData = null;
				try {
					jsonData = NetConnection.GetJsonDataFromPHP(paramList, null, requestUrl);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// A failed request sends a null obj. The handler's isEmpty check treats null and
				// "" alike.
				handler.sendMessage(handler.obtainMessage(0, jsonData));
			}
		}).start();
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Closed first so the dialog goes away on every outcome, errors included.
			CommonUtil.closeProgressDialog();
			String responseStr = (String) msg.obj;
			if (TextUtils.isEmpty(responseStr)) {
				Tools.showToast(context, "服务器离家出走啦....");
				return;
			}
			try {
				List<App> apps = new AppParser().parseJSON(responseStr);
				// Only a null result counts as a server error. An empty list is accepted and
				// leaves the screen with no rows.
				if (apps == null) {
					Tools.showToast(context, JsonUtils.checkErrorMessage(responseStr));
					return;
				}
				mList.addAll(apps);
				mAdapter.notifyDataSetChanged();
			} catch (JSONException e) {
				// A parse failure is only logged. The list keeps its contents and no toast
				// appears.
				e.printStackTrace();
			}
		}
	};

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		App app = mList.get(position);
		// Each extra key is a separate string or value the detail screen reads back by the same
		// name.
		Intent intent = new Intent(context, RecommendedAppDetailActivity.class);
		intent.putExtra("app_content", app.getApp_content());
		intent.putExtra("app_content2", app.getApp_content2());
		intent.putExtra("app_download", app.getApp_download());
		intent.putExtra("app_logo", app.getApp_logo());
		intent.putExtra("app_name", app.getApp_name());
		intent.putExtra("app_size", app.getApp_size());
		intent.putExtra("app_time", app.getApp_time());
		intent.putExtra("app_url", app.getApp_url());
		intent.putExtra("version_content", app.getVersionContent());
		intent.putExtra("version_name", app.getVersionName());
		intent.putExtra("version_time", app.getVersionTime());
		intent.putExtra("app_developers", app.getApp_developers());
		intent.putExtra("app_type2", app.getApp_type2());
		intent.putExtra("app_images", app.getApp_images());
		intent.putExtra("app_packageName", app.getApp_packageName());
		startActivity(intent);
	}
}
