/*
 * Shows one gift from the static gift field, which the points mall sets before opening this
 * screen, together with the user's points from the points extra. Each resume redraws the remaining
 * amount from gift. It also re-fetches this user's exchange records for the gift and replaces the
 * list below. The exchange button opens the exchange screen, passing the points, only while the
 * amount is above zero.
 */
package com.privinex.center.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.privinex.application.R;
import com.privinex.center.adapter.ExchangeRecordsAdapter;
import com.privinex.center.domain.Gift;
import com.privinex.center.parser.GiftParser;
import com.privinex.httpmethod.BasicNamePairValue;
import com.privinex.utils.Tools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 礼品详情：名称、所需积分、说明、剩余数量和我兑换这个礼品的记录；
 * "立即兑换"打开PonitsChangeActivity(extra points=我的积分)。
 * 礼品由积分商城放在静态的gift中，兑换成功后PonitsChangeActivity减去它的剩余数量。
 */
public class PointsNewDetailActivity extends BaseActivity {
	private static final String URL_RECORDS = "http://api.mall-service.example/index.php?c=points_mall&a=getExchangeRecords";
	private static final int RECORDS = 1;

	/**
	 * Must be set before this activity starts, because onCreate and onResume read it without a
	 * null check.
	 */
	public static Gift gift;

	private TextView txt_points_new_detail_amount;
	private ListView listView_points_new_detail;
	private List<Gift> mList = new ArrayList<Gift>();
	private ExchangeRecordsAdapter mAdapter;
	private int points;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ac_points_new_detail);
		// Defaults to 0 when the caller passes no points extra.
		points = getIntent().getIntExtra("points", 0);
		((TextView) findViewById(R.id.txt_head_white_rtxt_title)).setText("礼品详情");
		findViewById(R.id.img_head_white_rtxt_back).setOnClickListener(headBackListener);
		((TextView) findViewById(R.id.txt_points_new_detail_name)).setText(gift.getName());
		((TextView) findViewById(R.id.txt_points_new_detail_points)).setText(gift.getPoints() + "积分");
		((TextView) findViewById(R.id.txt_points_new_detail_notice)).setText(gift.getNotice());
		Tools.SetImageResource((ImageView) findViewById(R.id.img_points_new_detail), gift.getThumb(),
				R.drawable.default_179_126);
		txt_points_new_detail_amount = (TextView) findViewById(R.id.txt_points_new_detail_amount);
		listView_points_new_detail = (ListView) findViewById(R.id.listView_points_new_detail);
		mAdapter = new ExchangeRecordsAdapter(context, mList);
		listView_points_new_detail.setAdapter(mAdapter);
		findViewById(R.id.btn_points_new_detail_exchange).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Read from the shared gift object, so an amount lowered there blocks further
				// exchanges without a reload.
				if (gift.getAmount() <= 0) {
					Tools.showToast(context, "礼品已经兑换完了");
					return;
				}
				Intent intent = new Intent(context, PonitsChangeActivity.class);
				intent.putExtra("points", points);
				startActivity(intent);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 从兑换界面回来时剩余数量和兑换记录都可能变了
		txt_points_new_detail_amount.setText("剩余：" + gift.getAmount());
		ArrayList<BasicNamePairValue> paras = new ArrayList<BasicNamePairValue>();
		paras.add(new BasicNamePairValue("uid", PreferenceManager
				.getDefaultSharedPreferences(context).getString("user_id", "")));
		paras.add(new BasicNamePairValue("id", gift.getId()));
		Tools.getDataUI(paras, URL_RECORDS, RECORDS, UIHandler);
	}

	private Handler UIHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			String json = (String) msg.obj;
			// A failed request is ignored, and the previous records stay on screen.
			if (json == null) {
				return;
			}
			try {
				List<Gift> records = new GiftParser().parseJSON(json);
				if (records != null) {
					// Cleared before adding so repeated resumes do not stack duplicate records. A
					// null result keeps the old list.
					mList.clear();
					mList.addAll(records);
					mAdapter.notifyDataSetChanged();
				}
			} catch (JSONException e) {
				// Parse errors are only logged, and no toast is shown.
				e.printStackTrace();
			}
		}
	};
}
