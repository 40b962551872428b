/*
 * Drives the 求职 section: the job search form and its pickers, querying and the resulting list,
 * search history and its clearing, back navigation chosen by jump_mark, and the profession
 * picker's guard. openJobs waits until the background load has filled the database. openSearch
 * returns the ActivityController so tests can cycle the lifecycle. Picked values and history
 * appear on the form only after such a cycle, which is why each check of them follows one. pick
 * and text are also used by the other job tests.
 */
package com.privinex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.privinex.application.R;
import com.privinex.datamanager.BDManager;
import com.privinex.job.NewJobBottomActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class JobSearchActivityTest {
	/** Opens 求职 and waits until the industry, job, province and city lists are stored. */
	static Activity openJobs() throws Exception {
		Activity jobs = AppRunner.openEntry(AppRunner.startApp(), "求职");
		// Readiness is judged from the database rather than the UI: loading is done once the city
		// list under code "17" holds two rows. Each poll opens its own BDManager and closes it.
		AppRunner.waitFor(() -> {
			BDManager db = new BDManager(jobs);
			boolean loaded = db.getCitylist("17").size() == 2;
			db.closeDBObject();
			return loaded;
		});
		return jobs;
	}

	static ActivityController<JobSearchActivity> openSearch() throws Exception {
		Activity jobs = openJobs();
		jobs.findViewById(R.id.btn_job_search).performClick();
		// The search button finishes the job home screen and asks for JobSearchActivity, which is
		// then built with that same intent.
		assertTrue(jobs.isFinishing());
		Intent intent = shadowOf(jobs).getNextStartedActivity();
		return Robolectric.buildActivity(JobSearchActivity.class, intent).setup();
	}

	/** Starts the picker the screen asked for and taps the rows in turn. */
	static void pick(Activity from, int... rows) throws Exception {
		// The started screen must be a ListActivity or the cast throws. Several rows make a
		// multi-level choice: for example, pick(search, 0, 0) taps row 0 in the first list and row
		// 0 in the next, giving the work place 襄阳. The picker must finish after the last tap.
		ListActivity picker = (ListActivity) AppRunner.startNext(from);
		for (int row : rows) {
			picker.getListView().performItemClick(null, row, row);
		}
		assertTrue(picker.isFinishing());
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void pickersFillTheFormAndQueryOpensResultsAndHistory() throws Exception {
		ActivityController<JobSearchActivity> controller = openSearch();
		JobSearchActivity search = controller.get();
		search.findViewById(R.id.p_industry).performClick();
		pick(search, 0);
		search.findViewById(R.id.p_job_name).performClick();
		pick(search, 0);
		search.findViewById(R.id.p_work_place).performClick();
		// peekNextStartedActivity leaves the intent queued, so pick can still start the picker
		// that follows.
		assertEquals("search", shadowOf(search).peekNextStartedActivity().getStringExtra("mark"));
		pick(search, 0, 0);
		// Cycling from pause to resume lets the form show what the three pickers returned.
		controller.pause().stop().restart().start().resume();
		assertEquals("计算机/互联网", text(search, R.id.p_industry));
		assertEquals("软件工程师", text(search, R.id.p_job_name));
		assertEquals("襄阳", text(search, R.id.p_work_place));

		((EditText) search.findViewById(R.id.keyword_text)).setText("Java");
		search.findViewById(R.id.p_query_btn).performClick();
		Intent result = shadowOf(search).getNextStartedActivity();
		assertEquals(SearchResultActivity.class.getName(), result.getComponent().getClassName());
		// The query sends codes rather than labels: work type "1", job "101", industry "1" and
		// flag_mark "2".
		assertEquals("1", result.getStringExtra("work_type"));
		assertEquals("101", result.getStringExtra("job_name"));
		assertEquals("1", result.getStringExtra("industry_name"));
		assertEquals("2", result.getStringExtra("flag_mark"));
		ListActivity jobs = (ListActivity) Robolectric.buildActivity(SearchResultActivity.class, result).setup().get();
		// Results load in the background; the only match is the Java software engineer post.
		AppRunner.waitFor(() -> jobs.getListAdapter().getCount() == 1);
		assertTrue(jobs.getListAdapter().getItem(0).toString().startsWith("Java软件工程师"));

		// Another cycle shows the saved search: a count of 1 and a row joining keyword, industry
		// and job with spaces.
		controller.pause().stop().restart().start().resume();
		assertEquals("1", text(search, R.id.history_count));
		assertEquals("Java 计算机/互联网 软件工程师", text(search, R.id.p_search_history_1_txt));
		search.findViewById(R.id.p_search_history_1_txt).performClick();
		Intent again = shadowOf(search).getNextStartedActivity();
		assertEquals("Java", again.getStringExtra("key_word"));
		assertEquals("101", again.getStringExtra("job_name"));
		// Rerunning a history row sends the keyword and the job code, but no work_type extra.
		assertNull(again.getStringExtra("work_type"));
	}

	@Test
	public void cleanHistoryHidesTheRowsAndWorkTypeIsPartTime() throws Exception {
		ActivityController<JobSearchActivity> controller = openSearch();
		JobSearchActivity search = controller.get();
		search.findViewById(R.id.p_worktype_name).performClick();
		// Choosing item 1 of the work-type dialog sends work_type "2". With nothing else chosen,
		// the history row reads "搜索所有职位".
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		search.findViewById(R.id.p_query_btn).performClick();
		assertEquals("2", shadowOf(search).getNextStartedActivity().getStringExtra("work_type"));
		controller.pause().stop().restart().start().resume();
		assertEquals("搜索所有职位", text(search, R.id.p_search_history_1_txt));
		assertEquals(View.VISIBLE, search.findViewById(R.id.ico_clean_history).getVisibility());

		search.findViewById(R.id.ico_clean_history).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the work posted by the confirm button before checking that the history row is
		// hidden and the count is empty.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, search.findViewById(R.id.p_search_hstory_1).getVisibility());
		assertEquals("", text(search, R.id.history_count));
	}

	@Test
	public void backReopensTheJobHomeOnlyForMarkOne() throws Exception {
		JobSearchActivity search = openSearch().get();
		search.findViewById(R.id.back).performClick();
		assertTrue(search.isFinishing());
		assertEquals(NewJobBottomActivity.class.getName(),
				shadowOf(search).getNextStartedActivity().getComponent().getClassName());

		// jump_mark "2" makes back finish without starting anything. An empty jump_mark makes back
		// do neither.
		Intent intent = new Intent().putExtra("jump_mark", "2");
		JobSearchActivity second = Robolectric.buildActivity(JobSearchActivity.class, intent).setup().get();
		second.onBackPressed();
		assertTrue(second.isFinishing());
		assertNull(shadowOf(second).getNextStartedActivity());

		second = Robolectric.buildActivity(JobSearchActivity.class, new Intent().putExtra("jump_mark", "")).setup().get();
		second.onBackPressed();
		assertFalse(second.isFinishing());
	}

	@Test
	public void professionNeedsAnIndustryFirst() throws Exception {
		// Starts the app so its server and data are in place. ProfessionActivity built with no
		// industry chosen finishes at once and shows a toast.
		AppRunner.startApp();
		Activity profession = Robolectric.buildActivity(ProfessionActivity.class).setup().get();
		assertTrue(profession.isFinishing());
		assertEquals("请先选择行业", ShadowToast.getTextOfLatestToast());
	}
}
