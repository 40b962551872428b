/*
 * Tests the chat screen, opened the way the message box opens a chat row: logged in as 1003, with
 * a `MessageTips` of type 2 and a null header. The first test checks the title and the loaded
 * history, and that tapping the other side's picture opens a profile. It also checks the
 * empty-message toast, the progress indicator while sending, and that the sent text is there when
 * the chat is opened again. The second test sends to uid 9999 and waits for the row's failed
 * marker.
 */
package com.privinex.center.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.privinex.activity.AppRunner;
import com.privinex.application.R;
import com.privinex.center.domain.ActivityHeadObj;
import com.privinex.center.domain.MessageTips;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SessionActivityTest {
	/** Opens the chat with the extras the message box passes for a chat row. */
	private static Activity open(String uidFrom, String name) throws Exception {
		Activity home = AppRunner.startApp();
		CenterMainTest.login(home, "1003");
		MessageTips tips = new MessageTips();
		tips.setName(name);
		tips.setUidFrom(uidFrom);
		tips.setType("2");
		Intent intent = new Intent(home, SessionActivity.class);
		// The cast tells the compiler which `putExtra` overload the null goes to, which a bare
		// null could not do. The title is then expected to come from the `MessageTips` name.
		intent.putExtra("ActivityHeadObj", (ActivityHeadObj) null);
		intent.putExtra("uidFrom", uidFrom);
		intent.putExtra("MessageTips", tips);
		return Robolectric.buildActivity(SessionActivity.class, intent).setup().get();
	}

	private static void send(Activity session, String content) {
		((EditText) session.findViewById(R.id.edt_session_content)).setText(content);
		session.findViewById(R.id.btn_session_send).performClick();
	}

	@Test
	public void historyShowsBothSidesAndASentMessageIsKept() throws Exception {
		Activity session = open("1001", "小明");
		assertEquals("小明", ((TextView) session.findViewById(R.id.txt_head_white_rtxt_title)).getText().toString());
		ListView list = session.findViewById(R.id.listView_session);
		AppRunner.waitFor(() -> list.getCount() >= 2);
		// The count before sending is kept so the new message is looked for at that index, both
		// now and after reopening.
		int before = list.getCount();
		View mine = list.getAdapter().getView(0, null, list);
		assertEquals("周末去跑步吗", ((TextView) mine.findViewById(R.id.tv_chatcontent)).getText().toString());
		View theirs = list.getAdapter().getView(1, null, list);
		theirs.findViewById(R.id.word_to_pic).performClick();
		Intent profile = shadowOf(session).getNextStartedActivity();
		assertEquals("1001", profile.getStringExtra("id"));

		send(session, "");
		assertEquals("请输入消息内容", ShadowToast.getTextOfLatestToast());
		send(session, "明天见");
		// Right after sending, the new row shows its progress indicator. When the send completes
		// the indicator becomes INVISIBLE, not GONE.
		assertEquals(View.VISIBLE, list.getAdapter().getView(before, null, list)
				.findViewById(R.id.progress_item_session).getVisibility());
		AppRunner.waitFor(() -> list.getAdapter().getView(before, null, list)
				.findViewById(R.id.progress_item_session).getVisibility() == View.INVISIBLE);

		// A second activity instance loads the history again, showing that the message was stored
		// and not only added to the first adapter.
		ListView again = open("1001", "小明").findViewById(R.id.listView_session);
		AppRunner.waitFor(() -> again.getCount() == before + 1);
		assertEquals("明天见", ((TextView) again.getAdapter().getView(before, null, again)
				.findViewById(R.id.tv_chatcontent)).getText().toString());
	}

	@Test
	public void aMessageTheServerRefusesIsMarkedFailed() throws Exception {
		// Row 0 is checked, so the sent message is expected to be this chat's only row.
		Activity session = open("9999", "无此人");
		ListView list = session.findViewById(R.id.listView_session);
		send(session, "在吗");
		AppRunner.waitFor(() -> list.getAdapter().getView(0, null, list)
				.findViewById(R.id.txt_item_session_shibai).getVisibility() == View.VISIBLE);
	}
}
