/*
 * Checks that the real-estate home's four tabs, in TAGS order, start the news, new-house, rental
 * and second-hand screens, and that it opens on the news tab.
 */
package build.baiteng.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TabHost;

import com.privinex.activity.AppRunner;
import com.privinex.application.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BuildingHomeActivityTest {
	@Test
	public void fourTabsHoldNewsNewHousesRentalsAndSecondHandHouses() throws Exception {
		BuildingHomeActivity home = (BuildingHomeActivity) AppRunner.openEntry(AppRunner.startApp(), "房产");
		TabHost tabs = home.findViewById(R.id.tabhost);
		Class<?>[] screens = { BuildingNewsActivity.class, BuildNewHouseActivity.class, BuildRentActivity.class,
				BuildSecondHandHousingActivity.class };
		for (int i = 0; i < 4; i++) {
			// Compares class names, because the tab intents only name their component and the tab
			// screens are not started here.
			assertEquals(screens[i].getName(), BuildRunner.tabIntent(tabs, BuildRunner.TAGS[i]).getComponent().getClassName());
		}
		// The news tab is the one selected when the home opens.
		assertEquals("news", tabs.getCurrentTabTag());
	}
}
