/*
 * Lists talk items fetched from the server and opens the news detail screen for a tapped item.
 * onCreate binds the adapter to mList, shows the shared loading dialog and requests page 1 on a
 * plain thread. The thread posts the raw JSON, or null, to handler. handler closes the dialog,
 * parses the reply and appends to mList. mList is changed only on the main thread, in handler and
 * in the click callback, which sets the item's flag and refreshes the list.
 */
package com.privinex.talkshow;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.privinex.activity.NewsDetailsActivity;
import com.privinex.adapter.TalkAdapter;
import com.privinex.data.Talk;
import com.privinex.httpmethod.BasicNamePairValue;
import com.privinex.httpmethod.NetConnection;
import com.privinex.parser.TalkParser;
import com.privinex.utils.CommonUtil;
import com.privinex.utils.JsonUtils;
import com.privinex.utils.Tools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 乐谈：列出服务器上的话题，点击像新闻一样打开详情，读过的标题变灰。
 */
public class TalkMainActivity extends ListActivity {
	private String requestUrl = "http://api.portal.example/index.php?c=talk&a=getTalk";
	private Context context = this;
	private List<Talk> mList = new ArrayList<Talk>();
	private TalkAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mAdapter = new TalkAdapter(context, mList);
		setListAdapter(mAdapter);
		CommonUtil.showProgressDialog(context);
		new Thread(new Runnable() {
			@Override
			public void run() {
				ArrayList<BasicNamePairValue> paramList = new ArrayList<BasicNamePairValue>();
				paramList.add(new BasicNamePairValue("page", "1"));
				// Stays null when the request throws, which handler treats as no answer.
				String jsonData = null;
				try {
					jsonData = NetConnection.GetJsonDataFromPHP(paramList, null, requestUrl);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Posting through handler moves the result to the main thread, where the adapter
				// may be touched.
				handler.sendMessage(handler.obtainMessage(0, jsonData));
			}
		}).start();
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			CommonUtil.closeProgressDialog();
			String responseStr = (String) msg.obj;
			// Null or empty text means the request failed.
			if (TextUtils.isEmpty(responseStr)) {
				Tools.showToast(context, "服务器离家出走啦....");
				return;
			}
			try {
				List<Talk> talks = new TalkParser().parseJSON(responseStr);
				// A null list from the parser is treated as an error reply; its retinfo is shown,
				// or a generic text if that can't be read.
				if (talks == null) {
					Tools.showToast(context, JsonUtils.checkErrorMessage(responseStr));
					return;
				}
				// Items are appended, not replaced.
				mList.addAll(talks);
				mAdapter.notifyDataSetChanged();
			} catch (JSONException e) {
				// Malformed JSON is only logged, and the list stays as it was.
				e.printStackTrace();
			}
		}
	};

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		Talk talk = mList.get(position);
		talk.setFlag(true);
		mAdapter.notifyDataSetChanged();
		Intent intent = new Intent(context, NewsDetailsActivity.class);
		// The talk id is passed as newsId, so the detail screen opens talks the same way as news.
		intent.putExtra("newsId", talk.getId());
		startActivity(intent);
	}
}
