/*
 * Robolectric tests for the favourites screen and the list of one kind of favourite. An event is
 * collected from its detail screen, or a news item is stored through BDManager. The category
 * screen then shows per-kind counts, and open builds StoreupListActivity from the intent that the
 * category row started. The tests click a list item to check the detail intent it starts. They
 * delete through the long-press dialog and check that the counts and storage follow.
 */
package com.privinex.storeup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.privinex.activity.AppRunner;
import com.privinex.activity.NewsDetailsActivity;
import com.privinex.application.R;
import com.privinex.data.News;
import com.privinex.datamanager.BDManager;
import com.privinex.square.EventsDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StoreCategoryActivityTest {
	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Opens one kind from the favourites screen; the list screen's controller. */
	private static ActivityController<StoreupListActivity> open(Activity category, int row) {
		category.findViewById(row).performClick();
		return Robolectric.buildActivity(StoreupListActivity.class, shadowOf(category).getNextStartedActivity()).setup();
	}

	private static void deleteFirst(ListView list) {
		// Calls the long-click listener directly for position 0 with a null view, confirms the
		// dialog's positive button, and then idles the main looper so posted work runs before any
		// assertion.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void collectedActivityIsListedOpenedAndDeleted() throws Exception {
		Activity home = AppRunner.startApp();
		Activity event = Robolectric.buildActivity(EventsDetailActivity.class,
				new Intent().putExtra("aid", "a2")).setup().get();
		AppRunner.waitFor(() -> "古隆中徒步".equals(text(event, R.id.events_detail_title)));
		event.findViewById(R.id.events_detail_collect).performClick();
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
		// Collecting flips the button's text to the uncollect label.
		assertEquals("取消收藏", text(event, R.id.events_detail_collect));

		Activity category = AppRunner.openEntry(home, "收藏");
		// Counts are shown in parentheses per kind: one event, no news.
		assertEquals("(1)", text(category, R.id.txt_storeup_category_huodong));
		assertEquals("(0)", text(category, R.id.txt_storeup_category_news));
		ActivityController<StoreupListActivity> c = open(category, R.id.rlayout_storeup_category_huodong);
		assertEquals("活动收藏", text(c.get(), R.id.txt_head_white_rtxt_title));
		ListView list = c.get().findViewById(R.id.listview_storeup);
		assertEquals(1, list.getAdapter().getCount());
		list.performItemClick(null, 0, 0);
		Intent detail = shadowOf(c.get()).getNextStartedActivity();
		assertEquals(EventsDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("a2", detail.getStringExtra("aid"));

		deleteFirst(list);
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertEquals(0, list.getAdapter().getCount());
		// Pausing, stopping, restarting and resuming the list drives the refresh. Without the
		// looper idle that follows, the category count would not yet read zero.
		c.pause().stop().restart().resume(); // 回到列表时通知收藏界面刷新
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("(0)", text(category, R.id.txt_storeup_category_huodong));
	}

	@Test
	public void savedNewsIsListedAndDeleted() throws Exception {
		Activity home = AppRunner.startApp();
		News news = new News();
		news.setId("n1");
		news.setTitle("襄阳新闻");
		news.setSubtitle("摘要");
		news.setImages("暂无");
		news.setDate("2024-05-01");
		news.setTag3("1");
		new BDManager(home).insertNewsData(news);

		Activity category = AppRunner.openEntry(home, "收藏");
		assertEquals("(1)", text(category, R.id.txt_storeup_category_news));
		ActivityController<StoreupListActivity> c = open(category, R.id.rlayout_storeup_category_news);
		ListView list = c.get().findViewById(R.id.listview_storeup);
		list.performItemClick(null, 0, 0);
		Intent detail = shadowOf(c.get()).getNextStartedActivity();
		assertEquals(NewsDetailsActivity.class.getName(), detail.getComponent().getClassName());
		// A news item opens the news detail screen keyed by newsId, not by id.
		assertEquals("n1", detail.getStringExtra("newsId"));
		deleteFirst(list);
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertTrue(new BDManager(home).getNewsList().isEmpty());
	}

	@Test(expected = RuntimeException.class)
	public void listWithoutAKindIsRefused() throws Exception {
		AppRunner.startApp();
		Robolectric.buildActivity(StoreupListActivity.class).setup();
	}
}
