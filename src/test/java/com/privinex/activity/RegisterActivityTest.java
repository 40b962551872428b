package com.privinex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.ListView;

import com.privinex.application.R;
import com.privinex.center.activity.CenterMainTest;
import com.privinex.center.activity.Login2Activity;
import com.privinex.center.enums.TaskType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
	private static void submit(Activity a, int name, int password, int button, String n, String p) {
		((EditText) a.findViewById(name)).setText(n);
		((EditText) a.findViewById(password)).setText(p);
		a.findViewById(button).performClick();
	}

	@Test
	public void registerTaskOpensRegisterAndTheNewAccountLogsIn() throws Exception {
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
}
