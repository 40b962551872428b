/*
 * Drives the 同城活动 entry end to end. The test opens the sale list and picks the second gallery
 * item, then collects it on the detail screen and checks that the header's right-hand button lists
 * it among collected sales. It then cancels the collection and checks that the list is empty. The
 * sales and detail activities stay open throughout, so the same collect button is tapped twice and
 * each right-button tap builds a fresh collected-list screen.
 */
package com.privinex.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.Gallery;
import android.widget.ListView;
import android.widget.TextView;

import com.privinex.application.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SaleListActivityTest {
	/**
	 * Reads a TextView's text by id inside any row or page view; a different widget type at that
	 * id fails the cast.
	 */
	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	@Test
	public void topEntryOpensItsSaleAndTheCollectedOneIsListedInMine() throws Exception {
		Activity sales = AppRunner.openEntry(AppRunner.startApp(), "同城活动");
		ListView list = sales.findViewById(R.id.listview_sale);
		AppRunner.waitFor(() -> list.getAdapter() != null);
		assertEquals(1 + 4, list.getAdapter().getCount()); // 画廊和四个活动
		// Position 0 is the gallery row, so position 4 is the fourth and last sale.
		assertEquals("[展会]春季车展入场券", text(list.getAdapter().getView(4, null, list), R.id.tuangou_title));
		Gallery top = list.getAdapter().getView(0, null, list).findViewById(R.id.salse_gallery);
		assertEquals(2, top.getAdapter().getCount());
		top.performItemClick(null, 1, 1);
		Activity detail = AppRunner.startNext(sales);
		View page = detail.getWindow().getDecorView();
		AppRunner.waitFor(() -> "汉江夜游船票".equals(text(page, R.id.tuangou_title)));
		assertEquals("旅游", text(page, R.id.txt_head_activityTitle));
		detail.findViewById(R.id.btn_sale_collect).performClick();
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());

		sales.findViewById(R.id.txt_head_white_rtxt_right).performClick();
		ListView mine = AppRunner.startNext(sales).findViewById(R.id.listview_sale);
		assertEquals(1, mine.getAdapter().getCount());
		assertEquals("[旅游]汉江夜游船票", text(mine.getAdapter().getView(0, null, mine), R.id.tuangou_title));

		detail.findViewById(R.id.btn_sale_collect).performClick();
		assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
		sales.findViewById(R.id.txt_head_white_rtxt_right).performClick();
		assertEquals(0, ((ListView) AppRunner.startNext(sales).findViewById(R.id.listview_sale)).getAdapter().getCount());
	}
}
