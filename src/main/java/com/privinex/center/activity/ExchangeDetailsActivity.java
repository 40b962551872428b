/*
 * Loads one exchange record for the current user, using the id and upid extras from the caller. It
 * shows the gift's name, image, quantity, total points and expiry. While status is "0" the code
 * line shows the redemption code; for any other status it shows when the gift was redeemed. A
 * progress dialog covers the single request and closes as soon as any reply arrives.
 */
package com.privinex.center.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.privinex.application.R;
import com.privinex.httpmethod.BasicNamePairValue;
import com.privinex.utils.JsonUtils;
import com.privinex.utils.Tools;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 兑换详情：未兑换的显示兑换码，已兑换的显示兑换时间。
 * 由我的兑换列表打开，extra：upid(礼品id)、id(兑换id)。
 */
public class ExchangeDetailsActivity extends BaseActivity {
	private static final String URL_DETAIL = "http://api.mall-service.example/index.php?c=points_mall&a=getConvertDetail";
	private static final int DETAIL = 1;

	private ImageView img_exchange_details;
	private TextView txt_exchange_details_name, txt_exchange_details_code,
			txt_exchange_details_info;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ac_exchange_details);
		((TextView) findViewById(R.id.txt_head_white_rtxt_title)).setText("兑换详情");
		findViewById(R.id.img_head_white_rtxt_back).setOnClickListener(headBackListener);
		img_exchange_details = (ImageView) findViewById(R.id.img_exchange_details);
		txt_exchange_details_name = (TextView) findViewById(R.id.txt_exchange_details_name);
		txt_exchange_details_code = (TextView) findViewById(R.id.txt_exchange_details_code);
		txt_exchange_details_info = (TextView) findViewById(R.id.txt_exchange_details_info);

		ArrayList<BasicNamePairValue> paras = new ArrayList<BasicNamePairValue>();
		paras.add(new BasicNamePairValue("uid", PreferenceManager
				.getDefaultSharedPreferences(context).getString("user_id", "")));
		// Both ids come from the extras of the intent that opened this screen. A missing extra is
		// read as null.
		paras.add(new BasicNamePairValue("id", getIntent().getStringExtra("id")));
		paras.add(new BasicNamePairValue("upid", getIntent().getStringExtra("upid")));
		Tools.showProgressDialog(context);
		Tools.getDataUI(paras, URL_DETAIL, DETAIL, UIHandler);
	}

	private Handler UIHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Closed first so the dialog comes down on every outcome: null reply, server error or
			// bad JSON.
			Tools.closeProgressDialog();
			String json = (String) msg.obj;
			if (json == null) {
				Tools.showToast(context, "网络连接失败");
				return;
			}
			try {
				JSONObject jsonObject = new JSONObject(json);
				// Only a return value of "true" counts as success. If the key is absent, getString
				// throws, and the catch below shows the parse-failure toast.
				if (!"true".equals(jsonObject.getString("return"))) {
					Tools.showToast(context, JsonUtils.checkErrorMessage(json));
					return;
				}
				// Only the first element of array is read. An empty array throws JSONException and
				// ends in the same parse-failure toast.
				JSONObject detail = jsonObject.getJSONArray("array").getJSONObject(0);
				txt_exchange_details_name.setText(detail.getString("name"));
				// 状态0：还没有到店兑换，出示兑换码；状态1：已兑换
				if ("0".equals(detail.getString("status"))) {
					txt_exchange_details_code.setText("兑换码：" + detail.getString("code"));
				} else {
					txt_exchange_details_code.setText("已于" + detail.getString("ctime") + "兑换");
				}
				// For example, quantity 2, points 200 and an etime give three lines: the count,
				// the total price in points, and the valid-until date.
				txt_exchange_details_info.setText("数量：" + detail.getString("quantity")
						+ "\n总价：" + detail.getString("points") + "积分"
						+ "\n有效期至：" + detail.getString("etime"));
				Tools.SetImageResource(img_exchange_details, detail.getString("thumb"),
						R.drawable.bg_news_list_default);
			} catch (JSONException e) {
				e.printStackTrace();
				Tools.showToast(context, "服务器返回数据异常，解析数据失败");
			}
		}
	};
}
