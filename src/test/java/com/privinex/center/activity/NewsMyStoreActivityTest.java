package com.privinex.center.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ListView;

import com.privinex.application.R;

import build.privinex.DBManager.BuildDBManager;
import build.privinex.data.BuildEventsLookItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewsMyStoreActivityTest {
	@Test
	public void collectedHouseToursAreListedAndKeptForTheMap() throws Exception {
		Activity center = CenterMainTest.openCenter("1001");
		BuildEventsLookItem item = new BuildEventsLookItem("7", "周末看房团", "2025-06-08", "12", "东津新区两盘",
				"0", "1,2", "清河湾,东津府", "112.20,112.25", "32.01,32.03", "8000,9000", "0");
		new BuildDBManager(center).insertLookData(item);

		Activity store = CenterMainTest.tap(center, R.id.txt_center_main_store);
		ListView list = store.findViewById(android.R.id.list);
		assertEquals(1, list.getCount());
		assertEquals("周末看房团  2025-06-08", list.getAdapter().getItem(0));
		assertEquals("东津府", NewsMyStoreActivity.mList4.get(0).getmLookItem2List().get(1).getBuildTitle());
	}
}
