/*
 * Shows one conversation. onCreate loads the history between this user (read from preferences) and
 * the other party (read from the intent), and send() adds each new message to the list at once,
 * then posts it. Both kinds of request reply to the same UIHandler, which tells them apart by
 * msg.what: 1 is the history, and 100 plus an index into sending is a send reply. The history is
 * inserted above whatever mList already holds. A send reply only changes the state of its own
 * entity and redraws the list.
 */
package com.privinex.center.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.privinex.application.R;
import com.privinex.center.adapter.SessionAdapter;
import com.privinex.center.domain.ChatMsgEntity;
import com.privinex.center.domain.MessageTips;
import com.privinex.center.parser.ChatMsgEntityParser;
import com.privinex.httpmethod.BasicNamePairValue;
import com.privinex.utils.JsonUtils;
import com.privinex.utils.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * 和一个人的会话：历史消息和发送框。
 * extra：uidFrom(对方id)、MessageTips(消息盒子中的那一行，标题用它的name)、
 * ActivityHeadObj(消息盒子传的是null，用默认的标题栏)。
 */
public class SessionActivity extends BaseActivity {
	private static final String URL_SESSION = "http://api.msgbox.example/index.php?c=MessageBox&a=getSession";
	private static final String URL_SEND = "http://api.msgbox.example/index.php?c=MessageBox&a=sendMsg";
	/**
	 * Request code for the history. Send replies use 100 and up, so this value must stay below
	 * 100.
	 */
	private static final int SESSION = 1;

	private ListView listView_session;
	private EditText edt_session_content;
	/**
	 * Backing list of the adapter. The history goes in at the front, and sent messages go at the
	 * end.
	 */
	private List<ChatMsgEntity> mList = new ArrayList<ChatMsgEntity>();
	/**
	 * Entries are only ever appended, so the index carried in a send's request code keeps pointing
	 * at the same entity.
	 */
	private List<ChatMsgEntity> sending = new ArrayList<ChatMsgEntity>();// 发出的消息，按发送顺序
	private SessionAdapter mAdapter;
	private String myUid, uidFrom;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ac_session);
		myUid = PreferenceManager.getDefaultSharedPreferences(context).getString("user_id", "");
		uidFrom = getIntent().getStringExtra("uidFrom");
		MessageTips tips = (MessageTips) getIntent().getSerializableExtra("MessageTips");
		((TextView) findViewById(R.id.txt_head_white_rtxt_title)).setText(tips.getName());
		findViewById(R.id.img_head_white_rtxt_back).setOnClickListener(headBackListener);
		listView_session = (ListView) findViewById(R.id.listView_session);
		edt_session_content = (EditText) findViewById(R.id.edt_session_content);
		mAdapter = new SessionAdapter(context, mList);
		listView_session.setAdapter(mAdapter);
		findViewById(R.id.btn_session_send).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				send();
			}
		});
		ArrayList<BasicNamePairValue> paras = new ArrayList<BasicNamePairValue>();
		paras.add(new BasicNamePairValue("uid", myUid));
		paras.add(new BasicNamePairValue("uidFrom", uidFrom));
		Tools.getDataUI(paras, URL_SESSION, SESSION, UIHandler);
	}

	/** 先把消息显示为发送中，服务器回复后改为已发送或发送失败 */
	private void send() {
		String content = edt_session_content.getText().toString().trim();
		if (content.length() == 0) {
			Tools.showToast(context, "请输入消息内容");
			return;
		}
		ChatMsgEntity entity = new ChatMsgEntity();
		entity.setUidFrom(myUid);
		entity.setContent(content);
		entity.setData(Tools.getCurrentTime());
		// 1 marks the entry as sending until the reply in UIHandler sets it to 0 or 2.
		entity.setSuccessSend(1);
		mList.add(entity);
		mAdapter.notifyDataSetChanged();
		// The box is cleared before the request goes out, so content holds the only copy of the
		// text.
		edt_session_content.setText("");
		ArrayList<BasicNamePairValue> paras = new ArrayList<BasicNamePairValue>();
		paras.add(new BasicNamePairValue("uid", myUid));
		// The other party's id goes out as uidTo here, while the history request sends the same id
		// as uidFrom.
		paras.add(new BasicNamePairValue("uidTo", uidFrom));
		paras.add(new BasicNamePairValue("content", content));
		// what为这条消息在sending中的下标+100，回复时据此找到它
		sending.add(entity);
		// Example: the third message sent lands at index 2, so its request code is 102 and its
		// reply resolves to sending.get(2).
		Tools.getDataUI(paras, URL_SEND, 100 + sending.size() - 1, UIHandler);
	}

	private Handler UIHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			String json = (String) msg.obj;
			// Send replies are handled first, so a null json here marks the message as failed
			// instead of showing the network toast.
			if (msg.what >= 100) {
				ChatMsgEntity entity = sending.get(msg.what - 100);
				boolean sent = false;
				try {
					// Only a return field equal to the string "true" counts as sent. A parse
					// exception leaves sent as false.
					sent = json != null && "true".equals(JsonUtils.getJsonField(json, "return"));
				} catch (Exception e) {
					e.printStackTrace();
				}
				entity.setSuccessSend(sent ? 0 : 2);
				mAdapter.notifyDataSetChanged();
				return;
			}
			if (json == null) {
				Tools.showToast(context, "网络连接失败");
				return;
			}
			try {
				List<ChatMsgEntity> list = new ChatMsgEntityParser().parseJSON(json);
				// A null list means the server reported an error, and its message is shown
				// instead.
				if (list == null) {
					Tools.showToast(context, JsonUtils.checkErrorMessage(json));
					return;
				}
				// Inserting at 0 keeps any messages sent before the history arrived below the
				// history.
				mList.addAll(0, list);
				mAdapter.notifyDataSetChanged();
			} catch (Exception e) {
				e.printStackTrace();
				Tools.showToast(context, "服务器返回数据异常，解析数据失败");
			}
		}
	};
}
