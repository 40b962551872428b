/*
 * Robolectric test for the talk list, opened from its home entry. It waits for two talks and
 * checks the first talk's title, then taps that item. Afterwards a freshly built row shows the
 * read colour, and the screen that opens loads the talk's content.
 */
package com.privinex.talkshow;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.privinex.activity.AppRunner;
import com.privinex.application.R;
import com.privinex.data.Talk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TalkMainActivityTest {
	@Test
	public void listsTheTalksAndOpensOneAsNews() throws Exception {
		Activity talk = AppRunner.openEntry(AppRunner.startApp(), "乐谈");
		ListView list = talk.findViewById(android.R.id.list);
		AppRunner.waitFor(() -> list.getAdapter().getCount() == 2);
		assertEquals("乐谈：古城该不该限行", ((Talk) list.getAdapter().getItem(0)).getTitle());

		list.performItemClick(null, 0, 0);
		// The row is rebuilt after the click, so the changed title colour comes from state kept
		// outside the old view.
		TextView title = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.txt_news_item_title);
		assertEquals(0x44000000, title.getCurrentTextColor());
		Activity detail = AppRunner.startNext(talk);
		TextView content = detail.findViewById(R.id.txt_news_detail_content);
		AppRunner.waitFor(() -> content.getText().length() > 0);
		assertEquals("古城限行方案征求意见。", content.getText().toString());
	}
}
