/*
 * Lists the activities of the user whose id arrives as the "uid" extra. The "mark" extra tells
 * one's own list (0) from someone else's (1), and it sets both the title and a request parameter.
 * bodymethod() posts uid and mark. The handler replaces mList with the parsed ACItems and sets a
 * new ActivityAdapter on it. Tapping a row opens EventsDetailActivity with that item's id as
 * "aid".
 */
package com.privinex.square;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.privinex.application.R;
import com.privinex.square.adapter.ActivityAdapter;
import com.privinex.square.data.ACItem;
import com.privinex.utils.Tools;

import food.privinex.httpmethod.FoodBasicNamePairValue;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 某用户发起和参加的活动(带审核状态)。extra：uid 用户id，mark 1为查看他人
 */
public class MyReleaseActivity extends BasicActivity {
	private static final int GET_LIST = 0;
	protected String ListAddress = "http://api.sample-host.example/index.php?c=square&a=getMyActivity";

	private String uid = "";
	/**
	 * Defaults to 0 when the extra is absent. Only the value 1 switches the title to "他的活动".
	 */
	private int mark = 0;
	private ListView mListView;
	/**
	 * The handler replaces this list as a whole. Row clicks read whichever list is current, which
	 * is the one the adapter was built on.
	 */
	private List<ACItem> mList = new ArrayList<ACItem>();

	@Override
	protected void setContentView() {
		setContentView(R.layout.ac_my_release);
		uid = getIntent().getStringExtra("uid");
		mark = getIntent().getIntExtra("mark", 0);
	}

	@Override
	protected void initView() {
		findViewById(R.id.my_release_back).setOnClickListener(headBackListener);
		((TextView) findViewById(R.id.my_release_title)).setText(mark == 1 ? "他的活动" : "我的活动");
		mListView = (ListView) findViewById(R.id.my_release_list);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(mContext, EventsDetailActivity.class);
				intent.putExtra("aid", mList.get(position).id);
				startActivity(intent);
			}
		});
	}

	@Override
	protected void bodymethod() {
		ArrayList<FoodBasicNamePairValue> params = new ArrayList<FoodBasicNamePairValue>();
		params.add(new FoodBasicNamePairValue("uid", uid));
		// mark + "" turns the int into its decimal text, so 1 is sent as "1".
		params.add(new FoodBasicNamePairValue("mark", mark + ""));
		getDataUI(params, ListAddress, GET_LIST, handler);
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			try {
				JSONObject object = new JSONObject((String) msg.obj);
				// Only the literal string "false" counts as failure. Its "retinfo" is shown and
				// the list stays as it was.
				if ("false".equals(object.getString("return"))) {
					Tools.showToast(mContext, object.getString("retinfo"));
					return;
				}
				mList = JSON.parseArray(object.getString("array"), ACItem.class);
				mListView.setAdapter(new ActivityAdapter(mContext, mList, true));
			} catch (Exception e) {
				e.printStackTrace();
				Tools.showToast(mContext, "服务器忙，请稍后再试");
			}
		}
	};
}
