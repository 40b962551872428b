/*
 * From the job home screen, opens the personal screen behind btn_job_me and taps each of its rows.
 * Two rows only show toasts, two start the resume and saved-list screens, and one starts a records
 * screen that reports none. Feedback is refused with a toast while empty; once text is entered it
 * is sent, and the screen finishes with a thank-you toast. Back finishes the personal screen.
 */
package com.privinex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.privinex.application.R;
import com.privinex.job.FeedbackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Recrutit_about_meActivityTest {
	@Test
	public void entriesOpenTheirScreensAndFeedbackIsSent() throws Exception {
		Activity jobs = JobSearchActivityTest.openJobs();
		jobs.findViewById(R.id.btn_job_me).performClick();
		Activity me = AppRunner.startNext(jobs);
		me.findViewById(R.id.r3_r2).performClick();
		assertEquals("暂无面试邀请", ShadowToast.getTextOfLatestToast());
		me.findViewById(R.id.r3_r1).performClick();
		assertEquals(ResumCreateActivity.class.getName(), shadowOf(me).getNextStartedActivity().getComponent().getClassName());
		me.findViewById(R.id.r3_r4).performClick();
		assertEquals(StoreListActivity.class.getName(), shadowOf(me).getNextStartedActivity().getComponent().getClassName());
		me.findViewById(R.id.r3_r3).performClick();
		// Builds the records screen this row asks for; the no-records toast is checked only after
		// that build.
		AppRunner.startNext(me);
		assertEquals("暂无申请记录", ShadowToast.getTextOfLatestToast());

		me.findViewById(R.id.r4_r1).performClick();
		Activity feedback = AppRunner.startNext(me);
		assertTrue(feedback instanceof FeedbackActivity);
		feedback.findViewById(R.id.btn_feedback).performClick();
		AppRunner.waitFor(() -> "请输入反馈内容".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(feedback.isFinishing());
		((EditText) feedback.findViewById(R.id.edt_feedback)).setText("希望多些兼职");
		feedback.findViewById(R.id.btn_feedback).performClick();
		// Sending happens in the background, so the test waits for the feedback screen to finish.
		AppRunner.waitFor(() -> feedback.isFinishing());
		assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());

		me.findViewById(R.id.back).performClick();
		assertTrue(me.isFinishing());
	}
}
