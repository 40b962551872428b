/*
 * Robolectric tests of the city-guide screens: the tabbed home list, a ranking list with its item
 * summary, and the full-screen image pager. Content loads asynchronously, so the helpers poll
 * until a list holds the expected number of rows and then build row views straight from the
 * adapter to read their text.
 */
package com.privinex.citysearch.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.privinex.activity.AppRunner;
import com.privinex.application.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CitySearchActivityTest {
	/**
	 * Builds a row view without a recycled view, so its text reflects the adapter's data at call
	 * time.
	 */
	static String rowText(ListView list, int row, int id) {
		return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
	}

	/**
	 * Looks the list up again on each poll because the view or its adapter may not exist yet;
	 * returns the list once the count matches.
	 */
	static ListView waitForRows(Activity activity, int rows) throws Exception {
		AppRunner.waitFor(() -> {
			ListView list = activity.findViewById(R.id.list_citysearch);
			return list != null && list.getAdapter() != null && list.getAdapter().getCount() == rows;
		});
		return activity.findViewById(R.id.list_citysearch);
	}

	@Test
	public void eachTabListsItsCategory() throws Exception {
		Activity home = AppRunner.openEntry(AppRunner.startApp(), "城觅");
		ListView food = waitForRows(home, 2);
		assertEquals("襄阳牛肉面人气榜", rowText(food, 0, R.id.R2_r1_txt1));
		assertEquals("2014-05-12 星期一", rowText(food, 0, R.id.R2_r1_txt2));

		// Each tab click swaps the list content, and waiting for the new row count confirms the
		// switch before anything is read.
		home.findViewById(R.id.txt_tab_relaxation).performClick();
		assertEquals("周末汉江边休闲", rowText(waitForRows(home, 1), 0, R.id.R2_r1_txt1));

		home.findViewById(R.id.txt_tab_stores).performClick();
		ListView stores = waitForRows(home, 2);
		assertEquals("北街文创小店", rowText(stores, 0, R.id.txt_item_citysearch_stores_title));
		assertEquals("襄城区北街32号", rowText(stores, 0, R.id.txt_item_citysearch_stores_info));
		// Position 1 with a null view opens the second store's detail screen, whose title is then
		// awaited.
		stores.performItemClick(null, 1, 1);
		Activity details = AppRunner.startNext(home);
		AppRunner.waitFor(() -> "汉水书局".equals(((TextView) details.findViewById(R.id.txt_title)).getText().toString()));
	}

	@Test
	public void rankingOpensItsListAndAnItemItsSummary() throws Exception {
		Activity home = AppRunner.openEntry(AppRunner.startApp(), "城觅");
		ListView food = waitForRows(home, 2);
		// The first ranking row's image starts the list screen with the ranking id and tab title
		// as extras.
		food.getAdapter().getView(0, null, food).findViewById(R.id.R2_image1).performClick();
		Intent intent = shadowOf(home).peekNextStartedActivity();
		assertEquals("1", intent.getStringExtra("rid"));
		assertEquals("美食", intent.getStringExtra("activityTitle"));
		Activity list = AppRunner.startNext(home);
		assertEquals("襄阳牛肉面人气榜", ((TextView) list.findViewById(R.id.txt_name)).getText().toString());
		ListView items = waitForRows(list, 2);
		assertEquals("牛杂面也值得一试", rowText(items, 1, R.id.R2_r1_txt1));
		assertEquals("樊城区人民路66号", rowText(items, 1, R.id.R2_r1_txt2));

		// Position 1 opens the summary of the second entry, with its like count and collect label.
		items.performItemClick(null, 1, 1);
		Activity details = AppRunner.startNext(list);
		AppRunner.waitFor(() -> "牛杂面也值得一试".equals(((TextView) details.findViewById(R.id.txt_name)).getText().toString()));
		assertEquals("5人赞", ((TextView) details.findViewById(R.id.txt_likeNum)).getText().toString());
		assertEquals("收藏", ((TextView) details.findViewById(R.id.txt_collect)).getText().toString());
	}

	@Test
	public void fullScreenImagesStartAtTheGivenPosition() throws Exception {
		// Three paths with position 1 give the label 2/3, because the label counts from 1.
		Intent intent = new Intent().putExtra("imageUrls", new String[] { "/sdcard/a.jpg", "/sdcard/b.jpg", "/sdcard/c.jpg" })
				.putExtra("position", 1).putExtra("bj", "local");
		Activity screen = Robolectric.buildActivity(CitySearchLandscapeFullScreenActivity.class, intent).setup().get();
		TextView index = screen.findViewById(R.id.txt_index);
		assertEquals("2/3", index.getText().toString());
		((ViewPager) screen.findViewById(R.id.viewpager_fullscreen)).setCurrentItem(2);
		// Idling the main looper runs the page-change work queued by setCurrentItem, so the label
		// becomes 3/3.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("3/3", index.getText().toString());
	}
}
