/*
 * Searches users by nickname and lists the matches; tapping one opens UserInfoActivity with that
 * user's uid as "id". find() runs once from bodymethod() with the box still empty and again on
 * each tap of the search button. It sends the current user id and the URL-encoded keyword. The
 * handler swaps in the new result list together with a fresh SquareFriendAdapter.
 */
package com.privinex.square.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.privinex.application.R;
import com.privinex.square.BasicActivity;
import com.privinex.square.UserInfoActivity;
import com.privinex.square.adapter.SquareFriendAdapter;
import com.privinex.square.data.Userinfo;
import com.privinex.utils.Tools;

import food.privinex.httpmethod.FoodBasicNamePairValue;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 找朋友：按昵称搜索用户(不填列出推荐的人)，点入对方资料后可加为好友
 */
public class AddFriendActivity extends BasicActivity implements View.OnClickListener {
	private static final int FIND_FRIENDS = 0;
	protected String FindAddress = "http://api.sample-host.example/index.php?c=square&a=findFriends";

	private EditText mKeyword;
	private ListView mListView;
	/**
	 * Each reply replaces this list. Row clicks index the current list, which is always the one
	 * the current adapter was built on.
	 */
	private List<Userinfo> mList = new ArrayList<Userinfo>();

	@Override
	protected void setContentView() {
		setContentView(R.layout.ac_add_friend);
	}

	@Override
	protected void initView() {
		findViewById(R.id.common_img_left).setOnClickListener(headBackListener);
		((TextView) findViewById(R.id.common_tx_middle)).setText("找朋友");
		mKeyword = (EditText) findViewById(R.id.addfriend_keyword);
		findViewById(R.id.addfriend_search).setOnClickListener(this);
		mListView = (ListView) findViewById(R.id.addfriend_list);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(mContext, UserInfoActivity.class);
				intent.putExtra("id", mList.get(position).getUid());
				startActivity(intent);
			}
		});
	}

	@Override
	protected void bodymethod() {
		find();
	}

	@Override
	public void onClick(View v) {
		find();
	}

	private void find() {
		ArrayList<FoodBasicNamePairValue> params = new ArrayList<FoodBasicNamePairValue>();
		// Current user id from settings, or "" when not signed in; it is sent with every search.
		params.add(new FoodBasicNamePairValue("uid", mSettings.getString("user_id", "")));
		params.add(new FoodBasicNamePairValue("keyword",
				URLEncoder.encode(mKeyword.getText().toString().trim())));
		getDataUI(params, FindAddress, FIND_FRIENDS, handler);
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			try {
				JSONObject object = new JSONObject((String) msg.obj);
				// The list and the adapter are swapped together, so a click position always points
				// into the list the rows were drawn from.
				mList = JSON.parseArray(object.getString("array"), Userinfo.class);
				mListView.setAdapter(new SquareFriendAdapter(mContext, mList));
				// An empty result still replaces the list, which clears the old rows, and a
				// "nobody found" toast is added.
				if (mList.size() == 0) {
					Tools.showToast(mContext, "没有找到相关的人");
				}
			} catch (Exception e) {
				e.printStackTrace();
				Tools.showToast(mContext, "服务器忙，请稍后再试");
			}
		}
	};
}
