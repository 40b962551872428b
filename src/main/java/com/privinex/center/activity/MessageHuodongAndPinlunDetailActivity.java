/*
 * Shows a message-box list for one type. The type extra picks the endpoint and parser: "3" uses
 * the recommend ones, and any other value uses the commend ones. The header is styled from the
 * ActivityHeadObj extra, and its right text toggles the adapter's delete mode. A delete stores the
 * row index in deleteIndex, and the handler removes that row only when the server answers return
 * "true". Both requests share UIHandler, which branches on msg.what.
 */
package com.privinex.center.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.privinex.application.R;
import com.privinex.center.adapter.MessageTipsMsgHuodongAndPinlunDetailAdapter;
import com.privinex.center.domain.ActivityHeadObj;
import com.privinex.center.domain.CommendMessage;
import com.privinex.center.parser.CommendMessageParser;
import com.privinex.center.parser.RecommendMessageParser;
import com.privinex.httpmethod.BasicNamePairValue;
import com.privinex.utils.JsonUtils;
import com.privinex.utils.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐活动(type "3")或评论动态(type "4")的消息列表，可编辑删除。
 * extra：myUid、type、ActivityHeadObj(标题栏)。
 */
public class MessageHuodongAndPinlunDetailActivity extends BaseActivity {
	private static final String URL_RECOMMEND = "http://api.msgbox.example/index.php?c=MessageBox&a=getRecommendMessage";
	private static final String URL_COMMEND = "http://api.msgbox.example/index.php?c=MessageBox&a=getCommendMessage";
	private static final String URL_DELETE = "http://api.msgbox.example/index.php?c=MessageBox&a=delMessage";
	private static final int LIST = 1;
	private static final int DELETE = 2;

	private List<CommendMessage> mList = new ArrayList<CommendMessage>();
	private MessageTipsMsgHuodongAndPinlunDetailAdapter mAdapter;
	private String myUid, type;
	private int deleteIndex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ac_center_list);
		myUid = getIntent().getStringExtra("myUid");
		type = getIntent().getStringExtra("type");
		// initHead dereferences this extra at once, so a caller that omits ActivityHeadObj makes
		// onCreate throw.
		initHead((ActivityHeadObj) getIntent().getSerializableExtra("ActivityHeadObj"));
		// This runs after initHead, so when the header object names this same view, this label
		// replaces the right text that initHead set.
		final TextView txt_right = (TextView) findViewById(R.id.txt_head_white_rtxt_right);
		txt_right.setText("编辑");
		txt_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each tap flips delete mode. The label then reads the new state: "done" while
				// deleting, "edit" otherwise.
				mAdapter.setShowDelete(!mAdapter.isShowDelete());
				txt_right.setText(mAdapter.isShowDelete() ? "完成" : "编辑");
				mAdapter.notifyDataSetChanged();
			}
		});
		mAdapter = new MessageTipsMsgHuodongAndPinlunDetailAdapter(context, mList);
		// The first flag is true for type "4" and the second for type "3". Any other type leaves
		// both false.
		mAdapter.setFlag("4".equals(type), "3".equals(type));
		mAdapter.setListener(new MessageTipsMsgHuodongAndPinlunDetailAdapter.HuodongAndPinlunMsgDeleteListener() {
			@Override
			public void onDetele(int position) {
				// Kept until the DELETE reply, which removes the row at this index.
				deleteIndex = position;
				ArrayList<BasicNamePairValue> paras = params();
				// idStr：类别;消息id
				paras.add(new BasicNamePairValue("id", mList.get(position).getIdStr().split(";")[1]));
				Tools.getDataUI(paras, URL_DELETE, DELETE, UIHandler);
			}
		});
		((ListView) findViewById(R.id.listView_center)).setAdapter(mAdapter);
		// The list request carries only uid and type. It is sent only from onCreate, so new
		// messages appear only when the screen is reopened.
		Tools.getDataUI(params(), "3".equals(type) ? URL_RECOMMEND : URL_COMMEND, LIST, UIHandler);
	}

	/** 按上一个界面传来的ActivityHeadObj设置标题栏的文字、颜色和返回图标 */
	private void initHead(ActivityHeadObj head) {
		// Color.parseColor throws IllegalArgumentException on a malformed string, so each color
		// field must be a valid color such as "#RRGGBB".
		findViewById(head.getHeadLayoutIds()).setBackgroundColor(Color.parseColor(head.getHeadLayoutColor()));
		ImageView left = (ImageView) findViewById(head.getLeftIds());
		left.setImageResource(head.getLeftIconResource());
		left.setOnClickListener(headBackListener);
		TextView title = (TextView) findViewById(head.getTitleIds());
		title.setText(head.getTitleContent());
		title.setTextColor(Color.parseColor(head.getTitleColor()));
		TextView right = (TextView) findViewById(head.getRightIds());
		right.setText(head.getRightContent());
		right.setTextColor(Color.parseColor(head.getRightColor()));
	}

	private ArrayList<BasicNamePairValue> params() {
		ArrayList<BasicNamePairValue> paras = new ArrayList<BasicNamePairValue>();
		paras.add(new BasicNamePairValue("uid", myUid));
		paras.add(new BasicNamePairValue("type", type));
		return paras;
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
				switch (msg.what) {
				case LIST:
					// Both parsers return CommendMessage subtypes, which is why the list uses a
					// wildcard type.
					List<? extends CommendMessage> list = "3".equals(type)
							? new RecommendMessageParser().parseJSON(json)
							: new CommendMessageParser().parseJSON(json);
					// A null list shows the server's error text. An empty list is accepted and
					// adds nothing.
					if (list == null) {
						Tools.showToast(context, JsonUtils.checkErrorMessage(json));
						return;
					}
					mList.addAll(list);
					break;
				case DELETE:
					if (!"true".equals(JsonUtils.getJsonField(json, "return"))) {
						Tools.showToast(context, JsonUtils.checkErrorMessage(json));
						return;
					}
					mList.remove(deleteIndex);
					break;
				}
				mAdapter.notifyDataSetChanged();
			} catch (Exception e) {
				e.printStackTrace();
				Tools.showToast(context, "服务器返回数据异常，解析数据失败");
			}
		}
	};
}
