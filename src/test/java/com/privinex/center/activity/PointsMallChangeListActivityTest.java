/*
 * Robolectric tests for the points-mall exchange lists, reached either through the mall screen's
 * right header button or through the centre's exchange entry. Most tests open the centre for user
 * 1001 through CenterMainTest, find a tab's list with tab(), then poll with AppRunner.waitFor
 * until footer and row counts show a load has landed. Row arithmetic treats position 0 as the
 * pull-down header and the last position as the load-more footer while one is attached, so data
 * rows are count minus 2 with a footer and count minus 1 without.
 */
package com.privinex.center.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.privinex.activity.AppRunner;
import com.privinex.application.R;
import com.privinex.center.domain.PointsMallData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PointsMallChangeListActivityTest {
	/** The RefreshListView of a tab (its first row is the pull-down header), found by the page's place. */
	private static ListView tab(Activity list, int index) {
		ViewPager pager = list.findViewById(R.id.viewPager_pointsMall);
		// Runs queued main-looper work first so the pager's pages exist and are laid out before
		// their positions are read.
		shadowOf(Looper.getMainLooper()).idle();
		for (int i = 0; i < pager.getChildCount(); i++) {
			View page = pager.getChildAt(i);
			// Child order in a ViewPager need not follow page order, so a page is matched by its
			// left edge: in a 480-pixel-wide pager, tab 1 is the child whose left is 480.
			if (page.getLeft() == index * pager.getWidth()) {
				return page.findViewById(R.id.listView_pointsMall);
			}
		}
		throw new AssertionError("no page " + index);
	}

	@Test
	public void oldListPagesByFifteenAndOpensTheExchangeCode() throws Exception {
		Activity center = CenterMainTest.openCenter("1001");
		Activity mall = CenterMainTest.tap(center, R.id.txt_center_main_mall);
		mall.findViewById(R.id.txt_head_white_rtxt_right).performClick();
		Activity list = AppRunner.startNext(mall);
		assertEquals(PointsMallChangeListActivity.class, list.getClass());
		ListView rows = tab(list, 0);
		// A count above 2 means at least one data row besides header and footer, so the first page
		// has arrived.
		AppRunner.waitFor(() -> rows.getFooterViewsCount() == 1 && rows.getCount() > 2);
		assertEquals(15, rows.getCount() - 2);
		// With the header at 0 and 15 rows at 1 to 15, the footer sits at position 16.
		View footer = rows.getAdapter().getView(16, null, rows);
		assertEquals("点击加载更多数据", ((TextView) footer.findViewById(R.id.head_tipsTextView)).getText().toString());
		View row = rows.getAdapter().getView(1, null, rows);
		assertEquals("查看兑换码", ((TextView) row.findViewById(R.id.txt_check)).getText().toString());
		assertTrue(((TextView) row.findViewById(R.id.txt_points)).getText().toString().startsWith("总价："));

		footer.performClick();
		// The footer is removed only after the last page, so its absence marks the end of loading;
		// subtracting 1 then removes just the header.
		AppRunner.waitFor(() -> rows.getFooterViewsCount() == 0);
		assertTrue(rows.getCount() - 1 > 15);

		rows.performItemClick(null, 1, 1);
		Intent intent = shadowOf(list).getNextStartedActivity();
		// Position 1 is the first data item because position 0 is the header, matching the row
		// clicked above.
		PointsMallData first = (PointsMallData) rows.getAdapter().getItem(1);
		assertEquals(first.getId(), intent.getStringExtra("id"));
		assertEquals(first.getUpid(), intent.getStringExtra("upid"));
		// The started intent is only recorded, not launched, so the detail screen is built from it
		// by hand.
		Activity detail = Robolectric.buildActivity(ExchangeDetailsActivity.class, intent).setup().get();
		TextView code = detail.findViewById(R.id.txt_exchange_details_code);
		AppRunner.waitFor(() -> code.length() > 0);
		assertTrue(code.getText().toString().startsWith("兑换码：XY"));
		assertEquals(first.getTitle(), ((TextView) detail.findViewById(R.id.txt_exchange_details_name)).getText().toString());
	}

	@Test
	public void newListShowsBadgesAndTheSecondTabLoadsWhenChosen() throws Exception {
		Activity center = CenterMainTest.openCenter("1001");
		Activity list = CenterMainTest.tap(center, R.id.txt_center_main_exchange);
		ListView none = tab(list, 0);
		AppRunner.waitFor(() -> none.getCount() > 2);
		int expired = 0;
		// Starts at 1 to skip the header and stops before any footer, so only data rows are
		// checked.
		for (int i = 1; i < none.getCount() - none.getFooterViewsCount(); i++) {
			ImageView badge = none.getAdapter().getView(i, null, none).findViewById(R.id.img_isGuoqiDuihuan);
			if (badge.getVisibility() == View.VISIBLE) {
				assertEquals(R.drawable.ic_change_yiguoqi, shadowOf(badge.getDrawable()).getCreatedFromResId());
				expired++;
			}
		}
		assertEquals(2, expired);

		list.findViewById(R.id.txt_has_exchange).performClick();
		ListView has = tab(list, 1);
		// 底部的"加载更多"一开始就在(隐藏)，全部加载完才去掉
		AppRunner.waitFor(() -> has.getFooterViewsCount() == 0);
		assertEquals(2, has.getCount() - 1);
		View row = has.getAdapter().getView(1, null, has);
		assertEquals(R.drawable.ic_change_yiduihuan,
				shadowOf(((ImageView) row.findViewById(R.id.img_isGuoqiDuihuan)).getDrawable()).getCreatedFromResId());
		assertTrue(((TextView) row.findViewById(R.id.txt_time)).getText().toString().startsWith("有效期至："));

		has.performItemClick(null, 1, 1);
		Activity detail = AppRunner.startNext(list);
		TextView code = detail.findViewById(R.id.txt_exchange_details_code);
		AppRunner.waitFor(() -> code.length() > 0);
		assertTrue(code.getText().toString().matches("已于.*兑换"));
	}

	/** Asks tab 0 for its next page and shows tab 1 before that reply is handled. */
	private static void loadMoreThenSwitchTabs(Activity list) throws Exception {
		ListView none = tab(list, 0);
		AppRunner.waitFor(() -> none.getFooterViewsCount() == 1 && none.getCount() > 2);
		// The last position is the footer; clicking it asks tab 0 for its next page.
		none.getAdapter().getView(none.getCount() - 1, null, none).performClick();
		list.findViewById(R.id.txt_has_exchange).performClick();
		ListView has = tab(list, 1);
		// Both footers gone means tab 0 reached its end and tab 1 finished loading; tab 0 then
		// holds more than 15 rows while tab 1 still holds exactly its 2, so the late page landed
		// in the tab that asked for it.
		AppRunner.waitFor(() -> none.getFooterViewsCount() == 0 && has.getFooterViewsCount() == 0);
		assertTrue(none.getCount() - 1 > 15);
		assertEquals(2, has.getCount() - 1);
	}

	@Test
	public void aPageThatArrivesAfterTheTabChangedStaysWithItsTab() throws Exception {
		Activity center = CenterMainTest.openCenter("1001");
		Activity mall = CenterMainTest.tap(center, R.id.txt_center_main_mall);
		mall.findViewById(R.id.txt_head_white_rtxt_right).performClick();
		loadMoreThenSwitchTabs(AppRunner.startNext(mall));
		// The same race is checked on the list opened from the centre's exchange entry.
		loadMoreThenSwitchTabs(CenterMainTest.tap(center, R.id.txt_center_main_exchange));
	}

	@Test
	public void withoutAUserTheServerRefusesAndTheListStaysEmpty() throws Exception {
		Activity home = AppRunner.startApp();
		// Launched straight from the home screen, skipping openCenter, so no user is set.
		home.startActivity(new Intent(home, PointsMallChangeListActivity_new.class));
		Activity list = AppRunner.startNext(home);
		AppRunner.waitFor(() -> "参数不完整".equals(ShadowToast.getTextOfLatestToast()));
		// A count of 1 is the header alone: no data rows and no footer.
		assertEquals(1, tab(list, 0).getCount());
	}
}
