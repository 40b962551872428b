/*
 * Phone book home screen: a grid of categories and a keyword search that both fill one result
 * list, whose rows open PhoneBookDetailActivity with the chosen StoreInformation. BasicActivity's
 * hooks supply the layout, the views and the startup work. bodymethod loads categories from the
 * PhonetypeDBEngine cache and asks the server only when that returns null, saving each category it
 * receives. Both adapters wrap the types and stores lists directly, so those lists are changed in
 * place and followed by notifyDataSetChanged. One handler serves both request kinds and tells them
 * apart by msg.what.
 */
package com.privinex.phonebook.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.privinex.application.R;
import com.privinex.phonebook.adapter.Gridviewitem_phonegpsAdaper;
import com.privinex.phonebook.adapter.SearchResultAdapter;
import com.privinex.phonebook.data.StoreInformation;
import com.privinex.phonebook.data.Typephone;
import com.privinex.phonebook.engine.PhonetypeDBEngine;
import com.privinex.utils.Tools;

import food.privinex.httpmethod.FoodBasicNamePairValue;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 电话本首页：分类(先取本地缓存，没有时向服务器取并缓存)、关键字搜索，
 * 点分类或搜索后列出单位，点单位进入详情。
 */
public class PhoneBookActivity extends BasicActivity implements View.OnClickListener {

	private static final int GETTYPE = 1;
	private static final int GETLIST = 2;
	private static final String URL = "http://api.phonebook.example/index.php?c=phone&a=";

	private Context context = this;
	private EditText edt_search;
	private Gridviewitem_phonegpsAdaper typeAdapter;
	private SearchResultAdapter resultAdapter;
	private PhonetypeDBEngine engine;
	private List<Typephone> types = new ArrayList<Typephone>();
	private List<StoreInformation> stores = new ArrayList<StoreInformation>();

	@Override
	protected void setContentView() {
		setContentView(R.layout.ac_phonebook);
	}

	@Override
	protected void initView() {
		findViewById(R.id.common_img_left).setOnClickListener(headBackListener);
		((TextView) findViewById(R.id.common_tx_middle)).setText("电话本");
		edt_search = (EditText) findViewById(R.id.edt_search);
		findViewById(R.id.txt_search).setOnClickListener(this);

		GridView grid = (GridView) findViewById(R.id.gridview_phonetype);
		// The adapters hold the same list objects that handler later fills, so these lists must be
		// changed in place, never reassigned.
		typeAdapter = new Gridviewitem_phonegpsAdaper(context, types);
		grid.setAdapter(typeAdapter);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Highlights the tapped category before the request is sent.
				typeAdapter.setSeclection(position);
				typeAdapter.notifyDataSetChanged();
				ArrayList<FoodBasicNamePairValue> params = new ArrayList<FoodBasicNamePairValue>();
				params.add(new FoodBasicNamePairValue("typeid", types.get(position).getTypeid()));
				getList(params);
			}
		});

		ListView list = (ListView) findViewById(R.id.list_phonebook);
		resultAdapter = new SearchResultAdapter(context, stores);
		list.setAdapter(resultAdapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(context, PhoneBookDetailActivity.class);
				intent.putExtra("StoreInformation", stores.get(position));
				startActivity(intent);
			}
		});
	}

	@Override
	protected void bodymethod() {
		engine = new PhonetypeDBEngine(context);
		List<Typephone> cache = engine.getAll();
		// A non-null but empty cache is used as it is, and no server request is made.
		if (cache != null) {
			types.addAll(cache);
			typeAdapter.notifyDataSetChanged();
		} else {
			getDataUI(new ArrayList<FoodBasicNamePairValue>(), URL + "getType", GETTYPE, handler);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.txt_search:
			String keyword = edt_search.getText().toString().trim();
			if ("".equals(keyword)) {
				Tools.showToast(context, "请输入关键字搜索");
			} else {
				ArrayList<FoodBasicNamePairValue> params = new ArrayList<FoodBasicNamePairValue>();
				// The single-argument URLEncoder.encode uses the platform's default charset.
				params.add(new FoodBasicNamePairValue("keyword", URLEncoder.encode(keyword)));
				getList(params);
			}
			break;
		}
	}

	private void getList(ArrayList<FoodBasicNamePairValue> params) {
		// The handler closes the dialog first, for every reply, including category replies.
		Tools.showProgressDialog(context);
		getDataUI(params, URL + "getList", GETLIST, handler);
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			Tools.closeProgressDialog();
			if (msg.obj == null) {
				Tools.showToast(context, "亲，服务器返回为空");
				return;
			}
			try {
				JSONObject object = new JSONObject((String) msg.obj);
				if (!object.getBoolean("return")) {
					// A failed list request clears the old results so they do not appear under the
					// new query. A failed category request leaves the grid unchanged.
					if (msg.what == GETLIST) {
						stores.clear();
						resultAdapter.notifyDataSetChanged();
					}
					Tools.showToast(context, object.getString("retinfo"));
					return;
				}
				String array = object.getString("array");
				switch (msg.what) {
				case GETTYPE:
					List<Typephone> list = JSON.parseArray(array, Typephone.class);
					// Each category is written to the local cache, so later launches find it there
					// and skip this request.
					for (Typephone item : list) {
						engine.saveItem(item);
					}
					types.addAll(list);
					typeAdapter.notifyDataSetChanged();
					break;
				case GETLIST:
					// New results replace the previous ones rather than being appended.
					stores.clear();
					stores.addAll(JSON.parseArray(array, StoreInformation.class));
					resultAdapter.notifyDataSetChanged();
					break;
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Tools.showToast(context, "服务器返回数据异常，解析数据失败");
			}
		}
	};
}
