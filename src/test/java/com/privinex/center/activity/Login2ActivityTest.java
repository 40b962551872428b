/*
 * Drives the login screen with Robolectric and checks what a submitted form leaves behind. Each
 * test reaches the screen by showing `Tools.dialog` on the home screen, clicking its positive
 * button and taking the activity that click started. It then fills the username and password
 * fields and clicks login. The first test checks the stored user id, the nickname and the login
 * state. The second checks the toasts and that the screen stays open.
 */
package com.privinex.center.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;

import com.privinex.activity.AppRunner;
import com.privinex.application.R;
import com.privinex.utils.CommonUtil;
import com.privinex.utils.Tools;
import com.privinex.utils.UserInfoManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Login2ActivityTest {
	/**
	 * Idling the main looper after the click lets posted work run, so the activity started by the
	 * positive button is queued before `AppRunner.startNext` takes it.
	 */
	private Activity openLogin() throws Exception {
		Activity home = AppRunner.startApp();
		Tools.dialog("评论", home);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return AppRunner.startNext(home);
	}

	/**
	 * Both fields are set before the click so the login handler reads them together; passing an
	 * empty string for either field is how the empty-input case is produced.
	 */
	private static void submit(Activity login, String name, String password) {
		((EditText) login.findViewById(R.id.edt_username)).setText(name);
		((EditText) login.findViewById(R.id.edt_password)).setText(password);
		login.findViewById(R.id.btn_login).performClick();
	}

	@Test
	public void loginSavesTheUserAndFinishes() throws Exception {
		Activity login = openLogin();
		assertFalse(CommonUtil.isLogin(login));
		submit(login, "xiaoming", "123456");
		// The stored id and nickname are only asserted after the screen starts finishing, which
		// marks the end of the login round trip.
		AppRunner.waitFor(() -> login.isFinishing());
		assertEquals("1001", PreferenceManager.getDefaultSharedPreferences(login).getString("user_id", ""));
		assertEquals("小明", UserInfoManager.getInstance().getUserInfo(login).getNickname());
		assertTrue(CommonUtil.isLogin(login));
	}

	@Test
	public void wrongPasswordOrEmptyFieldStays() throws Exception {
		Activity login = openLogin();
		// The empty password is refused without waiting, so its toast is asserted at once; the
		// wrong-password toast comes back later and has to be polled for.
		submit(login, "xiaoming", "");
		assertEquals("用户名和密码不能为空", ShadowToast.getTextOfLatestToast());
		submit(login, "xiaoming", "wrong");
		AppRunner.waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(login.isFinishing());
		assertFalse(CommonUtil.isLogin(login));
	}
}
