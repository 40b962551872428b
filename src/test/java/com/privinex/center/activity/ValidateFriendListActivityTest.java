/*
 * Opens the friend-request list for user 1001 with type 5 and a header titled 好友申请. It agrees to
 * the first of two requests and refuses the second. It then opens the list again and checks that
 * both decisions are still shown.
 */
package com.privinex.center.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.privinex.activity.AppRunner;
import com.privinex.application.R;
import com.privinex.center.domain.ActivityHeadObj;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ValidateFriendListActivityTest {
	private static Activity open() throws Exception {
		Activity home = AppRunner.startApp();
		CenterMainTest.login(home, "1001");
		Intent intent = new Intent(home, ValidateFriendListActivity.class);
		intent.putExtra("ActivityHeadObj", new ActivityHeadObj("好友申请", "", "#f9f9f9", "#525252",
				R.drawable.btn_head_back_black, "#4F4F4F"));
		intent.putExtra("type", "5");
		intent.putExtra("myUid", "1001");
		// The header object, type 5 and the user id are the extras this screen is built from;
		// `setup` runs it through its full start.
		return Robolectric.buildActivity(ValidateFriendListActivity.class, intent).setup().get();
	}

	/**
	 * Reads the status line of a newly built row; after a decision it changes to the agreed or
	 * refused text the waits poll for.
	 */
	private static String desc(ListView list, int position) {
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.nf_desc)).getText().toString();
	}

	@Test
	public void requestsAreAgreedOrRefusedAndStaySo() throws Exception {
		Activity requests = open();
		assertEquals("好友申请", ((TextView) requests.findViewById(R.id.txt_head_white_rtxt_title)).getText().toString());
		ListView list = requests.findViewById(R.id.listView_center);
		AppRunner.waitFor(() -> list.getCount() == 2);
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("小红", ((TextView) first.findViewById(R.id.nf_name)).getText().toString());
		// Before any decision, the agree button is visible.
		assertEquals(View.VISIBLE, first.findViewById(R.id.nf_agree).getVisibility());

		first.findViewById(R.id.nf_agree).performClick();
		AppRunner.waitFor(() -> desc(list, 0).equals("你已成功添加对方为好友"));
		// A rebuilt row hides the agree button once the request is agreed.
		assertEquals(View.GONE, list.getAdapter().getView(0, null, list).findViewById(R.id.nf_agree).getVisibility());
		list.getAdapter().getView(1, null, list).findViewById(R.id.nf_refuse).performClick();
		AppRunner.waitFor(() -> desc(list, 1).equals("你已拒绝对方成为好友"));

		// A new activity loads the list again. A hidden agree button on row 0 and a hidden refuse
		// button on row 1 show that the decisions were stored.
		ListView again = open().findViewById(R.id.listView_center);
		AppRunner.waitFor(() -> again.getCount() == 2);
		assertEquals(View.GONE, again.getAdapter().getView(0, null, again).findViewById(R.id.nf_agree).getVisibility());
		assertEquals(View.GONE, again.getAdapter().getView(1, null, again).findViewById(R.id.nf_refuse).getVisibility());
	}
}
