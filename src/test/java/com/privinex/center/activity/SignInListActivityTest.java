/*
 * Signs user 1002 in from the user centre. It checks the toast, the button state and the new +5
 * record, and that a second sign-in the same day is refused. It also checks that a newly opened
 * centre shows 5 more points and the signed-in label.
 */
package com.privinex.center.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.privinex.activity.AppRunner;
import com.privinex.application.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignInListActivityTest {
	@Test
	public void signingInOnceADayAddsPointsAndARecord() throws Exception {
		Activity center = CenterMainTest.openCenter("1002");
		String score = ((TextView) center.findViewById(R.id.txt_center_main_score)).getText().toString();
		// The score text is the prefix 积分： followed by N; cutting the prefix off gives N, so
		// 积分：120 gives 120, the base for the +5 check.
		int points = Integer.parseInt(score.substring("积分：".length()));
		Activity signIn = CenterMainTest.tap(center, R.id.txt_center_main_signIn);
		ListView list = signIn.findViewById(R.id.listView_sign_in);
		Button button = signIn.findViewById(R.id.btn_sign_in);
		// The record list must start empty and hold exactly the new record after the click, so
		// this user must not have signed in before the test.
		assertEquals(0, list.getCount());

		button.performClick();
		AppRunner.waitFor(() -> list.getCount() == 1);
		assertEquals("签到成功，获得5积分", ShadowToast.getTextOfLatestToast());
		assertEquals("已签到", button.getText().toString());
		assertFalse(button.isEnabled());
		assertEquals("+5积分", ((TextView) list.getAdapter().getView(0, null, list)
				.findViewById(R.id.txt_get_points_new)).getText().toString());

		// The repeat attempt goes through a newly opened sign-in screen, and its refusal toast is
		// polled for.
		Activity again = CenterMainTest.tap(center, R.id.txt_center_main_signIn);
		again.findViewById(R.id.btn_sign_in).performClick();
		AppRunner.waitFor(() -> "今天已经签到过了".equals(ShadowToast.getTextOfLatestToast()));

		// A newly opened centre has to reflect the stored result: the score from before plus 5,
		// and the sign-in entry relabelled.
		Activity later = CenterMainTest.openCenter("1002");
		assertEquals("积分：" + (points + 5), ((TextView) later.findViewById(R.id.txt_center_main_score)).getText().toString());
		assertEquals("已签到", ((TextView) later.findViewById(R.id.txt_center_main_signIn)).getText().toString());
	}
}
