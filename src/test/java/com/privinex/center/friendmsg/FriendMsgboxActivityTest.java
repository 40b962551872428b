/*
 * Tests the two tabs of `FriendMsgboxActivity` for user 1003. The message tab must list four
 * summary rows and one chat. Each row must start its screen with the matching `type` extra, and a
 * tapped row's unread count must clear after the box resumes. The friend tab, chosen with the
 * `friend` extra, groups friends under letter headings and opens a profile or the friend finder.
 * It can switch back to messages and closes with the back button. A last test recreates the box
 * and checks that its container holds a single child.
 */
package com.privinex.center.friendmsg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.privinex.activity.AppRunner;
import com.privinex.application.R;
import com.privinex.center.activity.CenterMainTest;
import com.privinex.center.activity.MessageHuodongAndPinlunDetailActivity;
import com.privinex.center.activity.SessionActivity;
import com.privinex.center.activity.ValidateFriendListActivity;
import com.privinex.center.domain.MessageTips;
import com.privinex.square.UserInfoActivity;
import com.privinex.square.activity.AddFriendActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FriendMsgboxActivityTest {
	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void messageTabListsSummariesAndChatsAndEachRowOpensItsScreen() throws Exception {
		Activity center = CenterMainTest.openCenter("1003");
		center.findViewById(R.id.txt_center_main_friend).performClick();
		ActivityController<FriendMsgboxActivity> controller = Robolectric
				.buildActivity(FriendMsgboxActivity.class, shadowOf(center).getNextStartedActivity()).setup();
		Activity box = controller.get();
		ListView list = box.findViewById(R.id.n_msg_box_listview);
		// Five rows are expected: four fixed summaries followed by the chat with 小明.
		AppRunner.waitFor(() -> list.getCount() == 5);
		String[] titles = { "系统消息", "评论动态", "好友申请", "推荐活动", "小明" };
		// 会话一行的内容是最后一条消息，会随其他用例发的消息变
		String[] contents = { "你的积分即将过期", "小明评论了你的动态", "小红请求加你为好友", "小明推荐了汉江夜游" };
		// Contents are compared only for the first four rows; index 4 lies past `contents.length`.
		for (int i = 0; i < 5; i++) {
			View row = list.getAdapter().getView(i, null, list);
			assertEquals(titles[i], text(row, R.id.txt_item_message_tips_title));
			if (i < contents.length) {
				assertEquals(contents[i], text(row, R.id.txt_item_message_tips_content));
			}
		}
		// Row 0 shows an unread count of 1 before anything is tapped.
		assertEquals("1", text(list.getAdapter().getView(0, null, list), R.id.txt_item_message_tips_unread));

		Class<?>[] screens = { NewSystemMsgActivity.class, MessageHuodongAndPinlunDetailActivity.class,
				ValidateFriendListActivity.class, MessageHuodongAndPinlunDetailActivity.class, SessionActivity.class };
		// A null entry means the started intent has no `type` extra, so the system row and the
		// chat row are told apart only by their class.
		String[] types = { null, "4", "5", "3", null };
		for (int i = 0; i < 5; i++) {
			// Each click starts one activity, and `getNextStartedActivity` takes it off the queue,
			// so intents are read in click order.
			list.performItemClick(null, i, i);
			Intent next = shadowOf(box).getNextStartedActivity();
			assertEquals(screens[i].getName(), next.getComponent().getClassName());
			assertEquals(types[i], next.getStringExtra("type"));
		}
		// The chat row is clicked again because its intent was taken above; this time its
		// `uidFrom` and `MessageTips` extras are checked.
		list.performItemClick(null, 4, 4);
		Intent chat = shadowOf(box).getNextStartedActivity();
		assertEquals("1001", chat.getStringExtra("uidFrom"));
		assertEquals("小明", ((MessageTips) chat.getSerializableExtra("MessageTips")).getName());

		// 回到消息盒子时，点过的那一行不再显示未读数
		list.performItemClick(null, 0, 0);
		// Pausing and resuming the box makes it rebuild its rows before row 0 is read.
		controller.pause().resume();
		assertEquals(View.INVISIBLE, list.getAdapter().getView(0, null, list)
				.findViewById(R.id.txt_item_message_tips_unread).getVisibility());
	}

	@Test
	public void friendTabListsFriendsByLetterAndOpensProfilesAndTheFriendFinder() throws Exception {
		Activity home = AppRunner.startApp();
		CenterMainTest.login(home, "1003");
		Intent intent = new Intent(home, FriendMsgboxActivity.class).putExtra("friend", true);
		Activity box = Robolectric.buildActivity(FriendMsgboxActivity.class, intent).setup().get();
		// With the `friend` extra set, the messages tab label must be clickable so the user can
		// switch back.
		assertTrue(box.findViewById(R.id.txt_friendmsgbox_msgbox).isClickable());
		ListView list = box.findViewById(R.id.listView_news_friend);
		AppRunner.waitFor(() -> list.getCount() == 2);
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("丽丽", text(first, R.id.itemsquarefriend_name));
		// Each friend row carries a letter heading: 丽丽 under L and the second friend under X.
		assertEquals("L", text(first, R.id.item_friend_catalog));
		assertEquals("X", text(list.getAdapter().getView(1, null, list), R.id.item_friend_catalog));

		first.findViewById(R.id.itemsquarefriend_rel).performClick();
		Intent profile = shadowOf(box).getNextStartedActivity();
		assertEquals(UserInfoActivity.class.getName(), profile.getComponent().getClassName());
		// Tapping a friend opens `UserInfoActivity` with that friend's id, 1004.
		assertEquals("1004", profile.getStringExtra("id"));

		box.findViewById(R.id.img_friendmsgbox_startAddFriend).performClick();
		assertEquals(AddFriendActivity.class.getName(), shadowOf(box).getNextStartedActivity().getComponent().getClassName());
		box.findViewById(R.id.txt_friendmsgbox_msgbox).performClick();
		// The message list view may not exist until the tab has switched, so the condition checks
		// for null before counting.
		AppRunner.waitFor(() -> {
			ListView msgs = box.findViewById(R.id.n_msg_box_listview);
			return msgs != null && msgs.getCount() > 0;
		});
		box.findViewById(R.id.img_head_white_rtxt_back).performClick();
		assertTrue(box.isFinishing());
	}

	@Test
	public void aRecreatedBoxShowsTheMessageTabOnce() throws Exception {
		Activity home = AppRunner.startApp();
		CenterMainTest.login(home, "1003");
		ActivityController<FriendMsgboxActivity> controller = Robolectric
				.buildActivity(FriendMsgboxActivity.class, new Intent(home, FriendMsgboxActivity.class)).setup();
		// After `recreate` and an idle main looper, the container must hold exactly one child, not
		// a second copy of the message tab.
		controller.recreate();
		shadowOf(Looper.getMainLooper()).idle();
		ViewGroup container = controller.get().findViewById(R.id.ll_friend_msgbox_container);
		assertEquals(1, container.getChildCount());
	}
}
