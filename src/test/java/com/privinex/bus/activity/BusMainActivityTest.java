/*
 * Tests the bus map feature: line search, place search, transfer planning between two places, and
 * the screens that draw a result on the map. Screens are either reached with tap, which clicks a
 * view and starts what it launched, or built directly from hand-made extras. search types a key,
 * presses the search icon and returns the result list. overlay casts the map's first overlay to
 * the expected type, so a wrong overlay kind fails with a ClassCastException.
 */
package com.privinex.bus.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.RouteOverlay;
import com.baidu.mapapi.map.TransitOverlay;
import com.baidu.mapapi.search.MKPoiInfo;
import com.privinex.activity.AppRunner;
import com.privinex.application.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BusMainActivityTest {
	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	static Activity tap(Activity home, int id) throws Exception {
		home.findViewById(id).performClick();
		return AppRunner.startNext(home);
	}

	/** Types into the search screen and waits for the list or a toast. */
	static ListView search(Activity search, String key) throws Exception {
		((TextView) search.findViewById(R.id.et_input)).setText(key);
		search.findViewById(R.id.img_search).performClick();
		ListView list = search.findViewById(R.id.lv_bus_search);
		// Ends on either outcome, results or a toast, so the failure cases use it too; a toast
		// left from an earlier step would also end the wait, so the failure test resets toasts
		// between its searches.
		AppRunner.waitFor(() -> list.getAdapter().getCount() > 0 || ShadowToast.getTextOfLatestToast() != null);
		return list;
	}

	static <T> T overlay(Activity main, Class<T> type) {
		// Only overlay 0 is checked, and the cast itself acts as the assertion.
		return type.cast(((MapView) main.findViewById(R.id.bus_mapview)).getOverlays().get(0));
	}

	@Test
	public void aLineFoundByNumberIsShownWithItsStops() throws Exception {
		Activity main = AppRunner.openEntry(AppRunner.startApp(), "公交地图");
		Activity search = tap(main, R.id.btn_bus_line);
		assertEquals("请输入公交线路", ((TextView) search.findViewById(R.id.et_input)).getHint().toString());
		ListView list = search(search, "1");
		assertEquals(2, list.getAdapter().getCount());
		// Position 1 holds the same line in the opposite direction; position 0 is the one opened
		// below.
		assertEquals("1路(古隆中-襄阳火车站)", ((MKPoiInfo) list.getAdapter().getItem(1)).name);

		list.performItemClick(null, 0, 0);
		// peekNextStartedActivity leaves the intent queued, so startNext can still start it.
		assertEquals("1路", shadowOf(search).peekNextStartedActivity().getStringExtra("name"));
		Activity line = AppRunner.startNext(search);
		AppRunner.waitFor(() -> text(line, R.id.txt_info).length() > 0);
		assertEquals("1路(襄阳火车站-古隆中)", text(line, R.id.txt_title));
		// The info line gives the stop count, six here, and joins the stops with arrows.
		assertEquals("共6站：襄阳火车站 → 人民广场 → 长虹路口 → 汉江大桥 → 襄城北街 → 古隆中", text(line, R.id.txt_info));
		overlay(line, RouteOverlay.class);
	}

	@Test
	public void aPlaceIsMarkedAndTransferFromAChosenStartIsPlanned() throws Exception {
		// Extra search 1 gives the place search here, while the failure test uses 0 for a line
		// search.
		Activity search = Robolectric.buildActivity(BusSearchActivity.class, new Intent().putExtra("search", 1)).setup().get();
		ListView list = search(search, "古隆中");
		assertEquals(1, list.getAdapter().getCount());
		list.performItemClick(null, 0, 0);
		Activity place = AppRunner.startNext(search);
		assertEquals("古隆中景区", text(place, R.id.txt_title));
		assertEquals(View.VISIBLE, place.findViewById(R.id.linear_place).getVisibility());
		overlay(place, ItemizedOverlay.class);

		Activity change = tap(place, R.id.btn_to_here);
		assertEquals("古隆中景区", text(change, R.id.edit_end));
		((TextView) change.findViewById(R.id.edit_start)).setText("火车站");
		change.findViewById(R.id.img_transfer_search).performClick();
		// The request is kept so the select screen's result can be handed back to the transfer
		// screen by receiveResult.
		Intent request = shadowOf(change).peekNextStartedActivityForResult().intent;
		Activity select = AppRunner.startNext(change);
		assertEquals("选择起点", text(select, R.id.txt_title));
		ListView places = select.findViewById(R.id.listview_select_place);
		AppRunner.waitFor(() -> places.getAdapter().getCount() > 0);
		assertEquals("襄阳火车站", ((MKPoiInfo) places.getAdapter().getItem(0)).name);
		places.performItemClick(null, 0, 0);
		// Picking a place ends the select screen with result code 3000.
		assertEquals(3000, shadowOf(select).getResultCode());

		// Delivering that result back is what starts the search result screen.
		shadowOf(change).receiveResult(request, 3000, shadowOf(select).getResultIntent());
		Activity result = AppRunner.startNext(change);
		assertEquals("襄阳火车站", text(result, R.id.txt_start));
		assertEquals("古隆中景区", text(result, R.id.txt_end));
		ListView plans = result.findViewById(R.id.listview_busline_search_result);
		AppRunner.waitFor(() -> plans.getAdapter().getCount() > 0);
		TextView content = plans.getAdapter().getView(0, null, plans).findViewById(R.id.txt_content);
		assertEquals("1. 1路", content.getText().toString());
	}

	@Test
	public void aChosenPlanWithATransferIsShownStepByStep() throws Exception {
		// the extras BusChangeActivity passes: set 1 the known place, set 2 the chosen one
		Activity result = Robolectric.buildActivity(BusLineSearchResultActivity.class, new Intent()
				.putExtra("name1", "古隆中景区").putExtra("lat1", 31997200).putExtra("lot1", 112070500)
				.putExtra("name2", "襄阳东站").putExtra("lat2", 32045800).putExtra("lot2", 112206200)
				.putExtra("place_type", 0)).setup().get();
		ListView plans = result.findViewById(R.id.listview_busline_search_result);
		AppRunner.waitFor(() -> plans.getAdapter().getCount() > 0);
		// Plans are numbered from 1, and a plan with a transfer joins its line names with an
		// arrow.
		assertEquals("1. 1路→2路", ((TextView) plans.getAdapter().getView(0, null, plans)
				.findViewById(R.id.txt_content)).getText().toString());

		plans.performItemClick(null, 0, 0);
		Activity main = AppRunner.startNext(result);
		assertEquals("古隆中景区 → 襄阳东站", text(main, R.id.txt_title));
		AppRunner.waitFor(() -> text(main, R.id.txt_info).length() > 0);
		String info = text(main, R.id.txt_info);
		// Each leg names its line, stop count and alighting stop; only the prefix is checked, so
		// the total after 全程约 is left open.
		assertTrue(info, info.startsWith("1路→2路\n乘坐1路，经过3站，到达长虹路口\n乘坐2路，经过4站，到达襄阳东站\n全程约"));
		overlay(main, TransitOverlay.class);
	}

	@Test
	public void transferSuggestsPlacesAsTypedAndSearchesBetweenThePickedOnes() throws Exception {
		Activity transfer = tap(AppRunner.openEntry(AppRunner.startApp(), "公交地图"), R.id.btn_bus_transfer);
		ListView list = transfer.findViewById(R.id.listview_transfer);
		// Each pair holds the typed text and the suggestion expected first for it.
		String[][] picks = { { "火车站", "襄阳火车站" }, { "东站", "襄阳东站" } };
		int[] boxes = { R.id.edit_start, R.id.edit_end };
		for (int i = 0; i < 2; i++) {
			final String name = picks[i][1];
			// Focus is moved first, so the pick at position 0 fills this box; the end box ends up
			// with the station's name and address.
			transfer.findViewById(boxes[i]).requestFocus();
			((TextView) transfer.findViewById(boxes[i])).setText(picks[i][0]);
			AppRunner.waitFor(() -> list.getAdapter().getCount() > 0
					&& name.equals(((MKPoiInfo) list.getAdapter().getItem(0)).name));
			list.performItemClick(null, 0, 0);
		}
		assertEquals("襄阳东站(东津新区东津大道)", text(transfer, R.id.edit_end));

		transfer.findViewById(R.id.img_transfer_search).performClick();
		// The result screen is started only after the search settles, so the test waits for the
		// intent instead of reading it at once.
		AppRunner.waitFor(() -> shadowOf(transfer).peekNextStartedActivity() != null);
		Activity result = AppRunner.startNext(transfer);
		assertEquals("襄阳火车站", text(result, R.id.txt_start));
		ListView plans = result.findViewById(R.id.listview_busline_search_result);
		AppRunner.waitFor(() -> plans.getAdapter().getCount() > 0);
		assertEquals("1. 11路→2路", ((TextView) plans.getAdapter().getView(0, null, plans)
				.findViewById(R.id.txt_content)).getText().toString());
		// a pick fills its box, whose watcher searches again a second later: let that land in this test
		Thread.sleep(1200);
		// Idling after the sleep runs that delayed search on the main looper now, rather than
		// letting it reach the next test.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void wrongOrUnknownInputIsToldAndNothingIsSearched() throws Exception {
		Activity search = Robolectric.buildActivity(BusSearchActivity.class, new Intent().putExtra("search", 0)).setup().get();
		search(search, "abc");
		assertEquals("请输入正确的公交线路,例如:1、13、532", ShadowToast.getTextOfLatestToast());
		// Malformed input is rejected before the loading indicator is shown.
		assertTrue(search.findViewById(R.id.linear_loading).getVisibility() != View.VISIBLE);
		ShadowToast.reset();
		search(search, "99");
		assertEquals("抱歉，未找到结果~~", ShadowToast.getTextOfLatestToast());

		Activity change = Robolectric.buildActivity(BusChangeActivity.class, new Intent().putExtra("local_lat", 31997200)
				.putExtra("local_lot", 112070500).putExtra("local_name", "古隆中景区").putExtra("place_type", 0)).setup().get();
		assertEquals("古隆中景区", text(change, R.id.edit_start));
		change.findViewById(R.id.img_transfer_search).performClick();
		assertEquals("请输入终点", ShadowToast.getTextOfLatestToast());
		((TextView) change.findViewById(R.id.edit_end)).setText("鼓楼");
		// After the swap the unresolved 鼓楼 is the start, and it goes to the select screen with
		// place_type 1.
		change.findViewById(R.id.img_transform).performClick();
		change.findViewById(R.id.img_transfer_search).performClick();
		Intent select = shadowOf(change).getNextStartedActivity();
		assertEquals(1, select.getIntExtra("place_type", -1));
		assertEquals("鼓楼", select.getStringExtra("local_name"));

		// a start with no stop within walking distance
		Activity result = Robolectric.buildActivity(BusLineSearchResultActivity.class, new Intent()
				.putExtra("name1", "远处").putExtra("lat1", 30000000).putExtra("lot1", 110000000)
				.putExtra("name2", "襄阳东站").putExtra("lat2", 32045800).putExtra("lot2", 112206200)).setup().get();
		// No plan is found, so a toast is shown and the adapter stays empty.
		AppRunner.waitFor(() -> "抱歉，未找到公交结果~~".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, ((ListView) result.findViewById(R.id.listview_busline_search_result)).getAdapter().getCount());
	}
}
