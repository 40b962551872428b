/*
 * Inserts two collected house tours through `BuildDBManager` and opens the store screen from the
 * user centre. It checks that both tours are listed and that a row shows its collected mark and
 * hides its third part. It then checks that tapping the row's second part opens
 * `BuildLookMapActivity` with a single pin for that tour.
 */
package com.privinex.center.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.privinex.activity.AppRunner;
import com.privinex.application.R;

import build.baiteng.activity.BuildLookMapActivity;
import build.privinex.DBManager.BuildDBManager;
import build.privinex.data.BuildEventsLookItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewsMyStoreActivityTest {
	@Test
	public void collectedHouseToursAreListedAndOpenTheirMap() throws Exception {
		Activity center = CenterMainTest.openCenter("1001");
		BuildDBManager db = new BuildDBManager(center);
		// Several arguments are parallel comma-separated lists that must line up. Tour 7 has two
		// ids, two names and two entries in each coordinate list; tour 8 has one of each.
		db.insertLookData(new BuildEventsLookItem("7", "周末看房团", "2025-06-08", "12", "东津新区两盘",
				"0", "1,2", "清河湾,东津府", "112.20,112.25", "32.01,32.03", "8000,9000", "0"));
		db.insertLookData(new BuildEventsLookItem("8", "樊城看房团", "2025-06-15", "6", "樊城一盘",
				"0", "3", "汉江湾", "112.15", "32.06", "7000", "0"));

		Activity store = CenterMainTest.tap(center, R.id.txt_center_main_store);
		ListView list = store.findViewById(android.R.id.list);
		assertEquals(2, list.getCount());
		// Row 1 holds 樊城看房团, the second tour inserted.
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("樊城看房团", ((TextView) row.findViewById(R.id.item_events_look_title)).getText().toString());
		assertEquals(View.VISIBLE, row.findViewById(R.id.item_events_look_soucang).getVisibility());
		assertEquals(View.GONE, row.findViewById(R.id.item_events_look_part3).getVisibility());

		row.findViewById(R.id.item_events_look_part2).performClick();
		Activity map = AppRunner.startNext(store);
		assertEquals(BuildLookMapActivity.class, map.getClass());
		// The map is told by `isShouSuo` and `index` which collected tour to show; index 1 matches
		// the tapped row.
		assertTrue(map.getIntent().getBooleanExtra("isShouSuo", false));
		assertEquals(1, map.getIntent().getIntExtra("index", -1));
		MapView mapView = map.findViewById(R.id.mapview);
		ItemizedOverlay<?> pins = (ItemizedOverlay<?>) mapView.getOverlays().get(0);
		assertEquals(1, pins.getAllItem().size());
		// Latitude 32.06 in E6 form is 32.06 × 1,000,000 = 32060000, so the single pin comes from
		// tour 8's coordinates.
		assertEquals(32060000, pins.getAllItem().get(0).getPoint().getLatitudeE6());
	}
}
