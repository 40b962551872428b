/*
 * Shows the user's system messages in a list and lets each one be deleted on the server. onCreate
 * reads the user id from default shared preferences, binds the adapter to mList and posts the list
 * request, while the edit button toggles the adapter's delete mode. Both the list reply and each
 * delete reply go through UIHandler, which switches on msg.what to append parsed messages or drop
 * the deleted row, then refreshes the adapter. The delete path hands UIHandler the row to remove
 * through the shared deleteIndex field.
 */
package com.privinex.center.friendmsg;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.privinex.application.R;
import com.privinex.center.activity.BaseActivity;
import com.privinex.center.adapter.MessageTipsMsgSystemDetailAdapter;
import com.privinex.center.domain.SystemMsg;
import com.privinex.center.parser.SystemMsgParser;
import com.privinex.httpmethod.BasicNamePairValue;
import com.privinex.utils.JsonUtils;
import com.privinex.utils.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统消息：列表，右上角"编辑"后每行显示删除按钮。
 */
public class NewSystemMsgActivity extends BaseActivity {
	private static final String URL_LIST = "http://api.msgbox.example/index.php?c=MessageBox&a=getSystemMsg";
	private static final String URL_DELETE = "http://api.msgbox.example/index.php?c=MessageBox&a=delSystemMsg";
	/**
	 * Request codes passed to Tools.getDataUI and read back as msg.what in UIHandler.
	 */
	private static final int LIST = 1;
	private static final int DELETE = 2;

	private List<SystemMsg> mList = new ArrayList<SystemMsg>();
	private MessageTipsMsgSystemDetailAdapter mAdapter;
	private String uid;
	/**
	 * Row to drop after a successful delete, set just before UIHandler runs; it is -1 when the
	 * message is no longer in mList.
	 */
	private int deleteIndex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ac_center_list);
		uid = PreferenceManager.getDefaultSharedPreferences(context).getString("user_id", "");
		((TextView) findViewById(R.id.txt_head_white_rtxt_title)).setText("系统消息");
		findViewById(R.id.img_head_white_rtxt_back).setOnClickListener(headBackListener);
		final TextView txt_right = (TextView) findViewById(R.id.txt_head_white_rtxt_right);
		txt_right.setText("编辑");
		txt_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Flipping the adapter flag and calling notifyDataSetChanged makes every row
				// redraw with or without its delete button; the label reads 完成 while delete mode
				// is on.
				mAdapter.setShowDelete(!mAdapter.isShowDelete());
				txt_right.setText(mAdapter.isShowDelete() ? "完成" : "编辑");
				mAdapter.notifyDataSetChanged();
			}
		});
		mAdapter = new MessageTipsMsgSystemDetailAdapter(context, mList);
		mAdapter.setDeleteListener(new MessageTipsMsgSystemDetailAdapter.SystemMsgDeleteListener() {
			@Override
			public void onDetele(int position) {
				final SystemMsg item = mList.get(position);
				ArrayList<BasicNamePairValue> paras = new ArrayList<BasicNamePairValue>();
				paras.add(new BasicNamePairValue("uid", uid));
				paras.add(new BasicNamePairValue("id", item.getId()));
				Tools.getDataUI(paras, URL_DELETE, DELETE, new Handler() {
					@Override
					public void handleMessage(Message msg) {
						// The index is looked up with equals on the captured item when the reply
						// arrives, not when the button was pressed, so rows removed in between do
						// not shift it; indexOf gives -1 if the item is gone.
						deleteIndex = mList.indexOf(item);
						UIHandler.handleMessage(msg);
					}
				});
			}
		});
		((ListView) findViewById(R.id.listView_center)).setAdapter(mAdapter);
		ArrayList<BasicNamePairValue> paras = new ArrayList<BasicNamePairValue>();
		paras.add(new BasicNamePairValue("uid", uid));
		Tools.getDataUI(paras, URL_LIST, LIST, UIHandler);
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
					List<SystemMsg> list = new SystemMsgParser().parseJSON(json);
					if (list == null) {
						Tools.showToast(context, JsonUtils.checkErrorMessage(json));
						return;
					}
					// Parsed messages are appended to mList rather than replacing it.
					mList.addAll(list);
					break;
				case DELETE:
					if (!"true".equals(JsonUtils.getJsonField(json, "return"))) {
						Tools.showToast(context, JsonUtils.checkErrorMessage(json));
						return;
					}
					if (deleteIndex >= 0) {
						mList.remove(deleteIndex);
					}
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
