/*
 * Opens `MessageHuodongAndPinlunDetailActivity` directly for logged-in user 1001, passing the
 * `type` extra and a header object. Type 3 is used once and type 4 once. The tests compare each
 * row's picture by the drawable resource it was created from. The type 3 test also checks the
 * header title and colour, the sender line, and deleting a row.
 */
package com.privinex.center.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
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
public class MessageHuodongAndPinlunDetailActivityTest {
	/** Opens the list with the extras the message box passes for this type. */
	private static Activity open(String type, String title) throws Exception {
		Activity home = AppRunner.startApp();
		CenterMainTest.login(home, "1001");
		Intent intent = new Intent(home, MessageHuodongAndPinlunDetailActivity.class);
		intent.putExtra("myUid", "1001");
		intent.putExtra("type", type);
		// The last `ActivityHeadObj` argument is what the test later expects as the title colour,
		// #4F4F4F.
		intent.putExtra("ActivityHeadObj", new ActivityHeadObj(title, "", "#f9f9f9", "#525252",
				R.drawable.btn_head_back_black, "#4F4F4F"));
		return Robolectric.buildActivity(MessageHuodongAndPinlunDetailActivity.class, intent).setup().get();
	}

	/**
	 * Passing a null convert view builds a new row on each call. The background is compared by the
	 * resource id it was created from, not by its pixels.
	 */
	private static int icon(ListView list, int position) {
		return shadowOf(list.getAdapter().getView(position, null, list)
				.findViewById(R.id.img_item_message_tips_msg_detail_pic).getBackground()).getCreatedFromResId();
	}

	@Test
	public void recommendationsShowTheirKindAndCanBeDeleted() throws Exception {
		Activity recommend = open("3", "推荐活动");
		TextView title = recommend.findViewById(R.id.txt_head_white_rtxt_title);
		assertEquals("推荐活动", title.getText().toString());
		assertEquals(Color.parseColor("#4F4F4F"), title.getCurrentTextColor());
		ListView list = recommend.findViewById(R.id.listView_center);
		// Rows arrive after the screen is set up, so the count is polled before any row is read.
		AppRunner.waitFor(() -> list.getCount() == 2);
		assertEquals(R.drawable.ic_small_huodong, icon(list, 0));
		assertEquals(R.drawable.ic_small_citysearch, icon(list, 1));
		// The content line joins a prefix, two tab characters and the sender name; the expected
		// text must match that exact spacing.
		assertEquals("来自\t\t阿刚", ((TextView) list.getAdapter().getView(0, null, list)
				.findViewById(R.id.txt_item_message_tips_msg_detail_content)).getText().toString());

		// The header's right text is clicked before row 1's delete button. The list then shrinks
		// from 2 rows to 1, leaving the row titled 古隆中踏青 at position 0.
		recommend.findViewById(R.id.txt_head_white_rtxt_right).performClick();
		list.getAdapter().getView(1, null, list).findViewById(R.id.btn_item_message_tips_msg_detail_detele).performClick();
		AppRunner.waitFor(() -> list.getCount() == 1);
		assertEquals("古隆中踏青", ((TextView) list.getAdapter().getView(0, null, list)
				.findViewById(R.id.txt_item_message_tips_msg_detail_title)).getText().toString());
	}

	@Test
	public void commentsUseTheNearbyAndActivityIcons() throws Exception {
		ListView list = open("4", "评论动态").findViewById(R.id.listView_center);
		AppRunner.waitFor(() -> list.getCount() == 2);
		// For type 4 the first row uses `ic_small_zaishenbian` and the second `ic_small_huodong`.
		// Type 3 rows above used `ic_small_huodong` and `ic_small_citysearch`.
		assertEquals(R.drawable.ic_small_zaishenbian, icon(list, 0));
		assertEquals(R.drawable.ic_small_huodong, icon(list, 1));
	}
}
