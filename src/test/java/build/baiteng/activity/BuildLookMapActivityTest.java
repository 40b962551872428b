/*
 * Opens the viewing map from the first viewing row and checks it: there is one marker per
 * building, and tapping a marker opens that building's detail screen with its id.
 */
package build.baiteng.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ListView;

import com.privinex.activity.AppRunner;
import com.privinex.application.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BuildLookMapActivityTest {
	@Test
	public void viewingMapPinsEachBuildingAndOpensItsDetail() throws Exception {
		Activity events = BuildEventsActivityTest.openEvents();
		ListView look = events.findViewById(R.id.events_look_listview);
		// The row's second part opens the map, and the map intent carries the row index as
		// "index".
		look.getAdapter().getView(0, null, look).findViewById(R.id.item_events_look_part2).performClick();
		BuildLookMapActivity map = (BuildLookMapActivity) AppRunner.startNext(events);
		assertEquals(0, map.getIntent().getIntExtra("index", -1));
		assertEquals(2, map.mMarker.getAllItem().size());
		// Marker points hold degrees times one million as integers, so 32015500 stands for a
		// latitude of 32.0155.
		assertEquals(32015500, map.mMarker.getAllItem().get(1).getPoint().getLatitudeE6());

		// Tapping marker 1 starts the detail of that building, which carries "3" as its "lid".
		map.mMarker.onTap(1);
		Activity building = AppRunner.startNext(map);
		assertEquals(BuildNewHouseDetailsActivity.class, building.getClass());
		assertEquals("3", building.getIntent().getStringExtra("lid"));
	}
}
