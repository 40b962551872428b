/*
 * The tests cover the square screen, NewSqureFragmentMainActivity. Each fragment in its mFms holds
 * a square_list: page 0 lists activities and page 1 lists people. A login is simulated by writing
 * user_id into the default SharedPreferences before the screen opens. The tests check that the
 * people list leaves out the current user, and that the mine button asks for a login first. They
 * also check that a new account's unknown age shows as 无. The last test checks that a message sent
 * from a profile reaches the other user's chat in the personal centre.
 */
package com.privinex.newsqure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.privinex.activity.AppRunner;
import com.privinex.activity.RegisterActivityTest;
import com.privinex.application.R;
import com.privinex.center.activity.CenterMainTest;
import com.privinex.square.EventsDetailActivity;
import com.privinex.square.UserInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewSqureFragmentMainActivityTest {
	/**
	 * The list is read from the fragment's own view, so this works only after that view exists.
	 * The tests call it inside waitFor until the adapter is set.
	 */
	private static ListView page(Activity square, int index) {
		return (ListView) ((NewSqureFragmentMainActivity) square).mFms.get(index).getView()
				.findViewById(R.id.square_list);
	}

	@Test
	public void pagesListActivitiesAndPeopleAndOpenThem() throws Exception {
		Activity home = AppRunner.startApp();
		// The id is committed before openEntry, so the square builds its lists for user 1001.
		PreferenceManager.getDefaultSharedPreferences(home).edit().putString("user_id", "1001").commit();
		Activity square = AppRunner.openEntry(home, "广场");
		// Both pages load on their own, so the test waits for both adapters before it reads either
		// page.
		AppRunner.waitFor(() -> page(square, 0).getAdapter() != null && page(square, 1).getAdapter() != null);
		ListView activities = page(square, 0);
		assertEquals(3, activities.getAdapter().getCount());
		activities.performItemClick(null, 0, 0);
		Activity detail = AppRunner.startNext(square);
		assertEquals(EventsDetailActivity.class, detail.getClass());
		// The title is filled in after loading, so the text itself is used as the wait condition.
		AppRunner.waitFor(() -> "汉江夜跑".equals(((TextView) detail.findViewById(R.id.events_detail_title)).getText().toString()));
		assertEquals("2人同去此活动", ((TextView) detail.findViewById(R.id.events_detail_people)).getText().toString());

		// 找朋友：不含自己，点入对方资料
		ListView people = page(square, 1);
		// Every person row is clicked. Each click records a UserInfoActivity intent, and no intent
		// may carry the logged-in id 1001.
		for (int i = 0; i < people.getAdapter().getCount(); i++) {
			people.performItemClick(null, i, i);
			Intent intent = shadowOf(square).getNextStartedActivity();
			assertEquals(UserInfoActivity.class.getName(), intent.getComponent().getClassName());
			assertTrue(!"1001".equals(intent.getStringExtra("id")));
		}
	}

	@Test
	public void aNewAccountsUnknownAgeShowsAsNoneInFindFriends() throws Exception {
		// Registering creates an account with no age set. Its row is found by nickname because its
		// position is unknown, and the test fails if the loop ends without finding it.
		RegisterActivityTest.registerAndLogIn("nianling");
		Activity home = AppRunner.startApp();
		PreferenceManager.getDefaultSharedPreferences(home).edit().putString("user_id", "1001").commit();
		Activity square = AppRunner.openEntry(home, "广场");
		AppRunner.waitFor(() -> page(square, 1).getAdapter() != null);
		ListView people = page(square, 1);
		for (int i = 0; i < people.getAdapter().getCount(); i++) {
			View row = people.getAdapter().getView(i, null, people);
			if ("nianling".equals(((TextView) row.findViewById(R.id.txt_nickname)).getText().toString())) {
				assertEquals("无", ((TextView) row.findViewById(R.id.txt_age)).getText().toString());
				return;
			}
		}
		throw new AssertionError("nianling not listed");
	}

	@Test
	public void mineAsksForLoginFirst() throws Exception {
		Activity square = AppRunner.openEntry(AppRunner.startApp(), "广场");
		// With no user_id stored, the mine button shows a login prompt. After the id is stored,
		// the same button opens the profile for that id.
		square.findViewById(R.id.newsqure_mine).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("您还未登陆,登陆后可查看资料,是否确定登陆", shadowOf(dialog).getMessage().toString());

		PreferenceManager.getDefaultSharedPreferences(square).edit().putString("user_id", "1001").commit();
		square.findViewById(R.id.newsqure_mine).performClick();
		Intent intent = shadowOf(square).getNextStartedActivity();
		assertEquals(UserInfoActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("1001", intent.getStringExtra("id"));
	}

	@Test
	public void messageFromAProfileReachesTheOtherUsersChat() throws Exception {
		Activity home = AppRunner.startApp();
		// This test logs in as 1002 and sends from the first person's profile. The chat check
		// afterwards runs as user 1001.
		PreferenceManager.getDefaultSharedPreferences(home).edit().putString("user_id", "1002").commit();
		Activity square = AppRunner.openEntry(home, "广场");
		AppRunner.waitFor(() -> page(square, 1).getAdapter() != null);
		page(square, 1).performItemClick(null, 0, 0); // 小明
		UserInfoActivity friend = (UserInfoActivity) AppRunner.startNext(square);
		// The profile's user field is the load signal, so the message button is used only after
		// that field is set.
		AppRunner.waitFor(() -> friend.user != null);
		friend.findViewById(R.id.layout_sendMsg).performClick();
		Activity msg = AppRunner.startNext(friend);
		assertEquals("发送消息", ((TextView) msg.findViewById(R.id.common_tx_middle)).getText().toString());
		((EditText) msg.findViewById(R.id.edit_content)).setText("周末一起逛书店");
		// The right title button sends the message, and the editor then finishes and shows a
		// success toast.
		msg.findViewById(R.id.common_txt_right).performClick();
		AppRunner.waitFor(() -> msg.isFinishing());
		assertEquals("发送成功", ShadowToast.getTextOfLatestToast());

		// 小明在个人中心的消息里看到与小红的会话
		Activity box = CenterMainTest.tap(CenterMainTest.openCenter("1001"), R.id.txt_center_main_friend);
		ListView chats = box.findViewById(R.id.n_msg_box_listview);
		AppRunner.waitFor(() -> chats.getCount() > 0);
		int last = chats.getCount() - 1;
		assertEquals("小红", ((TextView) chats.getAdapter().getView(last, null, chats).findViewById(R.id.txt_item_message_tips_title)).getText().toString());
		chats.performItemClick(null, last, last);
		ListView session = AppRunner.startNext(box).findViewById(R.id.listView_session);
		// The session opened from that row must hold exactly one message, the one just sent.
		AppRunner.waitFor(() -> session.getCount() == 1);
		assertEquals("周末一起逛书店", ((TextView) session.getAdapter().getView(0, null, session).findViewById(R.id.tv_chatcontent)).getText().toString());
	}
}
