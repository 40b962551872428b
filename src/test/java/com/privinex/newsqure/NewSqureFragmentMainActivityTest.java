package com.privinex.newsqure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.TextView;

import com.privinex.activity.AppRunner;
import com.privinex.application.R;
import com.privinex.square.EventsDetailActivity;
import com.privinex.square.UserInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class NewSqureFragmentMainActivityTest {
	private static ListView page(Activity square, int index) {
		return (ListView) ((NewSqureFragmentMainActivity) square).mFms.get(index).getView()
				.findViewById(R.id.square_list);
	}

	@Test
	public void pagesListActivitiesAndPeopleAndOpenThem() throws Exception {
		Activity home = AppRunner.startApp();
		PreferenceManager.getDefaultSharedPreferences(home).edit().putString("user_id", "1001").commit();
		Activity square = AppRunner.openEntry(home, "广场");
		AppRunner.waitFor(() -> page(square, 0).getAdapter() != null && page(square, 1).getAdapter() != null);
		ListView activities = page(square, 0);
		assertEquals(3, activities.getAdapter().getCount());
		activities.performItemClick(null, 0, 0);
		Activity detail = AppRunner.startNext(square);
		assertEquals(EventsDetailActivity.class, detail.getClass());
		AppRunner.waitFor(() -> "汉江夜跑".equals(((TextView) detail.findViewById(R.id.events_detail_title)).getText().toString()));
		assertEquals("2人同去此活动", ((TextView) detail.findViewById(R.id.events_detail_people)).getText().toString());

		// 找朋友：不含自己，点入对方资料
		ListView people = page(square, 1);
		for (int i = 0; i < people.getAdapter().getCount(); i++) {
			people.performItemClick(null, i, i);
			Intent intent = shadowOf(square).getNextStartedActivity();
			assertEquals(UserInfoActivity.class.getName(), intent.getComponent().getClassName());
			assertTrue(!"1001".equals(intent.getStringExtra("id")));
		}
	}

	@Test
	public void mineAsksForLoginFirst() throws Exception {
		Activity square = AppRunner.openEntry(AppRunner.startApp(), "广场");
		square.findViewById(R.id.newsqure_mine).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("您还未登陆,登陆后可查看资料,是否确定登陆", shadowOf(dialog).getMessage().toString());

		PreferenceManager.getDefaultSharedPreferences(square).edit().putString("user_id", "1001").commit();
		square.findViewById(R.id.newsqure_mine).performClick();
		Intent intent = shadowOf(square).getNextStartedActivity();
		assertEquals(UserInfoActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("1001", intent.getStringExtra("id"));
	}
}
