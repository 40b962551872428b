/*
 * Fetches the vote list on a worker thread and appends each vote's title and count to the list.
 * onCreate installs an empty adapter and shows a progress dialog before it starts the thread. The
 * thread posts whatever it received, possibly null, to handler. handler closes the dialog on every
 * path and then parses the reply with VoteParser.
 */
package com.privinex.activity;

import android.app.ListActivity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ArrayAdapter;

import com.privinex.data.Vote;
import com.privinex.httpmethod.NetConnection;
import com.privinex.parser.VoteParser;
import com.privinex.utils.CommonUtil;
import com.privinex.utils.JsonUtils;
import com.privinex.utils.Tools;

import java.util.List;

import org.json.JSONException;

/**
 * 投票：列出服务器上的投票和票数。
 */
public class VoteActivity extends ListActivity {
	private String requestUrl = "http://api.portal.example/index.php?c=vote&a=getVote";
	private Context context = this;
	private ArrayAdapter<String> mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1);
		setListAdapter(mAdapter);
		CommonUtil.showProgressDialog(context);
		new Thread(new Runnable() {
			@Override
			public void run() {
				String jsonData = null;
				try {
					// Any exception here leaves jsonData null, which the handler treats as a
					// server failure.
					jsonData = NetConnection.GetJsonDataFromPHP(null, null, requestUrl);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Posting through the Handler moves the result to the main thread that created it,
				// so only that thread touches mAdapter.
				handler.sendMessage(handler.obtainMessage(0, jsonData));
			}
		}).start();
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			CommonUtil.closeProgressDialog();
			String responseStr = (String) msg.obj;
			// isEmpty covers both null and "", so a failed request and an empty body get the same
			// toast.
			if (TextUtils.isEmpty(responseStr)) {
				Tools.showToast(context, "服务器离家出走啦....");
				return;
			}
			try {
				List<Vote> votes = new VoteParser().parseJSON(responseStr);
				// The parser's null result is treated as an error reply, and the message is taken
				// from the raw text.
				if (votes == null) {
					Tools.showToast(context, JsonUtils.checkErrorMessage(responseStr));
					return;
				}
				for (Vote vote : votes) {
					// For example, the title "A" with a count of 12 becomes "A（12票）".
					mAdapter.add(vote.getTitle() + "（" + vote.getCount() + "票）");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	};
}
