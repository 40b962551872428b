/*
 * Robolectric tests for the user profile screen as seen by different logged-in users. Each profile
 * is built directly through the profile helper, which stores the viewer's id and waits for the
 * loaded user. The text helpers are shared with the other tests in this package. The friend test
 * chains several profiles, and each later step depends on the request, accept or delete that the
 * step before it made.
 */
package com.privinex.square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.privinex.activity.AppRunner;
import com.privinex.application.R;
import com.privinex.nearby.NorModeActivity;
import com.privinex.square.activity.AddFriendActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {
	/** The profile of id as user me sees it, loaded. */
	static Activity profile(String me, String id) throws Exception {
		// The app must be started before the preference is written; the write goes to the
		// application context that the activity then reads.
		AppRunner.startApp();
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("user_id", me).commit();
		Activity a = Robolectric.buildActivity(UserInfoActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class).putExtra("id", id)).setup().get();
		// The user field stays null until the load finishes, so waiting on it means every view is
		// filled when the helper returns.
		AppRunner.waitFor(() -> ((UserInfoActivity) a).user != null);
		return a;
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	@Test
	public void ownProfileFromTheSquareOffersSettings() throws Exception {
		Activity home = AppRunner.startApp();
		PreferenceManager.getDefaultSharedPreferences(home).edit().putString("user_id", "1001").commit();
		Activity square = AppRunner.openEntry(home, "广场");
		square.findViewById(R.id.newsqure_mine).performClick();
		UserInfoActivity me = (UserInfoActivity) AppRunner.startNext(square);
		AppRunner.waitFor(() -> me.user != null);
		assertEquals("小明", text(me, R.id.show_nick));
		assertEquals("26", text(me, R.id.show_age));
		assertEquals("单身", text(me, R.id.txt_emotion));
		assertEquals("设置", text(me, R.id.common_txt_right));
		assertEquals(View.GONE, me.findViewById(R.id.layout_bootom).getVisibility());
		assertEquals(View.GONE, me.findViewById(R.id.layout_Sign).getVisibility()); // 签名"暂无"
		assertEquals(1, ((GridView) me.findViewById(R.id.gridview_userCentry)).getAdapter().getCount());
		me.findViewById(R.id.common_txt_right).performClick();
		assertEquals(EditUserInfoActivity.class.getName(), shadowOf(me).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void strangerRequestThenFriendAcceptsAndDeletes() throws Exception {
		Activity stranger = profile("1002", "1004");
		assertEquals(View.VISIBLE, stranger.findViewById(R.id.layout_addFriend).getVisibility());
		stranger.findViewById(R.id.layout_addFriend).performClick();
		AppRunner.waitFor(() -> stranger.isFinishing());
		assertEquals("好友申请已发送", ShadowToast.getTextOfLatestToast());

		Activity other = profile("1004", "1002");
		other.findViewById(R.id.layout_addFriend).performClick();
		AppRunner.waitFor(() -> other.isFinishing());
		assertEquals("已添加对方为好友", ShadowToast.getTextOfLatestToast());

		Activity friend = profile("1004", "1002");
		assertEquals("更多", text(friend, R.id.common_txt_right));
		assertEquals(View.GONE, friend.findViewById(R.id.layout_addFriend).getVisibility());
		friend.findViewById(R.id.common_txt_right).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0); // 删除好友
		AppRunner.waitFor(() -> friend.isFinishing());
		assertEquals("删除好友成功", ShadowToast.getTextOfLatestToast());
		// Index 0 is the first broadcast recorded by the application shadow in this test: the
		// delete notice, carrying the removed friend's id.
		Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
		assertEquals("FRIEND_DEL", sent.getAction());
		assertEquals("1002", sent.getStringExtra("id"));
		// A fresh profile load reports the user as no longer a friend.
		assertEquals("0", ((UserInfoActivity) profile("1004", "1002")).user.getIsFriend());
	}

	@Test
	public void blacklistedUserNoLongerFound() throws Exception {
		Activity stranger = profile("1002", "1003");
		stranger.findViewById(R.id.layout_BlackFriend).performClick();
		AppRunner.waitFor(() -> stranger.isFinishing());
		assertEquals("已拉入黑名单", ShadowToast.getTextOfLatestToast());

		Activity find = Robolectric.buildActivity(AddFriendActivity.class).setup().get();
		ListView list = find.findViewById(R.id.addfriend_list);
		AppRunner.waitFor(() -> list.getAdapter() != null);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Each item click starts one intent, and getNextStartedActivity takes them in order,
			// so every row is checked once.
			list.performItemClick(null, i, i);
			assertFalse("1003".equals(shadowOf(find).getNextStartedActivity().getStringExtra("id")));
		}
	}

	@Test
	public void friendProfileShowsHisPostsAndActivities() throws Exception {
		Activity friend = profile("1001", "1003");
		assertEquals("阿刚", text(friend, R.id.common_tx_middle));
		assertEquals(View.GONE, friend.findViewById(R.id.layout_Emotion).getVisibility()); // 保密
		assertEquals("教育", text(friend, R.id.txt_profession));

		friend.findViewById(R.id.layout_hisRelease).performClick();
		Activity posts = AppRunner.startNext(friend);
		assertEquals(NorModeActivity.class, posts.getClass());
		ListView list = posts.findViewById(R.id.nor_listview);
		AppRunner.waitFor(() -> list.getAdapter().getCount() > 1);
		assertEquals("他的发布", text(posts, R.id.nor_title));
		assertEquals(2 + 1, list.getAdapter().getCount()); // t3、t6 和"加载更多"

		friend.findViewById(R.id.layout_hisActivi).performClick();
		Activity acts = AppRunner.startNext(friend);
		ListView actList = acts.findViewById(R.id.my_release_list);
		AppRunner.waitFor(() -> actList.getAdapter() != null);
		View row = actList.getAdapter().getView(0, null, actList);
		assertEquals("读书分享会", ((TextView) row.findViewById(R.id.ac_title)).getText().toString());
		assertEquals("审核中", ((TextView) row.findViewById(R.id.ac_state)).getText().toString());
	}

	@Test
	public void unknownUserShowsServerBusy() throws Exception {
		AppRunner.startApp();
		Activity a = Robolectric.buildActivity(UserInfoActivity.class,
				new Intent().putExtra("id", "9999")).setup().get();
		AppRunner.waitFor(() -> "服务器忙，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(((UserInfoActivity) a).user == null);
	}
}
