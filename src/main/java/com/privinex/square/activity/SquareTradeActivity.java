/*
 * Fetches the industry list with an empty parameter list and shows it in a ListView through
 * TradeAdapter. The static instance is set in setContentView so other classes can reach this
 * screen. The request answer arrives in handler, which builds a new adapter from the reply's
 * "array" field.
 */
package com.privinex.square.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.privinex.application.R;
import com.privinex.square.BasicActivity;
import com.privinex.square.adapter.TradeAdapter;
import com.privinex.square.data.SquareIndustryItem;
import com.privinex.utils.Tools;

import food.privinex.httpmethod.FoodBasicNamePairValue;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 选择行业，选中后TradeAdapter写入EditUserInfoActivity.user并关闭本界面
 */
public class SquareTradeActivity extends BasicActivity {
	public static SquareTradeActivity instance;
	private static final int GET_INDUSTRY = 0;
	protected String IndustryAddress = "http://api.sample-host.example/index.php?c=square&a=getIndustry";
	private ListView mListView;

	@Override
	protected void setContentView() {
		setContentView(R.layout.ac_square_trade);
		instance = this;
	}

	@Override
	protected void initView() {
		findViewById(R.id.common_img_left).setOnClickListener(headBackListener);
		((TextView) findViewById(R.id.common_tx_middle)).setText("行业");
		mListView = (ListView) findViewById(R.id.square_trade_list);
	}

	@Override
	protected void bodymethod() {
		getDataUI(new ArrayList<FoodBasicNamePairValue>(), IndustryAddress, GET_INDUSTRY, handler);
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			try {
				JSONObject object = new JSONObject((String) msg.obj);
				// Unlike the friend screen, "return" is not checked; any parse error or missing
				// "array" lands in the catch, shows the busy toast and leaves the list empty.
				mListView.setAdapter(new TradeAdapter(mContext,
						JSON.parseArray(object.getString("array"), SquareIndustryItem.class)));
			} catch (Exception e) {
				e.printStackTrace();
				Tools.showToast(mContext, "服务器忙，请稍后再试");
			}
		}
	};
}
