/*
 * Checks the news tab: its list and gallery load, a story opens in the detail screen, and a story
 * that has been read shows a grey title. The second test checks that each entry button opens its
 * screen.
 */
package build.baiteng.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Color;
import android.widget.Gallery;
import android.widget.ListView;
import android.widget.TextView;

import com.privinex.activity.AppRunner;
import com.privinex.application.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BuildingNewsActivityTest {
	@Test
	public void newsOpensItsDetailAndTheReadTitleTurnsGrey() throws Exception {
		Activity news = BuildRunner.tab(0);
		ListView list = news.findViewById(R.id.news_listview);
		// The news rows load after the screen is set up, so the test waits for both before reading
		// them.
		AppRunner.waitFor(() -> list.getAdapter().getCount() == 2);
		assertEquals(2, ((Gallery) news.findViewById(R.id.news_gallery)).getAdapter().getCount());
		assertEquals("东津新区规划公布", BuildRunner.text(list.getAdapter().getView(1, null, list), R.id.news_title));

		// Opens the second story, whose title was just checked in the list.
		Activity detail = BuildRunner.tapRow(news, R.id.news_listview, 1);
		// The story body arrives after the detail screen starts, so the test polls until it is not
		// empty.
		AppRunner.waitFor(() -> !BuildRunner.text(detail, R.id.news_detail_content).isEmpty());
		assertEquals("东津新区规划公布", BuildRunner.text(detail, R.id.news_detail_title));
		assertEquals("东津新区规划公布，将新建两所学校和一座医院。", BuildRunner.text(detail, R.id.news_detail_content));
		// The row is rendered again after the detail has been opened, so it picks up the read mark
		// and its grey title colour.
		TextView read = list.getAdapter().getView(1, null, list).findViewById(R.id.news_title);
		assertEquals(Color.parseColor("#868789"), read.getCurrentTextColor());
	}

	@Test
	public void entriesOpenDealsEvaluationsEventsAndSearch() throws Exception {
		Activity news = BuildRunner.tab(0);
		// Every tap is made on the same news screen, and each one starts the next screen that was
		// asked for and checks its class.
		assertEquals(BuildDealsActivity.class, BuildRunner.tap(news, R.id.news_deals).getClass());
		assertEquals(BuildEstateEvaluationListActivity.class, BuildRunner.tap(news, R.id.news_evaluation).getClass());
		assertEquals(BuildEventsActivity.class, BuildRunner.tap(news, R.id.news_events).getClass());
		assertEquals(BuildSearchActivity.class, BuildRunner.tap(news, R.id.news_search).getClass());
	}
}
