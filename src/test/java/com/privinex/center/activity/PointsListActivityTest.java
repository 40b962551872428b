/*
 * Opens the points history for user 1001 and walks every row. It checks the value colour against
 * the value's sign and the visibility of the timeline lines above and below each row. It also
 * checks that a loss row and a final +5 row are present.
 */
package com.privinex.center.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.privinex.activity.AppRunner;
import com.privinex.application.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PointsListActivityTest {
	@Test
	public void gainsAreRedLossesGreenOnATimeline() throws Exception {
		Activity center = CenterMainTest.openCenter("1001");
		Activity points = CenterMainTest.tap(center, R.id.txt_center_main_points);
		ListView list = points.findViewById(R.id.listView_center);
		AppRunner.waitFor(() -> list.getCount() >= 3);
		int last = list.getCount() - 1;
		boolean lossSeen = false;
		for (int i = 0; i <= last; i++) {
			View row = list.getAdapter().getView(i, null, list);
			TextView value = row.findViewById(R.id.txt_get_points_new);
			// The colour is picked from the sign of the text. A value starting with '-' must be
			// `credit_green` and any other value `credit_red`; for example, -30积分 is green and
			// +5积分 is red.
			int colour = points.getResources().getColor(value.getText().toString().startsWith("-")
					? R.color.credit_green : R.color.credit_red);
			assertEquals(colour, value.getCurrentTextColor());
			lossSeen |= value.getText().toString().equals("-30积分");
			// The top line is hidden only on row 0 and the bottom line only on the last row, so
			// the lines join into one timeline with open ends.
			assertEquals(i == 0 ? View.GONE : View.VISIBLE, row.findViewById(R.id.center_top_line).getVisibility());
			assertEquals(i == last ? View.GONE : View.VISIBLE, row.findViewById(R.id.item_center_line_down).getVisibility());
		}
		assertTrue(lossSeen);
		// Requiring both the -30 row and the +5 last row makes sure each colour branch is
		// exercised at least once.
		assertEquals("+5积分", ((TextView) list.getAdapter().getView(last, null, list)
				.findViewById(R.id.txt_get_points_new)).getText().toString());
	}
}
