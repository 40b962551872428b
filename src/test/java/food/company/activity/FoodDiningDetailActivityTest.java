/*
 * Robolectric test that reaches the restaurant detail screen the way a user does. It goes from the
 * deals entry to a deal, then through the deal's merchant row to FoodDiningDetailActivity. The
 * test checks the picture gallery, the dish grids and the rating list, then taps the right header
 * button twice. The first tap stores the shop in FoodDBManager, and the second tap removes it
 * again.
 */
package food.company.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.privinex.activity.AppRunner;
import com.privinex.application.R;

import food.company.DBManager.FoodDBManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FoodDiningDetailActivityTest {
	private static String text(View v, int id) {
		// Takes a View, so that callers can pass either a row or a window's decor view.
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	@Test
	public void dealsMerchantShowsPicturesDishesRatingsAndIsStored() throws Exception {
		Activity deals = AppRunner.openEntry(AppRunner.startApp(), "美食团购");
		ListView list = deals.findViewById(R.id.listView_groupBuying);
		// More than one row means that the deals have loaded.
		AppRunner.waitFor(() -> list.getAdapter().getCount() > 1);
		list.performItemClick(null, 0, 0);
		Activity deal = AppRunner.startNext(deals);
		// The merchant row is tapped only after the deal's name is filled in, so the deal has
		// loaded.
		AppRunner.waitFor(() -> text(deal.getWindow().getDecorView(), R.id.bname_groupBuyingDetails).length() > 0);
		deal.findViewById(R.id.layoutBusyniessInfo).performClick();
		FoodDiningDetailActivity shop = (FoodDiningDetailActivity) AppRunner.startNext(deal);
		// mItem stays null until the shop loads, so the assertions below see filled views.
		AppRunner.waitFor(() -> shop.mItem != null);
		assertEquals("川味小馆", text(shop.getWindow().getDecorView(), R.id.dining_name));
		assertEquals(2, ((Gallery) shop.findViewById(R.id.dining_gallery)).getAdapter().getCount());
		assertEquals(3, ((GridView) shop.findViewById(R.id.dining_grid)).getAdapter().getCount());
		GridView special = shop.findViewById(R.id.dining_special);
		assertEquals("回锅肉", text(special.getAdapter().getView(1, null, special), R.id.dining_gallery_text));
		ListView comments = shop.findViewById(R.id.dining_comment);
		assertEquals(2, comments.getAdapter().getCount());
		assertEquals("水煮鱼很正宗", text(comments.getAdapter().getView(0, null, comments), R.id.comment_content));

		// The manager is made before the taps. Its queries still see the rows that the taps write
		// and delete.
		FoodDBManager db = new FoodDBManager(shop);
		shop.findViewById(R.id.common_right).performClick();
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
		assertEquals("川味小馆", db.getShopDataList().get(0).getshop_name());
		// The same button toggles: a second tap deletes the stored shop, which is keyed by the
		// shop id.
		shop.findViewById(R.id.common_right).performClick();
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertFalse(db.isShopDataExist("101"));
	}
}
