/*
 * Hosts two tabs in one container, a message box fragment and a friend list fragment, switched by
 * two text buttons, plus a button that opens AddFriendActivity. onCreate adds only the tab chosen
 * by the boolean "friend" extra. Later clicks hide the other fragment and show or add the chosen
 * one under its tag "msgbox" or "friend". The selected tab's button is made unclickable, so
 * tapping the current tab does nothing.
 */
package com.privinex.center.friendmsg;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.privinex.application.R;
import com.privinex.square.activity.AddFriendActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 *消息盒子和好友
 * 
 */
public class FriendMsgboxActivity extends FragmentActivity implements
		View.OnClickListener {

	private TextView btn_msgbox, btn_friend;

	private FragmentManager fragmentManager;
	private MsgBoxFragment msgboxfragment;
	public NewsFriendFragment2 friendfragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ac_friend_msgbox);
		
		// ViewUtils.inject binds the @OnClick back handler below; it runs after setContentView so
		// the annotated view already exists.
		ViewUtils.inject(this);
		context = this;
		msgboxfragment = new MsgBoxFragment();
		friendfragment = new NewsFriendFragment2();
		
		View startAddFriend = findViewById(R.id.img_friendmsgbox_startAddFriend);
		btn_msgbox = (TextView) findViewById(R.id.txt_friendmsgbox_msgbox);
		btn_friend = (TextView) findViewById(R.id.txt_friendmsgbox_friend);

		btn_msgbox.setOnClickListener(this);
		btn_friend.setOnClickListener(this);
		startAddFriend.setOnClickListener(this);

		// Defaults to false, so without the extra the message box tab opens first.
		boolean isFriend = getIntent().getBooleanExtra("friend", false);

		fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager
				.beginTransaction();
		// Fragments restored with saved state are dropped so only the fresh ones below are shown.
		if (savedInstanceState != null) {
			// Without this removal, a restored fragment with the same tag would sit in the
			// container next to the newly added one.
			for (String tag : new String[] { "msgbox", "friend" }) {
				Fragment restored = fragmentManager.findFragmentByTag(tag);
				if (restored != null) {
					fragmentTransaction.remove(restored);
				}
			}
		}
		// The friend branch sets backgrounds and text colors explicitly. The message box branch
		// keeps the ones the layout declares.
		if (isFriend) {
			fragmentTransaction.add(R.id.ll_friend_msgbox_container,
					friendfragment, "friend");
			// Making the current tab's button unclickable is what stops a second tap from
			// re-adding or re-showing its fragment.
			btn_msgbox.setClickable(true);
			btn_friend.setClickable(false);
			btn_msgbox.setBackgroundResource(R.drawable.friendmsgbox_left_normal);
			btn_friend
					.setBackgroundResource(R.drawable.friendmsgbox_right_select);
			btn_msgbox.setTextColor(Color.parseColor("#3595FD"));
			btn_friend.setTextColor(Color.parseColor("#FFFFFF"));
		} else {
			fragmentTransaction.add(R.id.ll_friend_msgbox_container,
					msgboxfragment, "msgbox");
			btn_msgbox.setClickable(false);
			btn_friend.setClickable(true);
		}
		fragmentTransaction.commit();
	}

	/**
	 * 切换页面的事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 切换成消息框分支
		case R.id.txt_friendmsgbox_msgbox:
			Log.d("onClick", "消息");
			btn_msgbox
					.setBackgroundResource(R.drawable.friendmsgbox_left_select);
			btn_friend
					.setBackgroundResource(R.drawable.friendmsgbox_right_normal);
			btn_msgbox.setClickable(false);
			btn_friend.setClickable(true);
			btn_msgbox.setTextColor(Color.parseColor("#FFFFFF"));
			btn_friend.setTextColor(Color.parseColor("#3595FD"));

			// Hide and show, instead of replace, keep both fragments and their views alive.
			// Switching to friends and back reuses msgboxfragment with the list it already loaded.
			FragmentTransaction fragmentTransaction = fragmentManager
					.beginTransaction();
			if (friendfragment.isAdded()) {
				fragmentTransaction.hide(friendfragment);
			}
			// Add is needed when onCreate started on the friend tab, because this fragment was
			// never added then.
			if (msgboxfragment.isAdded()) {
				fragmentTransaction.show(msgboxfragment);
			}else{

				fragmentTransaction.add(R.id.ll_friend_msgbox_container,
						msgboxfragment, "msgbox");
			}
			fragmentTransaction.commit();
			break;
		// 切换成好友分支
		case R.id.txt_friendmsgbox_friend:
			Log.d("onClick", "好友");
			btn_msgbox
					.setBackgroundResource(R.drawable.friendmsgbox_left_normal);
			btn_friend
					.setBackgroundResource(R.drawable.friendmsgbox_right_select);
			btn_msgbox.setClickable(true);
			btn_friend.setClickable(false);
			btn_msgbox.setTextColor(Color.parseColor("#3595FD"));
			btn_friend.setTextColor(Color.parseColor("#FFFFFF"));

			FragmentTransaction fragmentTransaction2 = fragmentManager
					.beginTransaction();
			// This mirrors the message box branch, including the add needed when the activity
			// opened on the message box tab.
			if (msgboxfragment.isAdded()) {
				fragmentTransaction2.hide(msgboxfragment);
			}
			if (friendfragment.isAdded()) {
				fragmentTransaction2.show(friendfragment);
			}else{
				fragmentTransaction2.add(R.id.ll_friend_msgbox_container,
						friendfragment, "friend");
			}
			fragmentTransaction2.commit();
			break;
		// 转向添加好友方法
		case R.id.img_friendmsgbox_startAddFriend:
			// Uses the application context with no extra, so AddFriendActivity gets no data from
			// this screen.
			startActivity(new Intent(getApplicationContext(),
					AddFriendActivity.class));
			break;
		default:
			break;
		}
	}

	/**
	 * Bound by ViewUtils.inject rather than setOnClickListener. Its id is the same back view that
	 * ActivityHeadObj uses by default.
	 */
	@OnClick(R.id.img_head_white_rtxt_back)
	public void backOnclick(View view) {
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// From here on friendfragment is null, so code reaching it through this activity must
		// check for null.
		this.friendfragment=null;
		
	}
	
	/**
	 * This static field is set in each onCreate and never cleared here, so it refers to the most
	 * recently created instance.
	 */
	public static Context context;

}
