/*
 * Loads the current user's friend list from the server and shows it in a SortAdapter, ordered by
 * PinyinComparator. onCreateView builds the adapter over mList and posts the request with the uid
 * from default shared preferences. UIHandler checks the reply's "return" field, parses its "array"
 * into Userinfo objects with fastjson, sorts them and swaps them into mList before telling the
 * adapter.
 */
package com.privinex.center.friendmsg;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.privinex.application.R;
import com.privinex.center.friendmsg.sortlistview.PinyinComparator;
import com.privinex.center.friendmsg.sortlistview.SortAdapter;
import com.privinex.httpmethod.BasicNamePairValue;
import com.privinex.square.data.Userinfo;
import com.privinex.utils.JsonUtils;
import com.privinex.utils.Tools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

/**
 * 好友：按昵称首字母分组排序的好友列表，点击进入好友资料。
 */
public class NewsFriendFragment2 extends Fragment {
	private static final String URL_FRIENDS = "http://api.sample-host.example/index.php?c=front_users&a=getFriendList";
	private static final int FRIENDS = 1;

	private Context context;
	private SortAdapter mAdapter;
	private List<Userinfo> mList = new ArrayList<Userinfo>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		context = inflater.getContext();
		View view = inflater.inflate(R.layout.fragment_news_friend, null);
		mAdapter = new SortAdapter(context, mList);
		((ListView) view.findViewById(R.id.listView_news_friend)).setAdapter(mAdapter);
		ArrayList<BasicNamePairValue> paras = new ArrayList<BasicNamePairValue>();
		paras.add(new BasicNamePairValue("uid", PreferenceManager
				.getDefaultSharedPreferences(context).getString("user_id", "")));
		Tools.getDataUI(paras, URL_FRIENDS, FRIENDS, UIHandler);
		return view;
	}

	private Handler UIHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			String json = (String) msg.obj;
			// Without a context neither a toast nor the adapter can be used, so the reply is
			// ignored; a null reply is also dropped with no message.
			if (json == null || context == null) {
				return;
			}
			try {
				JSONObject jsonObject = new JSONObject(json);
				if (!"true".equals(jsonObject.getString("return"))) {
					Tools.showToast(context, JsonUtils.checkErrorMessage(json));
					return;
				}
				List<Userinfo> list = JSON.parseArray(jsonObject.getString("array"), Userinfo.class);
				// Sorting happens before the copy so mList holds the ordered list, and clearing
				// first means a repeated reply replaces the rows rather than appending to them.
				Collections.sort(list, new PinyinComparator());
				mList.clear();
				mList.addAll(list);
				mAdapter.updateListView(mList);
			} catch (Exception e) {
				e.printStackTrace();
				Tools.showToast(context, "服务器返回数据异常，解析数据失败");
			}
		}
	};
}
