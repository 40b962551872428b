/*
 * Lists stored push messages from PushEngine. A tap marks a message read and saves that state. A
 * long press deletes the message from storage, and removes it from the list only if that succeeds.
 * The adapter shares allMsg, so editing the list and calling notifyDataSetChanged is what
 * refreshes the rows.
 */
package com.privinex.center.activity;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.privinex.center.adapter.MessageBoxAdapter;
import com.privinex.center.engine.PushEngine;
import com.privinex.data.PushMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息盒子：列出收到的推送，点击标为已读，长按删除。
 */
public class MessageBoxActivity extends ListActivity {
	private PushEngine pushEngine;
	private List<PushMessage> allMsg;
	private MessageBoxAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pushEngine = new PushEngine(this);
		allMsg = pushEngine.getAllMsg();
		// A null result becomes an empty list, so the adapter and the handlers below never see
		// null.
		if (allMsg == null) {
			allMsg = new ArrayList<PushMessage>();
		}
		adapter = new MessageBoxAdapter(this, allMsg);
		setListAdapter(adapter);
		getListView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				if (pushEngine.deleteMsg(allMsg.get(position))) {
					allMsg.remove(position);
					adapter.notifyDataSetChanged();
				}
				// Returning true consumes the long press, so no normal click follows it.
				return true;
			}
		});
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		PushMessage msg = allMsg.get(position);
		msg.setMsgRead(true);
		pushEngine.saveMsgReadStatus(msg);
		adapter.notifyDataSetChanged();
	}
}
