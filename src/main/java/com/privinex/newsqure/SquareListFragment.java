/*
 * One page of the square, showing either city activities or people to meet, depending on the
 * "kind" argument set by newInstance. onCreateView reads the kind, wires item clicks, and starts a
 * background thread that fetches page 1 for the current user. The reply comes back through
 * handler, which parses the "array" field into the list for that kind and sets a new adapter.
 * Clicks index the same list the adapter was built from and open either the activity detail or the
 * user's profile.
 */
package com.privinex.newsqure;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.privinex.application.R;
import com.privinex.square.EventsDetailActivity;
import com.privinex.square.UserInfoActivity;
import com.privinex.square.adapter.ActivityAdapter;
import com.privinex.square.adapter.SquareFriendAdapter;
import com.privinex.square.data.ACItem;
import com.privinex.square.data.Userinfo;
import com.privinex.utils.Tools;

import food.company.util.FoodTools;
import food.privinex.httpmethod.FoodBasicNamePairValue;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 广场的一页：KIND_ACTIVITY 同城活动(点入活动详情)，KIND_PEOPLE 找朋友(点入对方资料)
 */
public class SquareListFragment extends Fragment {
	public static final int KIND_ACTIVITY = 0;
	public static final int KIND_PEOPLE = 1;
	/**
	 * Indexed by kind, so KIND_ACTIVITY and KIND_PEOPLE must stay 0 and 1, in this order.
	 */
	private static final String[] URLS = {
			"http://api.sample-host.example/index.php?c=square&a=getActivity",
			"http://api.sample-host.example/index.php?c=square&a=findFriends" };

	private int kind;
	private ListView mListView;
	private List<ACItem> mActivities = new ArrayList<ACItem>();
	private List<Userinfo> mPeople = new ArrayList<Userinfo>();

	public static SquareListFragment newInstance(int kind) {
		SquareListFragment fragment = new SquareListFragment();
		// Kind is stored in the arguments bundle, which the framework restores when it recreates
		// the fragment.
		Bundle args = new Bundle();
		args.putInt("kind", kind);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		kind = getArguments().getInt("kind");
		View view = inflater.inflate(R.layout.fragment_square_list, container, false);
		mListView = (ListView) view.findViewById(R.id.square_list);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				Intent intent = new Intent();
				if (kind == KIND_ACTIVITY) {
					intent.setClass(getActivity(), EventsDetailActivity.class);
					// Before a reply arrives the adapter is unset, so no click can reach these
					// lookups.
					intent.putExtra("aid", mActivities.get(position).id);
				} else {
					intent.setClass(getActivity(), UserInfoActivity.class);
					intent.putExtra("id", mPeople.get(position).getUid());
				}
				startActivity(intent);
			}
		});
		getList();
		return view;
	}

	private void getList() {
		final ArrayList<FoodBasicNamePairValue> params = new ArrayList<FoodBasicNamePairValue>();
		params.add(new FoodBasicNamePairValue("uid", PreferenceManager
				.getDefaultSharedPreferences(getActivity()).getString("user_id", "")));
		// Always requests the first page; nothing here loads later pages.
		params.add(new FoodBasicNamePairValue("page", "1"));
		new Thread(new Runnable() {
			public void run() {
				try {
					// kind is also passed as the message's what, but the handler ignores it and
					// reads the field instead.
					FoodTools.getDatagFromServer(params, URLS[kind], kind, handler);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// A reply that arrives after the fragment has detached is dropped, because the adapter
			// and the toast both need getActivity.
			if (getActivity() == null) {
				return;
			}
			try {
				// A null obj, a missing "array" key or malformed JSON all throw and end at the
				// busy toast.
				String array = new JSONObject((String) msg.obj).getString("array");
				if (kind == KIND_ACTIVITY) {
					mActivities = JSON.parseArray(array, ACItem.class);
					mListView.setAdapter(new ActivityAdapter(getActivity(), mActivities, false));
				} else {
					mPeople = JSON.parseArray(array, Userinfo.class);
					mListView.setAdapter(new SquareFriendAdapter(getActivity(), mPeople));
				}
			} catch (Exception e) {
				e.printStackTrace();
				Tools.showToast(getActivity(), "服务器忙，请稍后再试");
			}
		}
	};
}
