/*
 * Robolectric tests of the city-guide detail screen. They cover an item's title, time and mixed
 * text-and-image body; liking, collecting and sharing for a logged-in user; login prompts for a
 * guest; and the server's message for an unknown item. Login state is chosen by writing user_id to
 * the default shared preferences before the screens open. Like and collect counts are read from
 * static fields on CitySearchDetailsActivity, so the like check compares against a value captured
 * first.
 */
package com.privinex.citysearch.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privinex.activity.AppRunner;
import com.privinex.application.R;
import com.privinex.citysearch.engine.CitySearchDbEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CitySearchDetailsDetailsActivityTest {
	/** The summary screen of cid, as the lists open it, and the detail screen it opens. */
	private static Activity openDetails(String cid, String uid) throws Exception {
		// Starts the app and then writes user_id with commit, which writes synchronously before
		// the screens are built.
		AppRunner.startApp();
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("user_id", uid).commit();
		Activity summary = Robolectric.buildActivity(CitySearchDetailsActivity.class,
				new Intent().putExtra("cid", cid)).setup().get();
		// The summary loads asynchronously; a filled name field shows it is ready to be clicked.
		AppRunner.waitFor(() -> ((TextView) summary.findViewById(R.id.txt_name)).length() > 0);
		summary.findViewById(R.id.layout_details).performClick();
		Activity details = AppRunner.startNext(summary);
		// The scroll view becomes visible once content has loaded; the unknown-item test shows it
		// stays hidden otherwise.
		AppRunner.waitFor(() -> details.findViewById(R.id.scrollView).getVisibility() == View.VISIBLE);
		return details;
	}

	private static void waitForToast(String text) throws Exception {
		// Polls until the most recent toast has exactly this text.
		AppRunner.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void showsTheItemAndLikesCollectsAndShares() throws Exception {
		// a fresh user, since the server keeps its likes while it runs
		Activity details = openDetails("101", "u" + System.nanoTime());
		// Captured before liking, so the check below compares against it instead of a fixed
		// number.
		int likes = CitySearchDetailsActivity.likeNum;
		assertEquals("一碗牛肉面的早晨", ((TextView) details.findViewById(R.id.txt_name)).getText().toString());
		assertEquals("老襄阳牛肉面馆", ((TextView) details.findViewById(R.id.txt_title)).getText().toString());
		assertTrue(((TextView) details.findViewById(R.id.txt_time)).getText().toString().endsWith("天前"));
		// text, image, text
		LinearLayout parent = details.findViewById(R.id.layout_parent);
		assertEquals(3, parent.getChildCount());
		// Index 2 is the last text block, after the image at index 1.
		assertEquals("汤头浓郁，配一碗黄酒刚刚好。", ((TextView) parent.getChildAt(2)).getText().toString());

		details.findViewById(R.id.layout_like).performClick();
		waitForToast("点赞成功");
		assertEquals(likes + 1, CitySearchDetailsActivity.likeNum);
		assertEquals(1, CitySearchDetailsActivity.isZan);
		// The repeat like is checked without waiting, so its refusal toast must already be
		// showing.
		details.findViewById(R.id.layout_like).performClick();
		assertEquals("不能重复点赞", ShadowToast.getTextOfLatestToast());

		// The local engine confirms that collecting writes the item to on-device storage and
		// uncollecting removes it.
		CitySearchDbEngine engine = new CitySearchDbEngine(details);
		details.findViewById(R.id.layout_collect).performClick();
		waitForToast("收藏成功");
		assertTrue(engine.isSave("101"));
		assertEquals("一碗牛肉面的早晨", engine.getAll().get(0).getTitle());
		assertEquals(1, CitySearchDetailsActivity.StroreNum);
		details.findViewById(R.id.layout_collect).performClick();
		assertEquals("取消收藏", ShadowToast.getTextOfLatestToast());
		assertFalse(engine.isSave("101"));
		assertEquals(0, CitySearchDetailsActivity.StroreNum);

		// Sharing through the Weibo layout reports success with a toast.
		details.findViewById(R.id.layout_weiBo).performClick();
		waitForToast("分享成功");
	}

	@Test
	public void withoutLoginLikeAndCollectAskToLogIn() throws Exception {
		// An empty user_id counts as logged out, so like, collect and share each open a dialog
		// asking to log in instead of acting.
		Activity details = openDetails("102", "");
		details.findViewById(R.id.layout_like).performClick();
		assertEquals("您还未登陆,登陆后可点赞,是否确定登陆", message());
		details.findViewById(R.id.layout_collect).performClick();
		assertEquals("您还未登陆,登陆后可收藏,是否确定登陆", message());
		details.findViewById(R.id.layout_happyLife).performClick();
		assertEquals("您还未登陆,登陆后可分享给好友,是否确定登陆", message());
		// With nothing collected, getAll returns null rather than an empty list.
		assertEquals(null, new CitySearchDbEngine(details).getAll());
	}

	private static String message() {
		// Reads the latest AlertDialog's text through the platform message view id.
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
	}

	@Test
	public void anUnknownItemShowsTheServerReasonAndNoContent() throws Exception {
		AppRunner.startApp();
		// Opens the detail screen directly with an id the server does not know, skipping the
		// summary.
		Activity details = Robolectric.buildActivity(CitySearchDetailsDetailsActivity.class,
				new Intent().putExtra("cid", "999")).setup().get();
		waitForToast("该内容不存在");
		assertEquals(View.GONE, details.findViewById(R.id.scrollView).getVisibility());
		assertEquals(View.GONE, details.findViewById(R.id.layout_bottom).getVisibility());
	}
}
