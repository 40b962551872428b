/*
 * Paged list of nearby topics, five per request. It lists everyone's topics, or, when opened with
 * centerbj set to center, only those of the uid given, with the send and map buttons hidden.
 * getList sends the current page; the handler clears the list only for page 1, appends the result,
 * and shows the more footer while fewer items are held than the server's count. The footer raises
 * page before fetching, and returning to the screen resets to page 1. onStart refreshes the static
 * login flag from the stored user id.
 */
package com.privinex.nearby;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.privinex.application.R;
import com.privinex.nearby.adapter.NorModeAdaper;
import com.privinex.nearby.data.SelectItem;
import com.privinex.nearby.data.ThemeItem;
import com.privinex.square.BasicActivity;
import com.privinex.utils.Tools;

import food.privinex.httpmethod.FoodBasicNamePairValue;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 附近的话题(普通模式)。带centerbj="center"和uid打开时只列出该用户的发布
 */
public class NorModeActivity extends BasicActivity implements View.OnClickListener {
	/**
	 * 是否已登录，转发和评论前由NorModeAdaper检查
	 */
	public static boolean login = false;
	private static final int GET_LIST = 0;
	/**
	 * Items per request; it also sets how far each tap on the footer extends the list.
	 */
	private static final int PAGE_NUM = 5;
	protected String ListAddress = "http://api.example/index.php?c=side&a=getList";

	private ListView mListView;
	private TextView mMore;
	private List<ThemeItem> mList = new ArrayList<ThemeItem>();
	private NorModeAdaper mAdapter;
	private int page = 1;
	// 只看此用户的发布，空为全部
	private String uid = "";

	@Override
	protected void setContentView() {
		setContentView(R.layout.ac_nearby_normode);
	}

	@Override
	protected void initView() {
		findViewById(R.id.nor_back).setOnClickListener(headBackListener);
		TextView title = (TextView) findViewById(R.id.nor_title);
		View send = findViewById(R.id.nor_send);
		View map = findViewById(R.id.nor_map);
		// Calling equals on the constant lets a missing centerbj extra fall to the else branch
		// instead of throwing.
		if ("center".equals(getIntent().getStringExtra("centerbj"))) {
			uid = getIntent().getStringExtra("uid");
			title.setText("他的发布");
			send.setVisibility(View.GONE);
			map.setVisibility(View.GONE);
		} else {
			title.setText("附近");
		}
		// Listeners are set even on hidden buttons, but a view that is GONE receives no clicks.
		send.setOnClickListener(this);
		map.setOnClickListener(this);
		mListView = (ListView) findViewById(R.id.nor_listview);
		mMore = (TextView) View.inflate(mContext, R.layout.item_nearby_more, null);
		mMore.setOnClickListener(this);
		// The footer is added before setAdapter so that the list includes it.
		mListView.addFooterView(mMore);
		mAdapter = new NorModeAdaper(mContext, mList);
		mListView.setAdapter(mAdapter);
	}

	@Override
	protected void bodymethod() {
		getList();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Read again on every start, so a login or logout made on another screen takes effect on
		// return.
		login = !"".equals(mSettings.getString("user_id", ""));
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// 发布或评论回来后重新加载第一页
		page = 1;
		// onRestart runs only when returning from the stopped state, not on first creation, so
		// bodymethod still does the first load.
		getList();
	}

	private void getList() {
		ArrayList<FoodBasicNamePairValue> params = new ArrayList<FoodBasicNamePairValue>();
		params.add(new FoodBasicNamePairValue("page", page + ""));
		params.add(new FoodBasicNamePairValue("pageNum", PAGE_NUM + ""));
		// The null check covers centerbj set to center with no uid extra; then all topics are
		// listed.
		if (uid != null && !uid.equals("")) {
			params.add(new FoodBasicNamePairValue("uid", uid));
		}
		getDataUI(params, ListAddress, GET_LIST, handler);
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case GET_LIST:
				try {
					JSONObject object = new JSONObject((String) msg.obj);
					if ("false".equals(object.getString("return"))) {
						Tools.showToast(mContext, object.getString("retinfo"));
						break;
					}
					List<ThemeItem> list = JSON.parseArray(object.getString("array"), ThemeItem.class);
					// Page 1 replaces what is shown and later pages append. With count 12 and five
					// per page, the footer shows after page 1 (5 items) and page 2 (10) and hides
					// after page 3 (12).
					if (page == 1) {
						mList.clear();
					}
					mList.addAll(list);
					mAdapter.notifyDataSetChanged();
					// 还有下一页时显示"加载更多"
					int count = object.getInt("count");
					mMore.setVisibility(mList.size() < count ? View.VISIBLE : View.GONE);
				} catch (Exception e) {
					e.printStackTrace();
					Tools.showToast(mContext, "服务器忙，请稍后再试");
				}
				break;
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.nor_send:// 发布话题
			SelectItem item = new SelectItem();
			item.id = "1";
			item.name = "发布话题";
			Intent intent = new Intent(mContext, SendTalkActivity.class);
			intent.putExtra("kind", item);
			startActivity(intent);
			break;
		case R.id.nor_map:// 地图模式
			startActivity(new Intent(mContext, MapModeActivity.class));
			break;
		case R.id.nor_more:
			// page is raised first, so getList asks for the next page and the handler appends it.
			page++;
			getList();
			break;
		}
	}
}
