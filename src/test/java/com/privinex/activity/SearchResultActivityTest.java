/*
 * Exercises the job search results screen, built straight from an Intent carrying the search
 * extras. results builds the screen and waits for an exact row count, query assembles the extras,
 * and tapJob taps a row and then one button of the dialog that tap raises. The second test depends
 * on its order: applying is first refused for lack of a login and then for lack of a resume, and
 * it only succeeds after a resume is saved.
 */
package com.privinex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;

import com.privinex.application.R;
import com.privinex.center.activity.Login2Activity;
import com.privinex.job.JobRequestStoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchResultActivityTest {
	/**
	 * Waits for an exact count, not merely a non-empty list, so a page of any other size keeps the
	 * test waiting instead of passing.
	 */
	static ListActivity results(Intent intent, int count) throws Exception {
		ListActivity results = (ListActivity) Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
		AppRunner.waitFor(() -> results.getListAdapter().getCount() == count);
		return results;
	}

	/**
	 * work_type is left out when null, which gives the unfiltered search; job_name and
	 * industry_name are always sent as empty strings.
	 */
	static Intent query(String workType, String keyWord) {
		Intent intent = new Intent().putExtra("key_word", keyWord).putExtra("job_name", "")
				.putExtra("industry_name", "").putExtra("flag_mark", "2");
		return workType == null ? intent : intent.putExtra("work_type", workType);
	}

	/**
	 * The row index is passed as both position and id. Idling the main looper afterwards lets work
	 * posted by the button's handler run before the caller checks toasts or started activities.
	 */
	static void tapJob(ListActivity results, int row, int button) {
		results.getListView().performItemClick(null, row, row);
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void moreLoadsTheNextPageAndWorkTypeFilters() throws Exception {
		AppRunner.startApp();
		ListActivity all = results(query(null, ""), 5);
		// the footer button after the five rows loads page 2
		View footer = all.getListView().getAdapter().getView(5, null, all.getListView());
		assertEquals(View.VISIBLE, footer.getVisibility());
		footer.performClick();
		AppRunner.waitFor(() -> all.getListAdapter().getCount() == 7);
		// The same footer view is hidden once the second page brings the total to seven.
		assertEquals(View.GONE, footer.getVisibility());

		ListActivity partTime = results(query("2", ""), 3);
		assertTrue(partTime.getListAdapter().getItem(0).toString().startsWith("网页设计师"));
		ListActivity cook = results(query("1", "酒楼"), 1);
		assertTrue(cook.getListAdapter().getItem(0).toString().startsWith("川菜厨师"));
	}

	@Test
	public void storeApplyAndOtherPositionsFromTheJobDialog() throws Exception {
		Activity home = AppRunner.startApp();
		ListActivity results = results(query(null, "Android"), 1);
		tapJob(results, 0, DialogInterface.BUTTON_POSITIVE);
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
		// Storing the same job again is refused with its own toast, and the store list still holds
		// one entry.
		tapJob(results, 0, DialogInterface.BUTTON_POSITIVE);
		assertEquals("已收藏过该职位", ShadowToast.getTextOfLatestToast());
		ListActivity stored = (ListActivity) Robolectric.buildActivity(StoreListActivity.class).setup().get();
		assertEquals(1, stored.getListAdapter().getCount());

		// Applying without a login raises a second dialog, whose positive button leads to the
		// login screen.
		tapJob(results, 0, DialogInterface.BUTTON_NEUTRAL);
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Login2Activity.class.getName(),
				shadowOf(results).getNextStartedActivity().getComponent().getClassName());

		RegisterActivityTest.registerAndLogIn("qiuzhi");
		tapJob(results, 0, DialogInterface.BUTTON_NEUTRAL);
		AppRunner.waitFor(() -> "请先创建简历".equals(ShadowToast.getTextOfLatestToast()));

		// Industry and job kind are written to default preferences before the resume screen is
		// built, and the first save tap, made while the name is still empty, is rejected.
		PreferenceManager.getDefaultSharedPreferences(home).edit().putString("industry_kind_name", "计算机/互联网")
				.putString("job_kind_name", "软件工程师").commit();
		Activity create = Robolectric.buildActivity(ResumCreateActivity.class).setup().get();
		create.findViewById(R.id.btn_resume_search).performClick();
		assertEquals("请填写姓名", ShadowToast.getTextOfLatestToast());
		((EditText) create.findViewById(R.id.edt_resume_name)).setText("小明");
		create.findViewById(R.id.btn_resume_search).performClick();
		AppRunner.waitFor(() -> create.isFinishing());
		assertEquals("简历保存成功", ShadowToast.getTextOfLatestToast());

		tapJob(results, 0, DialogInterface.BUTTON_NEUTRAL);
		AppRunner.waitFor(() -> "申请成功".equals(ShadowToast.getTextOfLatestToast()));
		ListActivity requested = (ListActivity) Robolectric.buildActivity(JobRequestStoreActivity.class).setup().get();
		assertTrue(requested.getListAdapter().getItem(0).toString().startsWith("Android开发工程师"));

		// The negative button opens the company's other positions, and the cid extra names the
		// company.
		tapJob(results, 0, DialogInterface.BUTTON_NEGATIVE);
		Intent other = shadowOf(results).getNextStartedActivity();
		assertEquals("co1", other.getStringExtra("cid"));
		ListActivity company = (ListActivity) Robolectric.buildActivity(OthterPositionActivity.class, other).setup().get();
		AppRunner.waitFor(() -> company.getListAdapter().getCount() == 3);
	}
}
