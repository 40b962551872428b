/*
 * Opens the nearby map from a building's detail. The first marker is the building itself. Choosing
 * a category searches near the building and adds a marker for each place found. If a category
 * finds nothing, the user gets a toast.
 */
package build.baiteng.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.baidu.mapapi.map.OverlayItem;
import com.privinex.activity.AppRunner;
import com.privinex.application.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BuildNearByMapActivityTest {
	@Test
	public void nearbyCategoriesMarkThePlacesAroundTheBuilding() throws Exception {
		Activity detail = BuildNewHouseDetailsActivityTest.openDetail();
		BuildNearByMapActivity map = (BuildNearByMapActivity) BuildRunner.tap(detail, R.id.house_nearby);
		List<OverlayItem> marks = map.mMarker.getAllItem();
		// The expected value is computed with the same (int) truncation of degrees times 1E6 that
		// E6 points use.
		assertEquals((int) (32.0425 * 1E6), marks.get(0).getPoint().getLatitudeE6());
		assertEquals((int) (112.1360 * 1E6), marks.get(0).getPoint().getLongitudeE6());

		// 500米内的公交站：长虹路口
		map.findViewById(R.id.bus).performClick();
		// The bus category adds a single stop, so the list grows from one marker (the building) to
		// two.
		AppRunner.waitFor(() -> marks.size() == 2);
		assertEquals("长虹路口", map.mPOIList.get(0).name);
		// The new marker sits exactly on the point of the first search result.
		assertEquals(map.mPOIList.get(0).pt, marks.get(1).getPoint());

		// The hospital category finds nothing near the building, so no marker is added and a toast
		// reports it.
		map.findViewById(R.id.hospital).performClick();
		AppRunner.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("很遗憾，没有搜索到相关地点", ShadowToast.getTextOfLatestToast());
	}
}
