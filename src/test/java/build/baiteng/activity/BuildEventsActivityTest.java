/*
 * Drives the events screen, reached from the news tab's events entry, through Robolectric. The
 * tests sign up for a viewing and book a business event using the same join dialog. openEvents
 * returns the screen only once both of its lists hold their two rows, so every check after it
 * reads loaded data. join renders a row, clicks one of its buttons and fills and confirms the
 * dialog that opens. The tests then read toasts, the local database and the refreshed rows.
 */
package build.baiteng.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;

import build.privinex.DBManager.BuildDBManager;

import com.privinex.activity.AppRunner;
import com.privinex.application.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BuildEventsActivityTest {
	/** A number not signed up yet (the server keeps sign-ups while it runs). */
	private static final String PHONE = "139" + String.format("%08d", System.nanoTime() % 100000000);

	/**
	 * Also used by the viewing-map test, which opens the same screen and relies on the same two
	 * viewing rows.
	 */
	static Activity openEvents() throws Exception {
		Activity events = BuildRunner.tap(BuildRunner.tab(0), R.id.news_events);
		ListView look = events.findViewById(R.id.events_look_listview);
		ListView business = events.findViewById(R.id.events_business_listview);
		// Polls until both adapters report two rows, so the getView calls that follow never index
		// into a list that is still empty.
		AppRunner.waitFor(() -> look.getAdapter().getCount() == 2 && business.getAdapter().getCount() == 2);
		return events;
	}

	/**
	 * Builds a fresh row view with getView(row, null, list) and clicks its button, which reaches
	 * the adapter's listener without the row being laid out on screen.
	 */
	private static void join(ListView list, int row, int button, String name, String phone) {
		list.getAdapter().getView(row, null, list).findViewById(button).performClick();
		// Takes the most recently shown dialog, so the button click just before it must be what
		// opened the join dialog.
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.events_join_name)).setText(name);
		((EditText) dialog.findViewById(R.id.events_join_phone)).setText(phone);
		dialog.findViewById(R.id.events_join_ok).performClick();
	}

	@Test
	public void signingUpForAViewingIsSentCountedAndKept() throws Exception {
		Activity events = openEvents();
		ListView look = events.findViewById(R.id.events_look_listview);
		// Reads the viewing's sign-up count before joining, so the later wait can expect exactly
		// one more, for example 5 becoming 6.
		int count = Integer.parseInt(BuildRunner.text(look.getAdapter().getView(0, null, look), R.id.item_events_look_ren));
		assertEquals("已结束", BuildRunner.text(look.getAdapter().getView(1, null, look), R.id.events_look_endtext));

		// A seven-digit number is rejected at once with the prompt for a correct phone number, so
		// the toast is asserted without waiting.
		join(look, 0, R.id.item_events_look_join, "小明", "1380000");
		assertEquals("请填写正确的手机号码", ShadowToast.getTextOfLatestToast());
		join(look, 0, R.id.item_events_look_join, "小明", PHONE);
		AppRunner.waitFor(() -> "报名成功".equals(ShadowToast.getTextOfLatestToast()));
		// The viewing id "k1" is kept in the local database once the sign-up succeeds.
		assertTrue(new BuildDBManager(events).IsHadLookData("k1"));
		// Re-renders row 0 until its count text equals count + 1, because the row shows the new
		// total only after the reply arrives.
		AppRunner.waitFor(() -> String.valueOf(count + 1).equals(
				BuildRunner.text(look.getAdapter().getView(0, null, look), R.id.item_events_look_ren)));

		// Joining again with the same number ends in the already-signed-up toast, which depends on
		// PHONE being unused when the test starts.
		join(look, 0, R.id.item_events_look_join, "小明", PHONE);
		AppRunner.waitFor(() -> "您已报名该活动".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void businessEventsCanBeBookedUntilTheyEnd() throws Exception {
		Activity events = openEvents();
		// The business list is read only after its tab is clicked.
		events.findViewById(R.id.events_tab_business).performClick();
		ListView business = events.findViewById(R.id.events_business_listview);
		// An open event's button reads "预约" (book), while the second, finished event reads "已结束"
		// (ended).
		assertEquals("预约", BuildRunner.text(business.getAdapter().getView(0, null, business), R.id.join_text));
		assertEquals("已结束", BuildRunner.text(business.getAdapter().getView(1, null, business), R.id.join_text));
		assertTrue(BuildRunner.text(business.getAdapter().getView(0, null, business), R.id.item_events_business_limit).startsWith("剩余"));

		// Booking uses the row's agree button but the same dialog fields as a viewing sign-up.
		join(business, 0, R.id.item_events_business_agree, "小红", PHONE);
		AppRunner.waitFor(() -> "预约成功".equals(ShadowToast.getTextOfLatestToast()));
		// A successful booking is kept under the event id "b1".
		assertTrue(new BuildDBManager(events).IsHadCommicalData("b1"));
	}
}
