/*
 * Robolectric tests drive the square feed and the post detail screen through AppRunner and check
 * what the user sees. The feed test goes from the home entry to the feed, pages it once and
 * inspects the intents that a row's clicks start. The detail tests build NSDetailActivity directly
 * through the detail helper. That helper sets the logged-in user first, so comment, like and guest
 * rules follow whoever it stores. Toasts and dialogs are read through Robolectric shadows.
 */
package com.privinex.square;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.privinex.activity.AppRunner;
import com.privinex.application.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SquareFirstActivityTest {
	/**
	 * Writes me as user_id in the default shared preferences before the activity is built, so the
	 * screen sees that user at setup. An empty me stands for a guest. It returns only once the
	 * comment list has an adapter, so callers can count rows at once.
	 */
	private static Activity detail(String me, String id) throws Exception {
		PreferenceManager.getDefaultSharedPreferences(AppRunner.startApp()).edit().putString("user_id", me).commit();
		Activity a = Robolectric.buildActivity(NSDetailActivity.class,
				new Intent().putExtra("id", id).putExtra("position", 0).putExtra("uid", "1002")).setup().get();
		ListView list = a.findViewById(R.id.ns_detail_list);
		AppRunner.waitFor(() -> list.getAdapter() != null);
		return a;
	}

	@Test
	public void feedPagesAndOpensPostAndAuthor() throws Exception {
		Activity square = AppRunner.openEntry(AppRunner.startApp(), "广场");
		square.findViewById(R.id.newsqure_feed).performClick();
		Activity feed = AppRunner.startNext(square);
		ListView list = feed.findViewById(R.id.square_first_list);
		// Five posts plus one extra row. After the more view is tapped, a sixth post arrives and
		// the more view is hidden, so this second page is taken as the last.
		AppRunner.waitFor(() -> list.getAdapter().getCount() == 5 + 1);
		View more = feed.findViewById(R.id.nor_more);
		assertEquals(View.VISIBLE, more.getVisibility());
		more.performClick();
		AppRunner.waitFor(() -> list.getAdapter().getCount() == 6 + 1);
		assertEquals(View.GONE, more.getVisibility());

		// Builds row 0 fresh from the adapter, with no recycled view, so clicks land on that row's
		// own listeners.
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("汉江边的日落", UserInfoActivityTest.text(row, R.id.newsquare_peitu_text));
		assertEquals("1", UserInfoActivityTest.text(row, R.id.newsquare_talk_txt));
		row.findViewById(R.id.newsquare_bj_image).performClick();
		// Tapping the picture opens the detail with the post id and the author's uid. Tapping the
		// avatar starts an intent whose id is the author id instead.
		Intent open = shadowOf(feed).getNextStartedActivity();
		assertEquals(NSDetailActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("p1", open.getStringExtra("id"));
		assertEquals("1001", open.getStringExtra("uid"));
		row.findViewById(R.id.newsquare_pic_image).performClick();
		assertEquals("1001", shadowOf(feed).getNextStartedActivity().getStringExtra("id"));
	}

	@Test
	public void postTakesCommentsAndOneLikePerUser() throws Exception {
		Activity a = detail("1004", "p2");
		assertEquals("古隆中一日游", UserInfoActivityTest.text(a, R.id.ns_detail_content));
		ListView list = a.findViewById(R.id.ns_detail_list);
		assertEquals(0, list.getAdapter().getCount());
		((EditText) a.findViewById(R.id.ns_detail_edit)).setText("下次带上我");
		a.findViewById(R.id.ns_detail_send).performClick();
		AppRunner.waitFor(() -> list.getAdapter().getCount() == 1);
		assertEquals("评论成功", ShadowToast.getTextOfLatestToast());

		a.findViewById(R.id.ns_detail_like).performClick();
		AppRunner.waitFor(() -> "1".equals(UserInfoActivityTest.text(a, R.id.ns_detail_like_num)));
		// A second like by the same user leaves the count alone and only shows the already-liked
		// toast.
		a.findViewById(R.id.ns_detail_like).performClick();
		AppRunner.waitFor(() -> "你已经赞过了".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void guestMustLogInAndEmptyCommentIsRefused() throws Exception {
		// With an empty user_id, a like asks for login in a dialog instead of counting. A
		// logged-in user who sends an empty box gets a toast and no comment.
		Activity guest = detail("", "p1");
		guest.findViewById(R.id.ns_detail_like).performClick();
		assertEquals("您还未登陆,登陆后可赞,是否确定登陆",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		Activity user = detail("1004", "p1");
		user.findViewById(R.id.ns_detail_send).performClick();
		assertEquals("请填写评论内容", ShadowToast.getTextOfLatestToast());
	}
}
