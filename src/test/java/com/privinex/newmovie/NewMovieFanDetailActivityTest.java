/*
 * The tests cover the comment list behind a movie detail and the comment editor
 * NewMoviePinglunFanActivity. The first test runs the whole path. The list is shown, and a write
 * attempt while logged out raises a login dialog. After RegisterActivityTest.registerAndLogIn, the
 * editor opens for a result and sends a comment, and the list reloads on RESULT_OK. The second
 * test shows that the editor, used alone without a login, refuses to send and stays open.
 */
package com.privinex.newmovie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.privinex.activity.AppRunner;
import com.privinex.activity.RegisterActivityTest;
import com.privinex.application.R;
import com.privinex.newmovie.adapter.NewMovieFanDetailAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewMovieFanDetailActivityTest {
	@Test
	public void commentsShowAndWritingNeedsLoginThenReloads() throws Exception {
		Activity movie = AppRunner.openEntry(AppRunner.startApp(), "电影");
		Activity detail = NewMovieDetailActivityTest.openDetail(movie);
		detail.findViewById(R.id.btn_movie_fan).performClick();
		Activity fan = AppRunner.startNext(detail);
		ListView list = ((NewMovieFanDetailActivity) fan).getListView();
		AppRunner.waitFor(() -> list.getAdapter() instanceof NewMovieFanDetailAdapter);
		// Position 0 is a header row, so the number of comments is the count minus one. The last
		// comment sits at position before.
		int before = list.getAdapter().getCount() - 1;
		View header = list.getAdapter().getView(0, null, list);
		// The header shows the comment count as text, which must equal before.
		assertEquals(String.valueOf(before), MovieMainActivityTest.text(header, R.id.near_itemtalk_pinglun));
		View last = list.getAdapter().getView(before, null, list);
		assertEquals("拍出了襄阳的味道。", MovieMainActivityTest.text(last, R.id.near_itemtalk_text1));
		assertEquals("03-04 20:15", MovieMainActivityTest.text(last, R.id.near_itemtalk_text2));

		header.findViewById(R.id.write_pinglun).performClick();
		// Before a login, the write button opens an AlertDialog whose message mentions 评论, and the
		// editor does not open.
		AlertDialog login = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(shadowOf(login).getMessage().toString().contains("评论"));

		RegisterActivityTest.registerAndLogIn("yingmi");
		header.findViewById(R.id.write_pinglun).performClick();
		// The editor was started for a result, and its intent carries the cid t1. Robolectric does
		// not launch it, so it is built by hand from that intent.
		ShadowActivity.IntentForResult forResult = shadowOf(fan).getNextStartedActivityForResult();
		assertEquals("t1", forResult.intent.getStringExtra("cid"));
		Activity write = Robolectric.buildActivity(NewMoviePinglunFanActivity.class, forResult.intent).setup().get();
		// Empty content is rejected with a toast, and the editor stays open for input.
		write.findViewById(R.id.btn_pinglun_send).performClick();
		assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
		((EditText) write.findViewById(R.id.edt_pinglun_content)).setText("二刷了");
		write.findViewById(R.id.btn_pinglun_send).performClick();
		AppRunner.waitFor(() -> write.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(write).getResultCode());

		// The result is fed back by hand. RESULT_OK makes the list reload, and the new count is
		// the header plus one more comment, hence before + 2.
		shadowOf(fan).receiveResult(forResult.intent, Activity.RESULT_OK, null);
		AppRunner.waitFor(() -> list.getAdapter().getCount() == before + 2);
		// The new comment appears at position 1, right after the header, with the nickname of the
		// logged-in account.
		View first = list.getAdapter().getView(1, null, list);
		assertEquals("二刷了", MovieMainActivityTest.text(first, R.id.near_itemtalk_text1));
		assertEquals("yingmi", MovieMainActivityTest.text(first, R.id.near_itemtalk_person_nickname));
	}

	@Test
	public void commentWithoutLoginIsRefused() throws Exception {
		AppRunner.startApp();
		// No login happens after startApp, so the send is refused with a toast and the editor does
		// not finish.
		Intent intent = new Intent().putExtra("cid", "t1");
		Activity write = Robolectric.buildActivity(NewMoviePinglunFanActivity.class, intent).setup().get();
		((EditText) write.findViewById(R.id.edt_pinglun_content)).setText("好看");
		write.findViewById(R.id.btn_pinglun_send).performClick();
		AppRunner.waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(write.isFinishing());
	}
}
