package com.privinex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.privinex.application.R;
import com.privinex.center.activity.CenterMainTest;
import com.privinex.center.activity.Login2Activity;
import com.privinex.center.enums.TaskType;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
	public static void submit(Activity a, int name, int password, int button, String n, String p) {
		((EditText) a.findViewById(name)).setText(n);
		((EditText) a.findViewById(password)).setText(p);
		a.findViewById(button).performClick();
	}

	@Test
	public void registerTaskOpensRegisterAndTheNewAccountLogsInAndUsesTheCentre() throws Exception {
		Activity center = CenterMainTest.openCenter("1003");
		Activity tasks = CenterMainTest.tap(center, R.id.txt_center_main_task);
		ListView list = tasks.findViewById(R.id.listView_task_list);
		AppRunner.waitFor(() -> list.getCount() == 4);
		list.performItemClick(null, 2, 2);// 注册账号(去完成)
		Activity register = AppRunner.startNext(tasks);
		assertTrue(register instanceof RegisterActivity);

		submit(register, R.id.edt_register_username, R.id.edt_register_password, R.id.btn_register, "xinren", "");
		assertEquals("用户名和密码不能为空", ShadowToast.getTextOfLatestToast());
		submit(register, R.id.edt_register_username, R.id.edt_register_password, R.id.btn_register, "xiaoming", "abc");
		AppRunner.waitFor(() -> "用户名已被注册".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(register.isFinishing());
		submit(register, R.id.edt_register_username, R.id.edt_register_password, R.id.btn_register, "xinren", "abc123");
		AppRunner.waitFor(() -> register.isFinishing());

		Activity login = Robolectric.buildActivity(Login2Activity.class, new Intent()).setup().get();
		submit(login, R.id.edt_username, R.id.edt_password, R.id.btn_login, "xinren", "abc123");
		AppRunner.waitFor(() -> login.isFinishing());
		assertTrue(PreferenceManager.getDefaultSharedPreferences(login).getString("user_id", "").startsWith("20"));

		// 新账号是个人中心的用户：显示已登录，今天的数据和签到
		Activity mine = AppRunner.openEntry(AppRunner.startApp(), "个人中心");
		TextView score = mine.findViewById(R.id.txt_center_main_score);
		AppRunner.waitFor(() -> score.length() > 0);
		assertEquals("xinren", ((TextView) mine.findViewById(R.id.txt_center_main_name)).getText().toString());
		assertEquals("积分：0", score.getText().toString());
		CenterMainTest.tap(mine, R.id.txt_center_main_signIn).findViewById(R.id.btn_sign_in).performClick();
		AppRunner.waitFor(() -> "签到成功，获得5积分".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void questionnaireListsTheServersQuestionnaires() throws Exception {
		AppRunner.startApp();
		// 新手任务"fristAsk"(tid 8)的界面
		Activity ask = (Activity) Robolectric.buildActivity(TaskType.getIntentClass(8), new Intent()).setup().get();
		ListView list = ask.findViewById(R.id.listView_wise_question);
		AppRunner.waitFor(() -> list.getCount() == 2);
		assertEquals("襄阳城市生活满意度调查", list.getAdapter().getItem(0));
	}

	@Test
	public void luckDrawPageLoadsWithThePrizes() throws Exception {
		AppRunner.startApp();
		// 新手任务"fristLuckdraw"(tid 9)的界面
		Activity draw = (Activity) Robolectric.buildActivity(TaskType.getIntentClass(9), new Intent()).setup().get();
		String url = shadowOf((WebView) draw.findViewById(R.id.webView_get_gift)).getLastLoadedUrl();
		HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
		assertEquals(200, page.getResponseCode());
		String html = new Scanner(page.getInputStream(), "UTF-8").useDelimiter("\\A").next();
		assertTrue(html.contains("抽奖") && html.contains("电影票一张"));
	}
}
