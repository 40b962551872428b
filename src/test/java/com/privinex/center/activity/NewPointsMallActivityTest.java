/*
 * Opens the points mall from the user centre for user 1003 and checks paging and the hand-off to
 * the gift detail. The first page shows ten gifts plus a footer, and clicking the footer loads the
 * rest. Tapping a gift then starts `PointsNewDetailActivity` with the user's points as an extra
 * and the tapped gift in its static field.
 */
package com.privinex.center.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.privinex.activity.AppRunner;
import com.privinex.application.R;
import com.privinex.center.domain.Gift;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewPointsMallActivityTest {
	@Test
	public void giftsComeTenAPageAndATapOpensTheDetailWithMyPoints() throws Exception {
		Activity center = CenterMainTest.openCenter("1003");
		Activity mall = CenterMainTest.tap(center, R.id.txt_center_main_mall);
		ListView list = mall.findViewById(R.id.listView_new_points_mall);
		TextView points = mall.findViewById(R.id.txt_new_points_mall_points);
		// The gifts and the points text load separately, so the wait covers both. The count minus
		// the one footer row gives the 10 gift rows.
		AppRunner.waitFor(() -> list.getFooterViewsCount() == 1 && points.length() > 0);
		assertEquals(10, list.getCount() - 1);
		assertEquals("我的积分：100", points.getText().toString());

		// Position 10 is the footer. After clicking it the footer disappears and 12 gifts are
		// shown, so the second page held 2.
		list.getAdapter().getView(10, null, list).performClick();
		AppRunner.waitFor(() -> list.getFooterViewsCount() == 0);
		assertEquals(12, list.getCount());

		list.performItemClick(null, 2, 2);
		Intent detail = shadowOf(mall).getNextStartedActivity();
		assertEquals(PointsNewDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(100, detail.getIntExtra("points", 0));
		// `assertSame` checks that the detail screen receives the adapter's own item through the
		// static field, not an equal object.
		assertSame(list.getAdapter().getItem(2), PointsNewDetailActivity.gift);
		assertEquals("咖啡一杯", ((Gift) list.getAdapter().getItem(2)).getName());
	}
}
