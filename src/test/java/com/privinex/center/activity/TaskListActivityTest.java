/*
 * Opens the task screen from the user centre and checks the three states of the new-user tasks.
 * The state is read from the drawable each row's action image was created from. The first test
 * starts an unfinished task, claims a claimable one, and switches to the daily and activity tabs.
 * The second registers a new user, claims the sign-up points, and redeems a 30-point gift through
 * the mall. After that, the first-exchange task must turn claimable and pay 20.
 */
package com.privinex.center.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.privinex.activity.AppRunner;
import com.privinex.activity.RegisterActivityTest;
import com.privinex.application.R;
import com.privinex.center.adapter.DailyTaskAdapter;
import com.privinex.center.adapter.TaskHomeAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TaskListActivityTest {
	/**
	 * `task_go_finish`, `task_get_points` and `task_over_finish` stand for not done, claimable and
	 * claimed; the row is built again on each call, so the result always reflects the current
	 * data.
	 */
	private static int button(ListView list, int position) {
		ImageView image = list.getAdapter().getView(position, null, list).findViewById(R.id.btn_item_tasklist_gofinish);
		return shadowOf(image.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void newTasksAreClaimedOnceDailyAndActivityTasksShowOnTheirTabs() throws Exception {
		Activity center = CenterMainTest.openCenter("1001");
		Activity tasks = CenterMainTest.tap(center, R.id.txt_center_main_task);
		ListView list = tasks.findViewById(R.id.listView_task_list);
		// Six new-user tasks are expected. Row 0 has no score label, and row 1 shows +20.
		AppRunner.waitFor(() -> list.getCount() == 6);
		View signIn = list.getAdapter().getView(0, null, list);
		assertEquals(View.GONE, signIn.findViewById(R.id.txt_item_tasklist_score).getVisibility());
		assertEquals("+20", ((TextView) list.getAdapter().getView(1, null, list)
				.findViewById(R.id.txt_item_tasklist_score)).getText().toString());
		assertEquals(R.drawable.task_go_finish, button(list, 0));
		assertEquals(R.drawable.task_get_points, button(list, 1));
		assertEquals(R.drawable.task_over_finish, button(list, 2));

		list.performItemClick(null, 0, 0);// 去完成：打开任务的界面
		// An unfinished row starts its task's screen instead of claiming anything.
		assertEquals(SignInListActivity.class.getName(), shadowOf(tasks).getNextStartedActivity().getComponent().getClassName());
		// Claiming row 1 turns its image to `task_over_finish` and toasts 20 points, matching its
		// +20 label.
		list.performItemClick(null, 1, 1);
		AppRunner.waitFor(() -> button(list, 1) == R.drawable.task_over_finish);
		assertEquals("领取成功，获得20积分", ShadowToast.getTextOfLatestToast());

		tasks.findViewById(R.id.txt_task_list_daily).performClick();
		// The wait checks the adapter type as well as the count, because the previous adapter
		// could also hold 2 rows.
		AppRunner.waitFor(() -> list.getAdapter() instanceof DailyTaskAdapter && list.getCount() == 2);
		View convert = list.getAdapter().getView(1, null, list);
		assertEquals("奖励：0积分", ((TextView) convert.findViewById(R.id.txt_task_reward)).getText().toString());
		// 今天兑换过礼品(其他用例)时进度是1/1，按钮为已完成
		String progress = ((TextView) convert.findViewById(R.id.txt_task_progress)).getText().toString();
		assertEquals(progress.equals("进度：1/1") ? "已完成" : "未完成",
				((TextView) convert.findViewById(R.id.txt_task_status)).getText().toString());

		tasks.findViewById(R.id.txt_task_list_activity).performClick();
		// The activity tab uses `TaskHomeAdapter`, again checked by type before its first title is
		// read.
		AppRunner.waitFor(() -> list.getAdapter() instanceof TaskHomeAdapter && list.getCount() == 2);
		assertEquals("端午晒粽子", ((TextView) list.getAdapter().getView(0, null, list)
				.findViewById(R.id.txt_task_title)).getText().toString());
	}

	@Test
	public void aNewUserClaimsTheFirstExchangeTaskOnlyAfterRedeeming() throws Exception {
		// A newly registered account is used so that the first-exchange task cannot have been done
		// before.
		Activity center = RegisterActivityTest.registerAndLogIn("xinshou");
		Activity tasks = CenterMainTest.tap(center, R.id.txt_center_main_task);
		ListView list = tasks.findViewById(R.id.listView_task_list);
		AppRunner.waitFor(() -> list.getCount() == 6);
		assertEquals(R.drawable.task_go_finish, button(list, 1));// 第一次兑换礼品：还没兑换过
		list.performItemClick(null, 2, 2);// 注册账号的积分，兑换要用
		AppRunner.waitFor(() -> "领取成功，获得50积分".equals(ShadowToast.getTextOfLatestToast()));

		list.performItemClick(null, 1, 1);// 去完成：积分商城，兑换襄阳牛肉面券(30积分)
		Activity mall = AppRunner.startNext(tasks);
		ListView gifts = mall.findViewById(R.id.listView_new_points_mall);
		// Gift position 1 is tapped, so the list must hold more than one row and the points text
		// must be loaded first.
		AppRunner.waitFor(() -> gifts.getCount() > 1 && ((TextView) mall.findViewById(R.id.txt_new_points_mall_points)).length() > 0);
		gifts.performItemClick(null, 1, 1);
		Activity detail = AppRunner.startNext(mall);
		detail.findViewById(R.id.btn_points_new_detail_exchange).performClick();
		Activity change = AppRunner.startNext(detail);
		PonitsChangeActivityTest.fill(change, "新手", "13800000000");
		change.findViewById(R.id.points_change_button).performClick();
		// Waiting for the form to finish makes sure the redemption completed before the task list
		// is opened again.
		AppRunner.waitFor(() -> change.isFinishing());

		ListView again = CenterMainTest.tap(center, R.id.txt_center_main_task).findViewById(R.id.listView_task_list);
		AppRunner.waitFor(() -> again.getCount() == 6);
		// On a newly opened task list, row 1 has moved from `task_go_finish` to `task_get_points`.
		assertEquals(R.drawable.task_get_points, button(again, 1));
		again.performItemClick(null, 1, 1);
		AppRunner.waitFor(() -> "领取成功，获得20积分".equals(ShadowToast.getTextOfLatestToast()));
	}
}
