/*
 * Lists the friend requests sent to the user named by the myUid extra. onCreate styles the title
 * bar from the ActivityHeadObj extra, passes myUid to the adapter and requests the list once.
 * UIHandler appends the parsed requests and redraws.
 */
package com.privinex.center.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.privinex.application.R;
import com.privinex.center.adapter.ValidateFriendListAdapter;
import com.privinex.center.domain.ActivityHeadObj;
import com.privinex.center.domain.FriendValidate;
import com.privinex.center.parser.FriendValidateParser;
import com.privinex.httpmethod.BasicNamePairValue;
import com.privinex.utils.JsonUtils;
import com.privinex.utils.Tools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 好友申请：别人加我为好友的申请，每行可同意或拒绝。
 * extra：ActivityHeadObj(标题栏)、type("5")、myUid。
 */
public class ValidateFriendListActivity extends BaseActivity {
	private static final String URL_LIST = "http://api.sample-host.example/index.php?c=front_users&a=getAddFriend";
	private static final int LIST = 1;

	private List<FriendValidate> mList = new ArrayList<FriendValidate>();
	private ValidateFriendListAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ac_center_list);
		String myUid = getIntent().getStringExtra("myUid");
		initHead((ActivityHeadObj) getIntent().getSerializableExtra("ActivityHeadObj"));
		mAdapter = new ValidateFriendListAdapter(context, mList, myUid);
		((ListView) findViewById(R.id.listView_center)).setAdapter(mAdapter);
		ArrayList<BasicNamePairValue> paras = new ArrayList<BasicNamePairValue>();
		paras.add(new BasicNamePairValue("uid", myUid));
		Tools.getDataUI(paras, URL_LIST, LIST, UIHandler);
	}

	/** 按上一个界面传来的ActivityHeadObj设置标题栏的文字、颜色和返回图标 */
	private void initHead(ActivityHeadObj head) {
		// Each view is found through an id carried in the object, so those ids must exist in
		// ac_center_list. The colors go through Color.parseColor and need a form such as
		// "#333333".
		findViewById(head.getHeadLayoutIds()).setBackgroundColor(Color.parseColor(head.getHeadLayoutColor()));
		ImageView left = (ImageView) findViewById(head.getLeftIds());
		left.setImageResource(head.getLeftIconResource());
		// The left icon closes the screen through headBackListener, whatever image it shows.
		left.setOnClickListener(headBackListener);
		TextView title = (TextView) findViewById(head.getTitleIds());
		title.setText(head.getTitleContent());
		title.setTextColor(Color.parseColor(head.getTitleColor()));
		// The right text only gets a label and a color. No click listener is set on it.
		TextView right = (TextView) findViewById(head.getRightIds());
		right.setText(head.getRightContent());
		right.setTextColor(Color.parseColor(head.getRightColor()));
	}

	private Handler UIHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			String json = (String) msg.obj;
			if (json == null) {
				Tools.showToast(context, "网络连接失败");
				return;
			}
			try {
				List<FriendValidate> list = new FriendValidateParser().parseJSON(json);
				// Null means an error reply, so the server's message is shown.
				if (list == null) {
					Tools.showToast(context, JsonUtils.checkErrorMessage(json));
					return;
				}
				// The list is appended to without clearing, because it is requested only once, in
				// onCreate.
				mList.addAll(list);
				mAdapter.notifyDataSetChanged();
			} catch (JSONException e) {
				e.printStackTrace();
				Tools.showToast(context, "服务器返回数据异常，解析数据失败");
			}
		}
	};
}
