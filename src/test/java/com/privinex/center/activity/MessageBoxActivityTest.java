/*
 * Stores two push notices through `MyReceiverTest.pushNotice`, with message ids 1 and 2, then
 * opens the message box from the home screen. It checks that both are listed and that a tap marks
 * a row read. It also checks that a long press removes a row from the adapter and from what a new
 * `PushEngine` returns.
 */
package com.privinex.center.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Color;
import android.widget.ListView;
import android.widget.TextView;

import com.obsalor.MyReceiverTest;
import com.privinex.activity.AppRunner;
import com.privinex.application.R;
import com.privinex.center.engine.PushEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessageBoxActivityTest {
	@Test
	public void storedPushesAreListedATapReadsOneAndLongPressDeletes() throws Exception {
		Activity home = AppRunner.startApp();
		MyReceiverTest.pushNotice(home, "正文一", "{\"msgTitle\":\"一\",\"msgId\":\"1\",\"msgTime\":\"1765600000000\",\"msgType\":\"1\",\"msgThumb\":\"\"}");
		MyReceiverTest.pushNotice(home, "正文二", "{\"msgTitle\":\"二\",\"msgId\":\"2\",\"msgTime\":\"1765600000000\",\"msgType\":\"1\",\"msgThumb\":\"\"}");

		Activity box = AppRunner.openEntry(home, "消息盒子");
		ListView list = box.findViewById(android.R.id.list);
		assertEquals(2, list.getAdapter().getCount());

		// An unread title is drawn in #333333 and a read one in #bbbbbb. The row is built again
		// after the click because the earlier view keeps the colour it had when built.
		TextView title = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.txt_msg_title);
		assertEquals(Color.parseColor("#333333"), title.getCurrentTextColor());
		// A fresh `PushEngine` reads the stored state, so the read flag is checked where it is
		// kept, not only in the list.
		list.performItemClick(null, 0, 0);
		assertEquals(true, new PushEngine(box).getAllMsg().get(0).isMsgRead());
		title = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.txt_msg_title);
		assertEquals(Color.parseColor("#bbbbbb"), title.getCurrentTextColor());

		// After the long press on position 1, the one message left is titled 一, so the deleted row
		// was the second notice.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals(1, new PushEngine(box).getAllMsg().size());
		assertEquals("一", new PushEngine(box).getAllMsg().get(0).getMsgTitle());
	}
}
