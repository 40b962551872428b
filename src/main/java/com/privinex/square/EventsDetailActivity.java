/*
 * Shows one activity, chosen by the "aid" extra, together with its comments, and lets the user
 * bookmark it locally. bodymethod() requests the detail. The handler fills the text views from the
 * first ACItem in "array", keeps that item in mItem, and lists the "comments". The collect button
 * toggles a DataEngine record keyed by aid, and showCollect() relabels the button from DataEngine
 * after each change.
 */
package com.privinex.square;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.privinex.application.R;
import com.privinex.square.adapter.EventsCommentAdapter;
import com.privinex.square.data.ACItem;
import com.privinex.square.data.EventsCommentItem;
import com.privinex.square.datautil.DataEngine;
import com.privinex.utils.Tools;

import food.privinex.httpmethod.FoodBasicNamePairValue;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 活动详情和评论，可收藏到本地(收藏-活动)。extra：aid 活动id
 */
public class EventsDetailActivity extends BasicActivity implements View.OnClickListener {
	private static final int GET_DETAIL = 0;
	protected String DetailAddress = "http://api.sample-host.example/index.php?c=square&a=getActivityDetail";

	private String aid = "";
	/**
	 * Stays null until a detail reply has parsed. onClick depends on it because saving stores the
	 * whole item.
	 */
	private ACItem mItem;
	private DataEngine mEngine;
	private TextView mTitle, mDate, mAddress, mPeople, mDetail, mCollect;
	private ListView mListView;

	@Override
	protected void setContentView() {
		setContentView(R.layout.ac_events_detail);
		aid = getIntent().getStringExtra("aid");
	}

	@Override
	protected void initView() {
		mEngine = new DataEngine(mContext);
		findViewById(R.id.events_detail_back).setOnClickListener(headBackListener);
		mTitle = (TextView) findViewById(R.id.events_detail_title);
		mDate = (TextView) findViewById(R.id.events_detail_date);
		mAddress = (TextView) findViewById(R.id.events_detail_address);
		mPeople = (TextView) findViewById(R.id.events_detail_people);
		mDetail = (TextView) findViewById(R.id.events_detail_detail);
		mCollect = (TextView) findViewById(R.id.events_detail_collect);
		mListView = (ListView) findViewById(R.id.events_detail_list);
		mCollect.setOnClickListener(this);
		showCollect();
	}

	@Override
	protected void bodymethod() {
		ArrayList<FoodBasicNamePairValue> params = new ArrayList<FoodBasicNamePairValue>();
		params.add(new FoodBasicNamePairValue("aid", aid));
		getDataUI(params, DetailAddress, GET_DETAIL, handler);
	}

	private void showCollect() {
		// The label comes from the local store, not the server, so it is correct even before the
		// detail arrives.
		mCollect.setText(mEngine.isACData(aid) ? "取消收藏" : "收藏");
	}

	@Override
	public void onClick(View v) {
		// Taps before the detail has loaded do nothing, whether the item is already bookmarked or
		// not.
		if (mItem == null) {
			return;
		}
		// Removing uses only aid. Adding stores mItem and shows a toast only when saveItem returns
		// true, but the label is refreshed in both cases.
		if (mEngine.isACData(aid)) {
			mEngine.delitem(aid);
			Tools.showToast(mContext, "已取消收藏");
		} else if (mEngine.saveItem(mItem)) {
			Tools.showToast(mContext, "收藏成功");
		}
		showCollect();
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			try {
				JSONObject object = new JSONObject((String) msg.obj);
				// "return" is read as a string here: only the exact text "false" stops, and any
				// other value goes on to parse.
				if ("false".equals(object.getString("return"))) {
					Tools.showToast(mContext, object.getString("retinfo"));
					return;
				}
				// Only the first element is used. An empty array throws and ends in the generic
				// toast below.
				mItem = JSON.parseArray(object.getString("array"), ACItem.class).get(0);
				mTitle.setText(mItem.title);
				mDate.setText(mItem.date);
				mAddress.setText(mItem.address);
				mPeople.setText(mItem.people_count + "人同去此活动");
				mDetail.setText(mItem.detail);
				// The parsed comments are copied into a new ArrayList before they are handed to
				// the adapter.
				ArrayList<EventsCommentItem> comments = new ArrayList<EventsCommentItem>(
						JSON.parseArray(object.getString("comments"), EventsCommentItem.class));
				mListView.setAdapter(new EventsCommentAdapter(mContext, comments));
			} catch (Exception e) {
				e.printStackTrace();
				Tools.showToast(mContext, "服务器忙，请稍后再试");
			}
		}
	};
}
