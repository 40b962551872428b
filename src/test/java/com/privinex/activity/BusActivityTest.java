/*
 * Drives the 公交 entry of the home screen under Robolectric: the four tabs, station and line
 * search, search history, the line and station screens with their favourites, the favourites tab,
 * and transit search. Every expected string comes from the data the app reads after
 * StubServer.start, and favourites live in the BDManager database. openTab starts the app, opens
 * 公交 and builds whichever activity the chosen tab spec's content intent names. search types a
 * keyword, clicks search and waits until either a toast or a list adapter appears; text reads one
 * column of a freshly built row.
 */
package com.privinex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.privinex.application.R;
import com.privinex.data.BusLineInfo;
import com.privinex.datamanager.BDManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BusActivityTest {
	/**
	 * Tab tags in tab order, indexed by openTab: station, line, transit and favourites, matching
	 * the screens array in the first test.
	 */
	static final String[] TABS = { "news", "fact", "special", "activity" };

	/** Opens "公交" on the home screen and starts the content of one of its tabs. */
	static Activity openTab(int index) throws Exception {
		Activity bus = AppRunner.openEntry(AppRunner.startApp(), "公交");
		ShadowTabHost tabs = Shadow.extract(bus.findViewById(R.id.tabhost));
		// Extracting the shadow of the spec gives access to the Intent the tab would start as its
		// content.
		ShadowTabHost.ShadowTabSpec spec = Shadow.extract(tabs.getSpecByTag(TABS[index]));
		Intent intent = spec.getContentAsIntent();
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class), intent).setup().get();
	}

	static String text(Activity screen, ListView list, int position, int id) {
		// Passing null as convertView makes the adapter build a new row, so a column can be read
		// without the ListView laying out its children.
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
	}

	static ListView search(Activity screen, String keyword) throws Exception {
		((TextView) screen.findViewById(R.id.one_edit)).setText(keyword);
		screen.findViewById(R.id.searchButton).performClick();
		ListView list = screen.findViewById(R.id.one_listView);
		// The wait ends on either outcome: a toast for empty or unknown input, or an adapter set
		// once a worker thread finishes. The latest toast stays set across calls, so an older
		// toast would end this wait at once unless ShadowToast.reset runs first.
		AppRunner.waitFor(() -> ShadowToast.getTextOfLatestToast() != null || list.getAdapter() != null);
		return list;
	}

	@Test
	public void busHasTheFourTabsInOrderAndHomeBackFinishes() throws Exception {
		Activity bus = AppRunner.openEntry(AppRunner.startApp(), "公交");
		ShadowTabHost tabs = Shadow.extract(bus.findViewById(R.id.tabhost));
		Class<?>[] screens = { BusStationActivity.class, BusLineActivity.class, BusTransitActivity.class, BusCollectActivity.class };
		for (int i = 0; i < TABS.length; i++) {
			ShadowTabHost.ShadowTabSpec spec = Shadow.extract(tabs.getSpecByTag(TABS[i]));
			assertEquals(screens[i].getName(), spec.getContentAsIntent().getComponent().getClassName());
		}
		// The home-back button finishes the 公交 screen itself.
		bus.findViewById(R.id.homeback).performClick();
		assertTrue(bus.isFinishing());
	}

	@Test
	public void stationSearchListsTheStationAndOpensItsLines() throws Exception {
		Activity station = openTab(0);
		ListView list = search(station, "人民");
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("人民广场", text(station, list, 0, R.id.z_text1));
		assertEquals("位于人民广场", text(station, list, 0, R.id.z_text2));
		// The third column shows the first line through the station followed by "--> 更多车次".
		assertEquals("1路(襄阳火车站-古隆中)--> 更多车次", text(station, list, 0, R.id.z_text3));

		list.performItemClick(null, 0, 0);
		// Tapping the row asks for a station detail screen, which lists the two lines that stop at
		// 人民广场.
		Activity detail = AppRunner.startNext(station);
		ListView lines = detail.findViewById(R.id.bus_z_inlistView);
		assertEquals(2, lines.getAdapter().getCount());
		assertEquals("1路(襄阳火车站-古隆中)", lines.getAdapter().getItem(0));
		assertEquals("2路(长虹路口-襄阳东站)", lines.getAdapter().getItem(1));
	}

	@Test
	public void historyListsTheNewestSearchFirstAndEmptyOrUnknownInputIsTold() throws Exception {
		Activity station = openTab(0);
		search(station, "");
		// An empty keyword is rejected as soon as the button is clicked.
		assertEquals("输入框不能为空！", ShadowToast.getTextOfLatestToast());
		// Clears the old toast so the next wait does not end on it and the next assertion reads
		// the new message.
		ShadowToast.reset();
		search(station, "火星");
		assertEquals("无此站点！", ShadowToast.getTextOfLatestToast());

		((TextView) station.findViewById(R.id.one_edit)).setText("");
		// With an empty input field, the history button opens a dialog listing earlier searches
		// with the newest first: "火星" was searched last, so it is item 0.
		station.findViewById(R.id.bus_zhan_history_btn).performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("火星", dialog.getListView().getAdapter().getItem(0));
		assertEquals("noting", dialog.getListView().getAdapter().getItem(2));
		// Choosing a history item copies it back into the input field.
		shadowOf(dialog).clickOnItem(0);
		assertEquals("火星", ((TextView) station.findViewById(R.id.one_edit)).getText().toString());
	}

	@Test
	public void lineSearchShowsOneRowALineAndOpensItsStations() throws Exception {
		Activity line = openTab(1);
		// The keyword "1" matches a single line. Its row splits "1路(襄阳火车站-古隆中)" into a name column
		// and a terminals column.
		ListView list = search(line, "1");
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("1路", text(line, list, 0, R.id.z_text1));
		assertEquals("襄阳火车站-古隆中", text(line, list, 0, R.id.z_text2));
		list.performItemClick(null, 0, 0);
		// The line screen is asked for with the full line label as its "name" extra.
		assertEquals("1路(襄阳火车站-古隆中)", shadowOf(line).getNextStartedActivity().getStringExtra("name"));
	}

	@Test
	public void lineDetailListsTheStopsTogglesTheFavouriteAndOpensAStation() throws Exception {
		// Builds the line detail screen directly with the extra the line tab would send, bypassing
		// the tabs.
		Activity detail = Robolectric.buildActivity(BusLinequeryActivity.class,
				new Intent().putExtra("name", "1路(襄阳火车站-古隆中)")).setup().get();
		ListView stops = detail.findViewById(R.id.bus_x_inlistView);
		// Stops load in the background, so the test waits for the adapter. The next assertion
		// checks that no error toast was shown on the way.
		AppRunner.waitFor(() -> stops.getAdapter() != null);
		assertNull(ShadowToast.getTextOfLatestToast());
		assertEquals(6, stops.getAdapter().getCount());
		assertEquals("长虹路口", stops.getAdapter().getItem(2));

		// The collect button toggles: the first click stores the line and the second removes it.
		// The stored row keeps "1" without 路 as LineName and the stop list in List.toString form.
		detail.findViewById(R.id.line_collectbtn).performClick();
		assertEquals("收藏成功！", ShadowToast.getTextOfLatestToast());
		BusLineInfo saved = new BDManager(detail).query().get(0);
		assertEquals("1", saved.LineName);
		assertEquals("[襄阳火车站, 人民广场, 长虹路口, 汉江大桥, 襄城北街, 古隆中]", saved.Station);
		detail.findViewById(R.id.line_collectbtn).performClick();
		assertEquals("收藏取消！", ShadowToast.getTextOfLatestToast());
		assertEquals(0, new BDManager(detail).query().size());

		// Tapping a stop looks up its lines off the main thread before starting
		// BusStationInActivity. line_names joins both directions of every line through 长虹路口 with
		// ';'.
		stops.performItemClick(null, 2, 2);
		AppRunner.waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
		Intent next = shadowOf(detail).getNextStartedActivity();
		assertEquals(BusStationInActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("长虹路口", next.getStringExtra("name"));
		assertEquals("1路(襄阳火车站-古隆中);1路(古隆中-襄阳火车站);2路(长虹路口-襄阳东站);2路(襄阳东站-长虹路口)",
				next.getStringExtra("line_names"));
	}

	@Test
	public void aSavedStationIsListedInFavouritesWithAllItsLinesAndALongPressDeletesIt() throws Exception {
		// The extras follow the same shape that the line detail screen sends.
		Activity station = Robolectric.buildActivity(BusStationInActivity.class, new Intent().putExtra("name", "人民广场")
				.putExtra("line_names", "1路(襄阳火车站-古隆中);1路(古隆中-襄阳火车站);2路(长虹路口-襄阳东站);2路(襄阳东站-长虹路口)"))
				.setup().get();
		assertEquals("位于人民广场", ((TextView) station.findViewById(R.id.text_stationlocation)).getText().toString());
		station.findViewById(R.id.station_collectBtn).performClick();
		assertEquals("收藏成功！", ShadowToast.getTextOfLatestToast());
		// Adds a line favourite straight through BDManager, so the favourites tab has exactly one
		// line row and one station row.
		new BDManager(station).InsertData(new BusLineInfo("2", "(长虹路口-襄阳东站)", "[长虹路口]"));

		// openTab starts the app again, but the database written above is still there within this
		// test.
		Activity favourites = openTab(3);
		android.view.ViewGroup lines = favourites.findViewById(R.id.RelativeLayoutone);
		android.view.ViewGroup stations = favourites.findViewById(R.id.RelativeLayouttwo);
		// LineName "2" is shown as "2路" and is sent as the "name" extra when the row is tapped.
		assertEquals("2路", ((TextView) lines.getChildAt(0).findViewById(R.id.text_collect)).getText().toString());
		lines.getChildAt(0).performClick();
		assertEquals("2路", shadowOf(favourites).getNextStartedActivity().getStringExtra("name"));

		stations.getChildAt(0).performClick();
		Activity reopened = AppRunner.startNext(favourites);
		assertEquals(2, ((ListView) reopened.findViewById(R.id.bus_z_inlistView)).getAdapter().getCount());

		// performLongClick returns true only if a listener handled the press; that listener opens
		// the delete confirmation.
		assertTrue(stations.getChildAt(0).performLongClick());
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the work posted to the main looper by the confirm button before the toast and row
		// counts are checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());
		assertEquals(0, stations.getChildCount());
		// Only the station row is removed; the line row stays.
		assertEquals(1, lines.getChildCount());
	}

	@Test
	public void transitTabSwapsThePlacesAndListsTheRidesOfTheLatestSearch() throws Exception {
		Activity transit = openTab(2);
		((TextView) transit.findViewById(R.id.text1)).setText("襄阳火车站");
		((TextView) transit.findViewById(R.id.text2)).setText("檀溪路");
		// button1 swaps the two places, so text1 now holds what was typed into text2.
		transit.findViewById(R.id.button1).performClick();
		assertEquals("檀溪路", ((TextView) transit.findViewById(R.id.text1)).getText().toString());
		ListView list = transit.findViewById(R.id.one_listView);
		transit.findViewById(R.id.button2).performClick();
		AppRunner.waitFor(() -> list.getAdapter() != null);
		// Each result row reads line(terminals)：stops through which the ride passes, separated by
		// ';'.
		assertEquals("11路(鼓楼-襄阳火车站)：汉江大桥;市中心医院;襄阳火车站", list.getAdapter().getItem(0).toString());
		int rows = list.getAdapter().getCount();
		// Keeps the first adapter so the wait can detect its replacement. An equal row count
		// afterwards shows that a repeated search replaces the list rather than adding to it.
		Object first = list.getAdapter();
		transit.findViewById(R.id.button2).performClick();
		AppRunner.waitFor(() -> list.getAdapter() != first);
		assertEquals(rows, list.getAdapter().getCount());
	}
}
