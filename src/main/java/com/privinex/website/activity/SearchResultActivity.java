/*
 * Lists the links that match a search keyword. The search extra is URL-encoded and sent as keyword
 * in a getNavList request, and the ac_inside layout is reused with its category header hidden. The
 * answer reaches handler as a GETDATA message, and paserJsonData appends each match to datas.
 * Because the adapter already wraps that list, notifyDataSetChanged shows the matches, and tapping
 * one opens WebViewActivity with its url.
 */
package com.privinex.website.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privinex.application.R;
import com.privinex.phonebook.activity.BasicActivity;
import com.privinex.utils.Tools;
import com.privinex.website.adapter.MyGrideViewTypeAdapter;
import com.privinex.website.bean.NetsData;
import com.privinex.widget.MyGridView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import food.privinex.httpmethod.FoodBasicNamePairValue;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchResultActivity extends BasicActivity {

	@ViewInject(R.id.common_img_backNets)
	private ImageView common_img_backNets;

	@ViewInject(R.id.common_txt_middle)
	private TextView common_txt_middle;

	@ViewInject(R.id.layout_TagName_inside)
	private RelativeLayout layout_TagName_inside;

	@ViewInject(R.id.view_line)
	private View view_line;

	@ViewInject(R.id.myGridViewType_inside)
	private MyGridView myGridViewType_inside;

	private ArrayList<FoodBasicNamePairValue> params;
	private Context context = this;
	private static final int GETDATA = 0;
	private List<NetsData> datas = new ArrayList<NetsData>();

	/**
	 * Empty when the intent has no search extra, in which case an empty keyword is sent.
	 */
	private String search = "";
	private String[] AllItems = new String[] { "手写浏览器", "第三方浏览器" };
	private MyGrideViewTypeAdapter adapter;

	@Override
	protected void setContentView() {

		setContentView(R.layout.ac_inside);
		ViewUtils.inject(this);

		Intent intent = getIntent();
		if (intent.hasExtra("search")) {
			search = intent.getStringExtra("search");
		}
	}

	@Override
	protected void initView() {

		common_img_backNets.setOnClickListener(headBackListener);
		// The shared layout's category name and tag row has no use here, so it is hidden but keeps
		// its space.
		layout_TagName_inside.setVisibility(View.INVISIBLE);
		view_line.setVisibility(View.INVISIBLE);
		common_txt_middle.setText("搜索结果");

	}

	@Override
	protected void bodymethod() {

		getDataUI(RequestParams(),
				"http://api.sitenav.example/index.php?c=site_navigation&a=getNavList",
				GETDATA, handler);

		// 禁止点击GridView分隔背景变色
		myGridViewType_inside.setSelector(new ColorDrawable(Color.TRANSPARENT));
		// The adapter wraps datas itself, so later appends show up after notifyDataSetChanged.
		adapter = new MyGrideViewTypeAdapter(context, datas);
		myGridViewType_inside.setAdapter(adapter);

		myGridViewType_inside.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {

				Intent intent = new Intent();
				intent.putExtra("url", datas.get(arg2).getUrl());
				intent.setClass(context, WebViewActivity.class);
				startActivity(intent);
			}
		});
	}

	private ArrayList<FoodBasicNamePairValue> RequestParams() {

		// 加个Dialog
		Tools.showProgressDialog(context);

		params = new ArrayList<FoodBasicNamePairValue>();
		// The one-argument URLEncoder.encode uses the platform default charset and turns a space
		// into a plus, so "red shoes" goes out as "red+shoes".
		params.add(new FoodBasicNamePairValue("keyword", URLEncoder
				.encode(search)));
		return params;
	}

	/**
	 * handler 处理服务器返回的数据
	 */
	private Handler handler = new Handler() {

		public void handleMessage(Message msg) {

			super.handleMessage(msg);

			switch (msg.what) {
			case GETDATA:
				if (msg.obj == null) {

					Tools.closeProgressDialog();
					Tools.showToast(context, "服务器返回为空");

				} else {
					String result = (String) msg.obj;
					paserJsonData(result);
					// With no matches the grid stays empty and the line stays hidden, and no
					// message is shown.
					if (datas.size() > 0) {
						view_line.setVisibility(View.VISIBLE);
						adapter.notifyDataSetChanged();
					}
				}
				break;

			}
		}
	};

	/**
	 * Result entries are read for sid, name and url only; pic is never set here. If a key is
	 * missing, matches parsed before the error stay in datas.
	 */
	protected void paserJsonData(String result) {

		try {

			JSONObject object = new JSONObject(result);
			boolean flag = object.getBoolean("return");
			if (flag) {

				// 模块部分
				JSONArray array = object.getJSONArray("array");
				for (int i = 0; i < array.length(); i++) {
					JSONObject object2 = array.getJSONObject(i);

					NetsData data = new NetsData();
					data.setNetId(object2.getString("sid"));
					data.setName(object2.getString("name"));
					data.setUrl(object2.getString("url"));

					datas.add(data);
				}

			} else {
				Tools.showToast(context, object.getString("retinfo"));
			}
		} catch (JSONException e) {
			Tools.showToast(context, "服务器忙，请稍后再试");
			e.printStackTrace();
		} finally {

			// Closes the dialog from RequestParams on every path once a non-null response has been
			// handled.
			Tools.closeProgressDialog();

		}

	}
}
