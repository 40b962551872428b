/*
 * Drives the group-buying deal list through its UI. open reaches the screen from the app's entry
 * list and waits for the first ten deals. The tests then page the list, tap a row, and pick items
 * from the dialogs that the filter tabs open. Each filter choice reloads the deals, so every wait
 * checks datas rather than the views, and the footer count shows whether another page is offered.
 */
package food.company.groupBuying;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.privinex.activity.AppRunner;
import com.privinex.application.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FoodGroupBuyingActivityTest {
	/**
	 * The cast holds only if the 美食团购 entry opens this activity; the tests read datas directly
	 * from the same package.
	 */
	private static FoodGroupBuyingActivity open() throws Exception {
		FoodGroupBuyingActivity deals = (FoodGroupBuyingActivity) AppRunner.openEntry(AppRunner.startApp(), "美食团购");
		// Ten deals make a full first page, and the row-0 and footer checks below need that page
		// in place.
		AppRunner.waitFor(() -> deals.datas.size() == 10);
		return deals;
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** Taps a filter tab and picks the item at index in the dialog it opens. */
	private static void choose(Activity deals, int tab, int index) {
		deals.findViewById(tab).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
	}

	@Test
	public void listPagesTenAtATimeAndOpensTheDeal() throws Exception {
		FoodGroupBuyingActivity deals = open();
		// 从首页进入（isMain）：显示返回键
		assertEquals(View.VISIBLE, deals.findViewById(R.id.common_left).getVisibility());
		ListView list = deals.findViewById(R.id.listView_groupBuying);
		assertEquals(1, list.getFooterViewsCount());
		assertEquals("加载更多数据", text(deals.mFView, R.id.head_tipsTextView));
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("川味小馆双人套餐", text(row, R.id.name_groupBuying));
		assertEquals("￥98", text(row, R.id.price_market));
		assertEquals("已售120", text(row, R.id.saleNm));

		// Tapping the footer asks for the next page. Only 2 more deals arrive, fewer than 10, and
		// the footer is gone afterwards, so a short page ends paging.
		deals.mFView.performClick();
		AppRunner.waitFor(() -> deals.datas.size() == 12);
		assertEquals(0, list.getFooterViewsCount());

		// Position 11 is the twelfth deal, and its id extra is "12", so the detail receives the
		// tapped row's deal id rather than its position.
		list.performItemClick(null, 11, 11);
		Intent next = shadowOf(deals).getNextStartedActivity();
		assertEquals(FoodGroupBuyingDetailsActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("12", next.getStringExtra("id"));
	}

	@Test
	public void filtersReloadTheListWithTheServerCodes() throws Exception {
		FoodGroupBuyingActivity deals = open();
		// 菜系第5项"火锅"按6发送
		choose(deals, R.id.tabbar_cuisine, 5);
		AppRunner.waitFor(() -> deals.datas.size() == 2);
		assertEquals("火锅", ((TextView) deals.findViewById(R.id.tx_cuisine)).getText().toString());
		assertEquals("汉江鱼火锅四人餐", deals.datas.get(0).getTitle());
		// 排序第1项"价格最低"按2发送
		choose(deals, R.id.tabbar_distance, 1);
		// Re-sorting keeps the count at 2, so the wait also checks the first price to know that
		// the sorted reply has landed.
		AppRunner.waitFor(() -> deals.datas.size() == 2 && deals.datas.get(0).getPrice().equals("98"));
		ListView list = deals.findViewById(R.id.listView_groupBuying);
		assertEquals(0, list.getFooterViewsCount());
		// 樊城区没有火锅：服务器答"无数据"
		choose(deals, R.id.tabbar_zone, 2);
		AppRunner.waitFor(() -> "无数据".equals(ShadowToast.getTextOfLatestToast()));
		// An empty reply clears the two earlier deals and adds no footer.
		assertTrue(deals.datas.isEmpty());
		assertEquals(0, list.getFooterViewsCount());
	}
}
