/*
 * Loads square posts page by page into one list that ends in a "more" footer. getList() asks for
 * page number page with PAGE_NUM items per page. The handler clears mList when page is 1, appends
 * the new items, refreshes the shared adapter, and hides the footer once the list holds the
 * server's "count". Clicking the footer advances page; onRestart resets it to 1 and reloads.
 */
package com.privinex.square;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.privinex.application.R;
import com.privinex.square.adapter.NewFriendAdapter;
import com.privinex.square.data.NewFirend;
import com.privinex.utils.Tools;

import food.privinex.httpmethod.FoodBasicNamePairValue;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 广场动态：带背景图的用户发布，分页加载
 */
public class SquareFirstActivity extends BasicActivity implements View.OnClickListener {
	/**
	 * NewFriendAdapter用它取屏幕尺寸
	 */
	public static Activity SquareFirstActivitycontext;
	private static final int GET_LIST = 0;
	/**
	 * Sent as pageNum on every request. The footer test compares the number of loaded items with
	 * "count", not with this size.
	 */
	private static final int PAGE_NUM = 5;
	protected String ListAddress = "http://api.sample-host.example/index.php?c=square&a=getList";

	private ListView mListView;
	private TextView mMore;
	/**
	 * The adapter is built on this list, so it is cleared and extended in place rather than
	 * replaced.
	 */
	private List<NewFirend> mList = new ArrayList<NewFirend>();
	private NewFriendAdapter mAdapter;
	private int page = 1;

	@Override
	protected void setContentView() {
		setContentView(R.layout.ac_square_first);
		SquareFirstActivitycontext = this;
	}

	@Override
	protected void initView() {
		findViewById(R.id.square_first_back).setOnClickListener(headBackListener);
		mListView = (ListView) findViewById(R.id.square_first_list);
		mMore = (TextView) View.inflate(mContext, R.layout.item_nearby_more, null);
		mMore.setOnClickListener(this);
		mListView.addFooterView(mMore);
		mAdapter = new NewFriendAdapter(mContext, mList);
		mListView.setAdapter(mAdapter);
	}

	@Override
	protected void bodymethod() {
		getList();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// 从详情回来后刷新评论数
		page = 1;
		getList();
	}

	private void getList() {
		ArrayList<FoodBasicNamePairValue> params = new ArrayList<FoodBasicNamePairValue>();
		params.add(new FoodBasicNamePairValue("page", page + ""));
		params.add(new FoodBasicNamePairValue("pageNum", PAGE_NUM + ""));
		params.add(new FoodBasicNamePairValue("uid", mSettings.getString("user_id", "")));
		getDataUI(params, ListAddress, GET_LIST, handler);
	}

	@Override
	public void onClick(View v) {
		// The handler reads page when the reply arrives, so page 1 clears the list and any later
		// page appends to it.
		page++;
		getList();
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			try {
				JSONObject object = new JSONObject((String) msg.obj);
				// Parsing happens before the page check, so a failed parse leaves the list
				// untouched.
				List<NewFirend> list = JSON.parseArray(object.getString("array"), NewFirend.class);
				if (page == 1) {
					mList.clear();
				}
				mList.addAll(list);
				mAdapter.notifyDataSetChanged();
				// Example with count 12 and pages of 5: after pages 1 and 2 the list holds 10
				// items and the footer stays visible; page 3 brings 2 more, the total reaches 12,
				// and the footer is hidden.
				mMore.setVisibility(mList.size() < object.getInt("count") ? View.VISIBLE : View.GONE);
			} catch (Exception e) {
				e.printStackTrace();
				Tools.showToast(mContext, "服务器忙，请稍后再试");
			}
		}
	};
}
