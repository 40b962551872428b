/*
 * Tests the personal centre: its data after login, the screen each entry opens, and what a guest
 * may open. login writes the user id to default preferences and saves a UserInfo through
 * UserInfoManager. openCenter logs in before opening 个人中心 and waits for the score line, and tap
 * clicks a row and starts the screen it launched. The helpers are public and static, so other
 * tests can reuse them.
 */
package com.privinex.center.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.privinex.activity.AppRunner;
import com.privinex.application.R;
import com.privinex.center.domain.UserInfo;
import com.privinex.center.friendmsg.FriendMsgboxActivity;
import com.privinex.center.game.mathfrenzy.MathFrenzyStartActivity;
import com.privinex.utils.UserInfoManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CenterMainTest {
	/** Stores the user as Login2Activity does after a good login. */
	public static void login(Context context, String uid) {
		// commit writes synchronously, so the centre opened right after can see the id.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString("user_id", uid).commit();
		UserInfo userInfo = new UserInfo();
		userInfo.setId(uid);
		UserInfoManager.getInstance().saveUserInfo(userInfo, context);
	}

	/** Opens 个人中心 from the home screen as this user and waits for today's data. */
	public static Activity openCenter(String uid) throws Exception {
		Activity home = AppRunner.startApp();
		login(home, uid);
		Activity center = AppRunner.openEntry(home, "个人中心");
		TextView score = center.findViewById(R.id.txt_center_main_score);
		// Waiting for the 积分： prefix lets the test read the loaded name and score with no further
		// waits.
		AppRunner.waitFor(() -> score.getText().toString().startsWith("积分："));
		return center;
	}

	/** Taps a row of 个人中心 and starts the screen it opens. */
	public static Activity tap(Activity center, int id) throws Exception {
		center.findViewById(id).performClick();
		return AppRunner.startNext(center);
	}

	@Test
	public void showsTodaysDataAndOpensEachEntry() throws Exception {
		Activity center = openCenter("1004");
		assertEquals("丽丽", ((TextView) center.findViewById(R.id.txt_center_main_name)).getText().toString());
		assertEquals("积分：60", ((TextView) center.findViewById(R.id.txt_center_main_score)).getText().toString());
		assertEquals("签到", ((TextView) center.findViewById(R.id.txt_center_main_signIn)).getText().toString());
		// ids and screens are parallel arrays: the entry at index i must open screens[i], so keep
		// both the same length and order.
		int[] ids = { R.id.txt_center_main_signIn, R.id.txt_center_main_mall, R.id.txt_center_main_exchange,
				R.id.txt_center_main_points, R.id.txt_center_main_task, R.id.txt_center_main_friend, R.id.txt_center_main_msgbox,
				R.id.txt_center_main_store, R.id.txt_center_main_game };
		Class<?>[] screens = { SignInListActivity.class, NewPointsMallActivity.class,
				PointsMallChangeListActivity_new.class, PointsListActivity.class, TaskListActivity.class,
				FriendMsgboxActivity.class, MessageBoxActivity.class, NewsMyStoreActivity.class, MathFrenzyStartActivity.class };
		for (int i = 0; i < ids.length; i++) {
			center.findViewById(ids[i]).performClick();
			// getNextStartedActivity removes each intent as it is read, so every click is checked
			// only against its own launch.
			Intent next = shadowOf(center).getNextStartedActivity();
			assertEquals(screens[i].getName(), next.getComponent().getClassName());
		}
	}

	@Test
	public void withoutLoginOnlyTheGameAndMessageBoxOpenOthersAskToLogIn() throws Exception {
		Activity center = AppRunner.openEntry(AppRunner.startApp(), "个人中心");
		assertEquals("未登录，点击登录", ((TextView) center.findViewById(R.id.txt_center_main_name)).getText().toString());
		center.findViewById(R.id.txt_center_main_game).performClick();
		assertEquals(MathFrenzyStartActivity.class.getName(),
				shadowOf(center).getNextStartedActivity().getComponent().getClassName());

		center.findViewById(R.id.txt_center_main_mall).performClick();
		// As a guest, the mall tap starts nothing and raises a dialog instead.
		assertTrue(shadowOf(center).getNextStartedActivity() == null);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper lets the button's posted work run before the started activity is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Login2Activity.class.getName(), shadowOf(center).getNextStartedActivity().getComponent().getClassName());

		// Tapping the name line as a guest goes to the login screen.
		center.findViewById(R.id.txt_center_main_name).performClick();
		assertEquals(Login2Activity.class.getName(), shadowOf(center).getNextStartedActivity().getComponent().getClassName());
	}
}
