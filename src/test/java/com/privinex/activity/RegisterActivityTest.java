/*
 * Registers a new account from 个人中心, logs in with it and checks the logged-in centre, then works
 * through two of its new-user tasks. submit, registerAndLogIn and taskRow are shared helpers:
 * registerAndLogIn reopens 个人中心 through a fresh app start and waits for the score to load before
 * returning. Login leaves a user_id in the default SharedPreferences, which the reopened 个人中心
 * shows as the logged-in user.
 */
package com.privinex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.privinex.application.R;
import com.privinex.center.activity.CenterMainTest;
import com.privinex.center.activity.Login2Activity;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
	/**
	 * Fills the two fields and clicks, without waiting; each caller waits for the outcome it
	 * expects.
	 */
	public static void submit(Activity a, int name, int password, int button, String n, String p) {
		((EditText) a.findViewById(name)).setText(n);
		((EditText) a.findViewById(password)).setText(p);
		a.findViewById(button).performClick();
	}

	/** Registers this account from the home screen (个人中心 → 登录 → 注册), logs in with it and opens 个人中心 again. */
	public static Activity registerAndLogIn(String name) throws Exception {
		// Tapping the name field while logged out opens the login screen; the first test checks it
		// is Login2Activity.
		Activity login = CenterMainTest.tap(AppRunner.openEntry(AppRunner.startApp(), "个人中心"), R.id.txt_center_main_name);
		login.findViewById(R.id.btn_login_register).performClick();
		Activity register = AppRunner.startNext(login);
		submit(register, R.id.edt_register_username, R.id.edt_register_password, R.id.btn_register, name, "abc123");
		// The register screen finishes once the server accepts the account. The login screen stays
		// open beneath it, so the same instance then receives the login.
		AppRunner.waitFor(() -> register.isFinishing());
		submit(login, R.id.edt_username, R.id.edt_password, R.id.btn_login, name, "abc123");
		AppRunner.waitFor(() -> login.isFinishing());
		// A fresh app start reopens 个人中心 so it loads the account that just logged in. The score
		// text stays empty until that load is done.
		Activity center = AppRunner.openEntry(AppRunner.startApp(), "个人中心");
		AppRunner.waitFor(() -> ((TextView) center.findViewById(R.id.txt_center_main_score)).length() > 0);
		return center;
	}

	/** Taps the row of 任务 (new-user tasks) in 个人中心 and starts the screen it opens. */
	public static Activity taskRow(Activity center, int position) throws Exception {
		Activity tasks = CenterMainTest.tap(center, R.id.txt_center_main_task);
		ListView list = tasks.findViewById(R.id.listView_task_list);
		// The task list is complete at six rows. Positions used here: 2 for registration, 4 for
		// the questionnaire and 5 for the lucky draw.
		AppRunner.waitFor(() -> list.getCount() == 6);
		list.performItemClick(null, position, position);
		return AppRunner.startNext(tasks);
	}

	@Test
	public void theLoginScreenOpensRegisterAndTheNewAccountLogsInAndClaimsTheRegisterTask() throws Exception {
		Activity login = CenterMainTest.tap(AppRunner.openEntry(AppRunner.startApp(), "个人中心"), R.id.txt_center_main_name);
		assertTrue(login instanceof Login2Activity);
		login.findViewById(R.id.btn_login_register).performClick();
		Activity register = AppRunner.startNext(login);
		assertTrue(register instanceof RegisterActivity);

		// An empty password is rejected as the button is clicked, so no wait is needed.
		submit(register, R.id.edt_register_username, R.id.edt_register_password, R.id.btn_register, "xinren", "");
		assertEquals("用户名和密码不能为空", ShadowToast.getTextOfLatestToast());
		// "xiaoming" is already taken in the server's data; the rejection arrives asynchronously
		// and the screen stays open.
		submit(register, R.id.edt_register_username, R.id.edt_register_password, R.id.btn_register, "xiaoming", "abc");
		AppRunner.waitFor(() -> "用户名已被注册".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(register.isFinishing());
		submit(register, R.id.edt_register_username, R.id.edt_register_password, R.id.btn_register, "xinren", "abc123");
		AppRunner.waitFor(() -> register.isFinishing());
		assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
		submit(login, R.id.edt_username, R.id.edt_password, R.id.btn_login, "xinren", "abc123");
		AppRunner.waitFor(() -> login.isFinishing());
		// A new account's user_id starts with "20".
		assertTrue(PreferenceManager.getDefaultSharedPreferences(login).getString("user_id", "").startsWith("20"));

		// 新账号是个人中心的用户：显示已登录和积分，注册账号的任务可领取
		Activity mine = AppRunner.openEntry(AppRunner.startApp(), "个人中心");
		TextView score = mine.findViewById(R.id.txt_center_main_score);
		AppRunner.waitFor(() -> score.length() > 0);
		assertEquals("xinren", ((TextView) mine.findViewById(R.id.txt_center_main_name)).getText().toString());
		// A new account starts at 0 points; claiming the registration task then gives 50.
		assertEquals("积分：0", score.getText().toString());
		Activity tasks = CenterMainTest.tap(mine, R.id.txt_center_main_task);
		ListView list = tasks.findViewById(R.id.listView_task_list);
		AppRunner.waitFor(() -> list.getCount() == 6);
		list.performItemClick(null, 2, 2);// 注册账号
		AppRunner.waitFor(() -> "领取成功，获得50积分".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void questionnaireTaskListsTheServersQuestionnaires() throws Exception {
		Activity ask = taskRow(registerAndLogIn("wenjuan"), 4);// 参与问卷(tid 8)
		assertTrue(ask instanceof WiseQestionActivity);
		ListView list = ask.findViewById(R.id.listView_wise_question);
		AppRunner.waitFor(() -> list.getCount() == 2);
		assertEquals("襄阳城市生活满意度调查", list.getAdapter().getItem(0));
	}

	@Test
	public void luckDrawTaskLoadsThePageWithThePrizes() throws Exception {
		Activity draw = taskRow(registerAndLogIn("choujiang"), 5);// 参与抽奖(tid 9)
		assertTrue(draw instanceof WebGetGiftActivity);
		// The shadow WebView only records the URL it was asked to load, so the page is fetched
		// here over HTTP to check its content.
		String url = shadowOf((WebView) draw.findViewById(R.id.webView_get_gift)).getLastLoadedUrl();
		HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
		assertEquals(200, page.getResponseCode());
		// The "\\A" delimiter matches only the start of input, so next() returns the whole
		// response body as one token.
		String html = new Scanner(page.getInputStream(), "UTF-8").useDelimiter("\\A").next();
		assertTrue(html.contains("抽奖") && html.contains("电影票一张"));
	}
}
