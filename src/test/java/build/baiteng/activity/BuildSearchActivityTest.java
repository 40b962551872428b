/*
 * Runs the building search from the new-house tab. Each search starts a result screen that lists
 * the matching buildings and adds the search text to a history list, newest first. A text already
 * contained in an earlier entry is not added again. The search screen is built with an
 * ActivityController so it can be paused and resumed between searches. The history is read only
 * after that resume. The tests also cover the no-match toast, searching again from a history row,
 * clearing the history and blank input.
 */
package build.baiteng.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import com.privinex.activity.AppRunner;
import com.privinex.application.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BuildSearchActivityTest {
	/** Searches for the text and comes back to the search screen, as the user does. */
	private static Activity search(ActivityController<BuildSearchActivity> screen, String text) throws Exception {
		((EditText) screen.get().findViewById(R.id.searchAutoCompleteTextView)).setText(text);
		// Starts the result screen and returns it, which leaves the search screen behind it.
		Activity result = BuildRunner.tap(screen.get(), R.id.search_search);
		// Pausing and resuming the search screen is done before each later history check, so the
		// history list reflects the search just made.
		screen.pause().resume();
		return result;
	}

	@Test
	public void searchListsTheMatchingBuildingsAndKeepsTheHistoryNewestFirst() throws Exception {
		Activity newHouse = BuildRunner.tab(1);
		newHouse.findViewById(R.id.newhouse_search).performClick();
		// Builds the search screen from the intent the new-house tab's search button asked for, so
		// it gets the same extras.
		ActivityController<BuildSearchActivity> screen = Robolectric.buildActivity(BuildSearchActivity.class,
				shadowOf(newHouse).getNextStartedActivity()).setup();
		Activity result = search(screen, "汉江");
		// The result screen gets the search text as "searchStr".
		assertEquals("汉江", result.getIntent().getStringExtra("searchStr"));
		ListView found = result.findViewById(R.id.newhouse_listview);
		// Only one building matches "汉江", and it arrives after a delay.
		AppRunner.waitFor(() -> found.getAdapter().getCount() == 1);
		assertEquals("汉江名城", BuildRunner.text(found.getAdapter().getView(0, null, found), R.id.newHouseBusiness_buildingName));
		assertEquals(BuildNewHouseDetailsActivity.class, BuildRunner.tapRow(result, R.id.newhouse_listview, 0).getClass());

		search(screen, "不存在的楼盘");
		// A search with no match still starts a result screen, which shows the no-match toast.
		AppRunner.waitFor(() -> "没有找到相关楼盘".equals(ShadowToast.getTextOfLatestToast()));
		// "汉" 包含在已有的 "汉江" 中，不再记入历史
		search(screen, "汉");
		ListView history = screen.get().findViewById(R.id.listViewSearch);
		// Only two entries are kept: "汉" adds nothing, and the no-match search is the newest.
		assertEquals(2, history.getAdapter().getCount());
		assertEquals("不存在的楼盘", history.getAdapter().getItem(0));
		assertEquals("汉江", history.getAdapter().getItem(1));

		// Tapping a history row searches that entry again.
		assertEquals("汉江", BuildRunner.tapRow(screen.get(), R.id.listViewSearch, 1).getIntent().getStringExtra("searchStr"));
		screen.get().findViewById(R.id.clear_history).performClick();
		// Clearing the history empties the same adapter the screen already shows.
		assertEquals(0, history.getAdapter().getCount());
		((EditText) screen.get().findViewById(R.id.searchAutoCompleteTextView)).setText(" ");
		// Input of only a space counts as empty and gets the prompt toast.
		screen.get().findViewById(R.id.search_search).performClick();
		assertEquals("请输入查询楼盘", ShadowToast.getTextOfLatestToast());
	}
}
