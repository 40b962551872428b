/*
 * Runs the points mall. Gifts are fetched ten per page and appended to mList. A load-more footer
 * is shown only while fewer gifts are loaded than the total the reply reports. Each resume also
 * fetches today's user info to refresh the points shown, which are then passed to the gift detail
 * screen. Gift and points replies share UIHandler and are told apart by msg.what. Only gift
 * replies close the progress dialog and reset the footer text.
 */
package com.privinex.center.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.privinex.application.R;
import com.privinex.center.adapter.NewPointsMallAdapter;
import com.privinex.center.domain.Gift;
import com.privinex.center.domain.TodayUserInfo;
import com.privinex.center.parser.CenterMainParser;
import com.privinex.center.parser.GiftParser;
import com.privinex.httpmethod.BasicNamePairValue;
import com.privinex.utils.CommonUtil;
import com.privinex.utils.JsonUtils;
import com.privinex.utils.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分商城：我的积分和礼品列表(每页10个，点底部加载更多)，点礼品进入礼品详情，
 * 右上角进入兑换记录。
 */
public class NewPointsMallActivity extends BaseActivity {
	private static final String URL_GIFTS = "http://api.mall-service.example/index.php?c=points_mall&a=getGifts";
	private static final String URL_TODAY = "http://api.sample-host.example/index.php?c=center&a=getTodayInfo";
	private static final int GIFTS = 1;
	private static final int POINTS = 2;

	private ListView listView_new_points_mall;
	private TextView txt_new_points_mall_points, txt_more;
	private View footView;
	private List<Gift> mList = new ArrayList<Gift>();
	private NewPointsMallAdapter mAdapter;
	/**
	 * The next page to request. It starts at 1 and advances only after a gift page parses.
	 */
	private int page = 1;
	private int userPoints;// 当前用户的积分
	private String uid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ac_new_points_mall);
		uid = PreferenceManager.getDefaultSharedPreferences(context).getString("user_id", "");
		((TextView) findViewById(R.id.txt_head_white_rtxt_title)).setText("积分商城");
		findViewById(R.id.img_head_white_rtxt_back).setOnClickListener(headBackListener);
		TextView txt_right = (TextView) findViewById(R.id.txt_head_white_rtxt_right);
		txt_right.setText("兑换记录");
		txt_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(context, PointsMallChangeListActivity.class));
			}
		});
		txt_new_points_mall_points = (TextView) findViewById(R.id.txt_new_points_mall_points);
		listView_new_points_mall = (ListView) findViewById(R.id.listView_new_points_mall);
		footView = LayoutInflater.from(context).inflate(R.layout.item_list_bottom_more, null);
		txt_more = (TextView) footView.findViewById(R.id.head_tipsTextView);
		// The footer's spinner stays hidden, and its text alone shows the loading state.
		footView.findViewById(R.id.head_progressBar).setVisibility(View.GONE);
		txt_more.setText("点击加载更多数据");
		// A tap sets the loading text and requests the current page. Any gift reply, even a failed
		// one, puts the prompt text back.
		footView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				txt_more.setText("正在加载");
				getGifts();
			}
		});
		mAdapter = new NewPointsMallAdapter(context, mList, true);
		listView_new_points_mall.setAdapter(mAdapter);
		listView_new_points_mall.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Positions at or past mList.size() belong to the footer row, not to a gift.
				if (position >= mList.size()) {
					return;// 加载更多
				}
				// The gift is handed over through a static field, not the intent.
				// PointsNewDetailActivity reads it in onCreate and onResume.
				PointsNewDetailActivity.gift = mList.get(position);
				Intent intent = new Intent(context, PointsNewDetailActivity.class);
				intent.putExtra("points", userPoints);
				startActivity(intent);
			}
		});
		// Closed by the first gift reply. The points request in onResume never touches the dialog.
		Tools.showProgressDialog(context);
		getGifts();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 兑换之后积分和礼品剩余量都变了
		mAdapter.notifyDataSetChanged();
		ArrayList<BasicNamePairValue> paras = new ArrayList<BasicNamePairValue>();
		paras.add(new BasicNamePairValue("uid", uid));
		// onResume also runs on first start, so this points request goes out right after the first
		// gift page request.
		Tools.getDataUI(paras, URL_TODAY, POINTS, UIHandler);
	}

	private void getGifts() {
		ArrayList<BasicNamePairValue> paras = new ArrayList<BasicNamePairValue>();
		paras.add(new BasicNamePairValue("page", page + ""));
		paras.add(new BasicNamePairValue("pageNum", "10"));
		Tools.getDataUI(paras, URL_GIFTS, GIFTS, UIHandler);
	}

	private Handler UIHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			String json = (String) msg.obj;
			if (msg.what == GIFTS) {
				Tools.closeProgressDialog();
				txt_more.setText("点击加载更多数据");
			}
			if (json == null) {
				Tools.showToast(context, "网络连接失败");
				return;
			}
			try {
				switch (msg.what) {
				case GIFTS:
					List<Gift> gifts = new GiftParser().parseJSON(json);
					if (gifts == null) {
						Tools.showToast(context, JsonUtils.checkErrorMessage(json));
						return;
					}
					mList.addAll(gifts);
					// For example, page 1 returns 10 gifts and page becomes 2, so the next footer
					// tap asks for gifts 11 to 20.
					page++;
					// 已加载的少于总数时显示加载更多
					listView_new_points_mall.removeFooterView(footView);
					// Removing the footer first keeps at most one attached. For example, with a
					// total of 23, the footer stays after 20 gifts and is gone after 23. A
					// non-numeric count throws and ends in the parse-failure toast.
					if (mList.size() < Integer.parseInt(CommonUtil.getResponseCount(json))) {
						listView_new_points_mall.addFooterView(footView);
					}
					mAdapter.notifyDataSetChanged();
					break;
				case POINTS:
					List<TodayUserInfo> list = new CenterMainParser().parseJSON(json);
					if (list != null && list.size() > 0) {
						// The score must be a plain integer string, or parseInt throws and the
						// catch shows the parse-failure toast. A null or empty list leaves the
						// shown points as they were.
						userPoints = Integer.parseInt(list.get(0).getScore());
						txt_new_points_mall_points.setText("我的积分：" + userPoints);
					}
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
				Tools.showToast(context, "服务器返回数据异常，解析数据失败");
			}
		}
	};
}
