/*
 * Robolectric test of the system-message screen. After starting the app and logging in as user
 * 1001, it opens the screen, expects two messages with their delete buttons hidden, and switches
 * the header's right text to edit mode. It then deletes the first row and reopens the screen to
 * confirm that only one message remains.
 */
package com.privinex.center.friendmsg;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.privinex.activity.AppRunner;
import com.privinex.application.R;
import com.privinex.center.activity.CenterMainTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewSystemMsgActivityTest {
	/**
	 * Runs the message screen through create, start and resume from an explicit intent, so each
	 * call returns a new instance that loads its list again.
	 */
	private static Activity open(Activity home) throws Exception {
		Activity msgs = Robolectric.buildActivity(NewSystemMsgActivity.class,
				new Intent(home, NewSystemMsgActivity.class)).setup().get();
		return msgs;
	}

	@Test
	public void systemMessagesAreListedAndDeletedInEditMode() throws Exception {
		Activity home = AppRunner.startApp();
		CenterMainTest.login(home, "1001");
		Activity msgs = open(home);
		ListView list = msgs.findViewById(R.id.listView_center);
		AppRunner.waitFor(() -> list.getCount() == 2);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("欢迎来到无线襄阳", ((TextView) row.findViewById(R.id.txt_item_message_tips_msg_system_detail_title)).getText().toString());
		assertEquals(View.GONE, row.findViewById(R.id.btn_item_message_tips_msg_system_detail_detele).getVisibility());

		TextView edit = msgs.findViewById(R.id.txt_head_white_rtxt_right);
		edit.performClick();
		assertEquals("完成", edit.getText().toString());
		// A new row view is built after the click because the one fetched earlier reflects the
		// state before edit mode.
		row = list.getAdapter().getView(0, null, list);
		row.findViewById(R.id.btn_item_message_tips_msg_system_detail_detele).performClick();
		AppRunner.waitFor(() -> list.getCount() == 1);
		assertEquals("积分商城上新了", ((TextView) list.getAdapter().getView(0, null, list)
				.findViewById(R.id.txt_item_message_tips_msg_system_detail_title)).getText().toString());

		// A separate instance still showing one row proves the deletion was kept beyond the first
		// screen's adapter.
		ListView again = open(home).findViewById(R.id.listView_center);
		AppRunner.waitFor(() -> again.getCount() == 1);
	}
}
