/*
 * Shows one phone-book entry that arrives as the StoreInformation intent extra. Its name and
 * address fill the header and two text views, and a grid lists its phone numbers. bodymethod()
 * posts the entry id as "pid" through getDataUI. The handler parses the reply into Phonenumber
 * objects, appends them to the phones list the grid adapter was built with, and refreshes the
 * adapter. The submit layout opens InfoChangeErrorActivity with the same entry.
 */
package com.privinex.phonebook.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.privinex.application.R;
import com.privinex.phonebook.adapter.GridViewphonebookmoreAdaper;
import com.privinex.phonebook.data.Phonenumber;
import com.privinex.phonebook.data.StoreInformation;
import com.privinex.utils.Tools;

import food.privinex.httpmethod.FoodBasicNamePairValue;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 电话本单位详情(extra StoreInformation)：名称、地址和全部电话(可拨打、可分机纠错)，"信息纠错"进入单位纠错。
 */
public class PhoneBookDetailActivity extends BasicActivity implements View.OnClickListener {

	private static final int GETDATA = 1;
	private Context context = this;
	private StoreInformation storeInformation;
	/**
	 * The grid adapter is constructed with this list in initView(). The handler fills it with
	 * addAll and then calls notifyDataSetChanged, so the list object itself is never replaced.
	 */
	private ArrayList<Phonenumber> phones = new ArrayList<Phonenumber>();
	private GridViewphonebookmoreAdaper adapter;

	@Override
	protected void setContentView() {
		setContentView(R.layout.ac_phonebook_detail);
		// initView() reads this entry's name and address, and bodymethod() reads its id.
		storeInformation = (StoreInformation) getIntent().getSerializableExtra("StoreInformation");
	}

	@Override
	protected void initView() {
		findViewById(R.id.common_img_left).setOnClickListener(headBackListener);
		((TextView) findViewById(R.id.common_tx_middle)).setText(storeInformation.getName());
		((TextView) findViewById(R.id.txt_shopName)).setText(storeInformation.getName());
		((TextView) findViewById(R.id.txt_shopAdddress)).setText(storeInformation.getAddress());
		findViewById(R.id.layout_submit).setOnClickListener(this);
		adapter = new GridViewphonebookmoreAdaper(context, phones);
		((GridView) findViewById(R.id.gridview_phonenumber)).setAdapter(adapter);
	}

	@Override
	protected void bodymethod() {
		// The handler closes this dialog as its first step, before any branch, so empty, failed
		// and successful replies all dismiss it.
		Tools.showProgressDialog(context);
		ArrayList<FoodBasicNamePairValue> params = new ArrayList<FoodBasicNamePairValue>();
		params.add(new FoodBasicNamePairValue("pid", storeInformation.getId()));
		getDataUI(params, "http://api.phonebook.example/index.php?c=phone&a=getPhone", GETDATA, handler);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_submit:// 信息纠错
			Intent intent = new Intent(context, InfoChangeErrorActivity.class);
			intent.putExtra("StoreInformation", storeInformation);
			startActivity(intent);
			break;
		}
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			Tools.closeProgressDialog();
			// A null msg.obj means no body came back; it shows a toast and stops before any
			// parsing.
			if (msg.obj == null) {
				Tools.showToast(context, "亲，服务器返回为空");
				return;
			}
			try {
				JSONObject object = new JSONObject((String) msg.obj);
				// "return" is read as a boolean. On true, fastjson parses the "array" field into
				// Phonenumber objects; otherwise "retinfo" carries the server's message, which is
				// shown as a toast.
				if (object.getBoolean("return")) {
					phones.addAll(JSON.parseArray(object.getString("array"), Phonenumber.class));
					adapter.notifyDataSetChanged();
				} else {
					Tools.showToast(context, object.getString("retinfo"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Tools.showToast(context, "服务器返回数据异常，解析数据失败");
			}
		}
	};
}
