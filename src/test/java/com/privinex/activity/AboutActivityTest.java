/*
 * Opens the about screen from the app's entry list and checks its version and title texts. Tapping
 * its icon five times opens the test menu, and the first item in that menu opens the test screen.
 */
package com.privinex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.pellatec.test.TestActivity;
import com.pellatec.widget.IPhoneStyleHeader;
import com.privinex.application.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
	@Test
	public void showsTheVersionAndFiveQuickTapsOpenTheTestMenu() throws Exception {
		Activity about = AppRunner.openEntry(AppRunner.startApp(), "关于我们");
		assertEquals("android版本:V1.0", ((TextView) about.findViewById(R.id.txt_versionName)).getText().toString());
		assertEquals("关于我们", ((TextView) about.findViewById(R.id.txt_head_activityTitle)).getText().toString());

		// Four taps are not enough, and no screen has been asked for yet.
		for (int i = 0; i < 4; i++) {
			about.findViewById(R.id.ic).performClick();
		}
		assertNull(shadowOf(about).getNextStartedActivity());
		// The fifth tap opens the test menu.
		about.findViewById(R.id.ic).performClick();
		Activity menu = AppRunner.startNext(about);
		assertEquals(TestPageList.class, menu.getClass());

		ListView list = menu.findViewById(android.R.id.list);
		// The first menu item opens TestActivity, which holds the view imageTextView1.
		list.performItemClick(null, 0, 0);
		Activity test = AppRunner.startNext(menu);
		assertEquals(TestActivity.class, test.getClass());
		assertNotNull(test.findViewById(R.id.imageTextView1));
	}
}
