/*
 * Opens resume search from the job home screen and checks that searching with no industry or
 * profession only shows a toast. It then picks industry row 1 and profession row 0, giving 厨师, and
 * chooses gender item 0. The query intent carries gender and degree codes, and the result list
 * built from it holds a single match.
 */
package com.privinex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Intent;

import com.privinex.application.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ResumeSearchActivityTest {
	@Test
	public void searchSendsTheChosenIndustryProfessionAndCodesAndListsMatchingResumes() throws Exception {
		Activity jobs = JobSearchActivityTest.openJobs();
		jobs.findViewById(R.id.btn_job_resume).performClick();
		ActivityController<ResumeSearchActivity> controller = Robolectric.buildActivity(ResumeSearchActivity.class,
				shadowOf(jobs).getNextStartedActivity()).setup();
		ResumeSearchActivity search = controller.get();
		search.findViewById(R.id.btn_resume_search).performClick();
		assertEquals("请选择行业或职位", ShadowToast.getTextOfLatestToast());

		search.findViewById(R.id.industry).performClick();
		// Industry row 1 leads the profession picker to offer 厨师 at row 0, as the later assertion
		// on the profession field shows.
		JobSearchActivityTest.pick(search, 1);
		search.findViewById(R.id.perfession).performClick();
		JobSearchActivityTest.pick(search, 0);
		// Pausing and resuming lets the form show the picked values.
		controller.pause().resume();
		assertEquals("厨师", JobSearchActivityTest.text(search, R.id.perfession));
		// 男 also matches a software engineer: only the industry and profession leave him out
		search.findViewById(R.id.gender).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		search.findViewById(R.id.btn_resume_search).performClick();
		Intent intent = shadowOf(search).getNextStartedActivity();
		// Gender item 0 is sent as 1. Degree was never chosen and is sent as 0, not the -1
		// fallback used here for a missing extra.
		assertEquals(1, intent.getIntExtra("gender", -1));
		assertEquals(0, intent.getIntExtra("degree", -1));
		ListActivity found = (ListActivity) Robolectric.buildActivity(SearchResumeResultActivity.class, intent).setup().get();
		// Results load in the background. The one match starts with the person's name and then the
		// profession, separated by two spaces.
		AppRunner.waitFor(() -> found.getListAdapter() != null);
		assertEquals(1, found.getListAdapter().getCount());
		assertTrue(found.getListAdapter().getItem(0).toString().startsWith("张强  厨师"));
	}
}
