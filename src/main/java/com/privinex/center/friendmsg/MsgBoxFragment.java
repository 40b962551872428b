/*
 * Shows message summaries fetched from a server. onCreateView builds the ListView and adapter
 * around mList and calls getDataFS, which posts the user id through Tools.getDataUI with UIHandler
 * as the callback. UIHandler passes the returned JSON string to parselist, appends the rows to
 * mList and refreshes the adapter. A tap routes by the row's type string, "1" to "5", to a detail
 * Activity and records the position, so onResume can zero that row's unread count on return.
 */
package com.privinex.center.friendmsg;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

import com.privinex.application.R;
import com.privinex.center.activity.MessageHuodongAndPinlunDetailActivity;
import com.privinex.center.activity.SessionActivity;
import com.privinex.center.activity.ValidateFriendListActivity;
import com.privinex.center.adapter.MessageTipsAdapter;
import com.privinex.center.domain.ActivityHeadObj;
import com.privinex.center.domain.MessageTips;
import com.privinex.httpmethod.BasicNamePairValue;
import com.privinex.utils.Tools;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MsgBoxFragment extends Fragment {
	ListView mListView;
	MessageTipsAdapter mAdapter;

	/**
	 * This is the adapter's backing list. Rows are only ever appended through addAll in UIHandler,
	 * never replaced.
	 */
	ArrayList<MessageTips> mList = new ArrayList<MessageTips>();
	Context context;
	SharedPreferences mSettings;
	/**
	 * -1 means no row has been tapped yet; otherwise it holds the index last opened, for use by
	 * onResume.
	 */
	int position = -1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		context = inflater.getContext();
		// Default SharedPreferences supply "user_id", read with "" as the fallback for both the
		// request and the intents.
		mSettings = PreferenceManager.getDefaultSharedPreferences(context);
		View view = inflater.inflate(R.layout.fragment_msg_box, null);

		mListView = (ListView) view.findViewById(R.id.n_msg_box_listview);
		// A null divider removes the separators between rows.
		mListView.setDivider(null);
		mAdapter = new MessageTipsAdapter(context, mList);

		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// arg2 indexes straight into mList, which works because the adapter is built on
				// this same list in the same order.
				MessageTips tips = mList.get(arg2);
				String type = tips.getType();
				position = arg2;
				// Each type has its own if, but only one can match a single string. The type must
				// not be null, because equals is called on it.
				if (type.equals("1")) {
					Intent intent = new Intent(getActivity(),
							NewSystemMsgActivity.class);
					startActivity(intent);
				}
				if (type.equals("2")) {
					Intent intent3 = new Intent(getActivity(),
							SessionActivity.class);
					// Type "2" passes a null header object to SessionActivity, along with the
					// sender uid and the whole tapped MessageTips.
					ActivityHeadObj activityHeadObj = null;
					intent3.putExtra("ActivityHeadObj", activityHeadObj);
					intent3.putExtra("uidFrom", tips.getUidFrom());
					intent3.putExtra("MessageTips", tips);
					startActivity(intent3);

				}
				if (type.equals("3")) {
					// Types "3" and "4" open the same detail screen and differ only in the title
					// and the type extra.
					ActivityHeadObj activityHeadObj = new ActivityHeadObj(
							"推荐活动", "", "#f9f9f9", "#525252",
							R.drawable.btn_head_back_black, "#4F4F4F");
					Intent intent = new Intent(getActivity(),
							MessageHuodongAndPinlunDetailActivity.class);
					intent.putExtra("myUid",
							mSettings.getString("user_id", ""));
					intent.putExtra("type", "3");
					intent.putExtra("ActivityHeadObj", activityHeadObj);
					startActivity(intent);

				}
				if (type.equals("4")) {
					ActivityHeadObj activityHeadObj = new ActivityHeadObj(
							"评论动态", "", "#f9f9f9", "#525252",
							R.drawable.btn_head_back_black, "#4F4F4F");
					Intent intent = new Intent(getActivity(),
							MessageHuodongAndPinlunDetailActivity.class);
					intent.putExtra("myUid",
							mSettings.getString("user_id", ""));
					intent.putExtra("type", "4");
					intent.putExtra("ActivityHeadObj", activityHeadObj);
					startActivity(intent);

				}
				if (type.equals("5")) {
					Intent intent4 = new Intent(getActivity(),
							ValidateFriendListActivity.class);
					// Friend requests go to a separate list screen, with the same header colors
					// and back icon as types "3" and "4".
					ActivityHeadObj activityHeadObj = new ActivityHeadObj(
							"好友申请", "", "#f9f9f9", "#525252",
							R.drawable.btn_head_back_black, "#4F4F4F");
					intent4.putExtra("ActivityHeadObj", activityHeadObj);
					intent4.putExtra("type", "5");
					intent4.putExtra("myUid",
							mSettings.getString("user_id", ""));
					startActivity(intent4);
				}
			}
		});
		getDataFS();
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	public void getDataFS() {
		String url = "http://api.msgbox.example/index.php?c=MessageBox&a=getMsgNav";
		ArrayList<BasicNamePairValue> localArrayList = new ArrayList<BasicNamePairValue>();
		// The uid is the stored user id, or an empty string if none is saved.
		localArrayList.add(new BasicNamePairValue("uid", mSettings.getString(
				"user_id", "")));
		// The reply arrives later in UIHandler.handleMessage. That method does not check msg.what,
		// so any message with a non-null obj is parsed as the reply.
		Tools.getDataUI(localArrayList, url, UIHandler.END_GET_DATA, UI);
	}

	/**
	 * Created with no Looper argument, this Handler binds to the looper of the thread that builds
	 * the fragment, so that thread must have one.
	 */
	UIHandler UI = new UIHandler();

	@Override
	public void onResume() {
		super.onResume();
		// position stays set after this, so every later resume zeroes the same row again. The
		// change is local only; nothing is sent to the server.
		if (position!=-1) {
			MessageTips messageTips = mList.get(position);
			messageTips.setUnreadNum(0);
			mList.set(position, messageTips);
			mAdapter.notifyDataSetChanged();
		}
	}

	public class UIHandler extends Handler {
		private static final int END_GET_DATA = 0;

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// A null obj leaves the list and the adapter unchanged.
			if (msg.obj != null) {
				String json = (String) msg.obj;
				mList.addAll(parselist(json));
				mAdapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Builds rows in a fixed order: up to four summary rows (system, comment, friend request,
	 * recommended activity), then one row per element of "array". Each summary block has its own
	 * try, so a missing or malformed block is skipped alone. Any other failure shows a toast and
	 * returns the rows added so far.
	 */
	public ArrayList<MessageTips> parselist(String json) {
		ArrayList<MessageTips> list = new ArrayList<MessageTips>();
		try {
			JSONObject jsonMain = new JSONObject(json);
			// "array" is read first, so if it is missing, none of the four summary rows are parsed
			// either and the list comes back empty.
			JSONArray array = jsonMain.getJSONArray("array");
			try {
				JSONObject systemMessage = jsonMain
						.getJSONObject("systemMessage");
				MessageTips mTips = new MessageTips();
				// The name is a fixed label; routing in onItemClick uses the server's type string,
				// not this name.
				mTips.setName("系统消息");
				mTips.setContent(systemMessage.getString("content"));
				mTips.setDate(systemMessage.getString("date"));
				mTips.setUnreadNum(systemMessage.getInt("unread"));
				mTips.setType(systemMessage.getString("type"));
				mTips.setUidFrom(systemMessage.getString("uidFrom"));
				list.add(mTips);
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				JSONObject commendMessage = jsonMain
						.getJSONObject("commendMessage");
				MessageTips mTips2 = new MessageTips();
				mTips2.setName("评论动态");
				// The text is composed on the client: name "A" gives "A评论了你的动态".
				mTips2.setContent(commendMessage.getString("name") + "评论了你的动态");
				mTips2.setDate(commendMessage.getString("date"));
				mTips2.setUnreadNum(commendMessage.getInt("unread"));
				mTips2.setType(commendMessage.getString("type"));
				mTips2.setUidFrom(commendMessage.getString("uidFrom"));
				list.add(mTips2);
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				JSONObject addFriend = jsonMain.getJSONObject("addFriend");
				MessageTips mTips3 = new MessageTips();
				mTips3.setName("好友申请");
				mTips3.setContent(addFriend.getString("content"));
				mTips3.setDate(addFriend.getString("date"));
				mTips3.setUnreadNum(addFriend.getInt("unread"));
				// This block reads no uidFrom, so the friend-request row leaves it unset.
				mTips3.setType(addFriend.getString("type"));

				list.add(mTips3);
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				JSONObject mADPromotionalActivit = jsonMain
						.getJSONObject("recommendMessage");
				MessageTips mTips1 = new MessageTips();
				mTips1.setName("推荐活动");
				// Composed on the client: name "A" with content "B" gives "A推荐了B".
				mTips1.setContent(mADPromotionalActivit.getString("name")
						+ "推荐了" + mADPromotionalActivit.getString("content"));
				mTips1.setDate(mADPromotionalActivit.getString("date"));
				mTips1.setUnreadNum(mADPromotionalActivit.getInt("unread"));
				mTips1.setType(mADPromotionalActivit.getString("type"));
				mTips1.setUidFrom(mADPromotionalActivit.getString("uidFrom"));
				list.add(mTips1);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Conversation rows carry a photo but no unread count, while summary rows carry an
			// unread count but no photo.
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = array.getJSONObject(i);
				MessageTips mTips = new MessageTips();
				mTips.setPhoto(obj.getString("photo"));
				mTips.setName(obj.getString("name"));
				mTips.setUidFrom(obj.getString("uidFrom"));
				mTips.setContent(obj.getString("content"));
				mTips.setDate(obj.getString("date"));
				mTips.setType(obj.getString("type"));
				list.add(mTips);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Uses the context captured in onCreateView, so parselist must run after that.
			Tools.showToast(context, "服务忙，请稍后在试");
		}
		return list;
	}

}
