/*
 * Tests the takeaway menu and cart. openMenu goes from the 外卖 entry to the shop at a given row and
 * waits for the static list FoodSingleActivity.single_order_list to be filled. tap presses a row's
 * plus or minus button n times, and text reads a TextView; both are package-private so the
 * checkout test can reuse them. The tests cover the start-price check, the per-shop quantity
 * limit, a count that stops at zero, and a set meal chosen in a dialog and carried through
 * checkout into the order detail.
 */
package food.company.waimai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.privinex.activity.AppRunner;
import com.privinex.application.R;

import food.company.waimai.fragment.FoodOrderMiddleFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FoodShoppingCarActivityTest {
	/** 外卖 → the shop at this row → its menu, loaded. */
	static FoodSingleActivity openMenu(int shop) throws Exception {
		Activity shops = AppRunner.openEntry(AppRunner.startApp(), "外卖");
		ListView list = shops.findViewById(R.id.waimai_listView);
		// Both shops must be listed before a row is tapped.
		AppRunner.waitFor(() -> list.getAdapter().getCount() == 2);
		list.performItemClick(null, shop, shop);
		FoodSingleActivity menu = (FoodSingleActivity) AppRunner.startNext(shops);
		// The menu is ready only once its static order list has items.
		AppRunner.waitFor(() -> !FoodSingleActivity.single_order_list.isEmpty());
		return menu;
	}

	/** Taps a row's button (jia_itemsc / jian_itemsc) n times. */
	static void tap(View row, int button, int n) {
		for (int i = 0; i < n; i++) {
			row.findViewById(button).performClick();
		}
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void menuChoicesGoThroughTheCartToCheckout() throws Exception {
		FoodSingleActivity menu = openMenu(0);
		// Opening shop 0 stores its id and start price, 201 and 20, in default preferences.
		assertEquals("201", PreferenceManager.getDefaultSharedPreferences(menu).getString("waimai_shop_id", ""));
		assertEquals("20", PreferenceManager.getDefaultSharedPreferences(menu).getString("start_price", ""));
		LinearLayout dishes = menu.findViewById(R.id.single_menu_layout);
		tap(dishes.getChildAt(1), R.id.jia_itemsc, 1); // 鱼香肉丝 18
		assertEquals("1份 ￥18.0元", text(menu, R.id.single_total));
		menu.findViewById(R.id.single_summit).performClick();
		Activity car = AppRunner.startNext(menu);
		LinearLayout rows = car.findViewById(R.id.parent_scar);
		assertEquals(1, rows.getChildCount());
		assertEquals("鱼香肉丝", ((TextView) rows.getChildAt(0).findViewById(R.id.name_itemsc)).getText());

		car.findViewById(R.id.summit_scar).performClick();
		// One portion at 18 is below the start price of 20, so checkout is refused; a second
		// portion brings the total to 36.
		assertEquals("菜品总价低于起送价", ShadowToast.getTextOfLatestToast());
		tap(rows.getChildAt(0), R.id.jia_itemsc, 1);
		assertEquals("2份 ￥36.0元", text(car, R.id.total_sum_scar));
		car.findViewById(R.id.summit_scar).performClick();
		Intent next = shadowOf(car).getNextStartedActivity();
		assertEquals(FoodOrderComfirmLoginActivity.class.getName(), next.getComponent().getClassName());
		// taocan defaults to true here, so the check passes only if the extra is actually sent as
		// false.
		assertTrue(next.getBooleanExtra("single", false));
		assertFalse(next.getBooleanExtra("taocan", true));
		// 回到菜单时显示购物车里改过的份数
		menu.showMenu();
		assertEquals("2", ((TextView) dishes.getChildAt(1).findViewById(R.id.num_itemsc)).getText());
	}

	@Test
	public void shopLimitAndEmptyCartAreRefused() throws Exception {
		FoodSingleActivity menu = openMenu(1); // 限量20份，已订18份，不限起送价
		// Three portions exceed the 2 that are left (20 − 18), so checkout toasts.
		tap(((LinearLayout) menu.findViewById(R.id.single_menu_layout)).getChildAt(1), R.id.jia_itemsc, 3);
		menu.findViewById(R.id.single_summit).performClick();
		Activity car = AppRunner.startNext(menu);
		View row = ((LinearLayout) car.findViewById(R.id.parent_scar)).getChildAt(0);
		car.findViewById(R.id.summit_scar).performClick();
		assertEquals("该菜品剩余数量不足", ShadowToast.getTextOfLatestToast());
		tap(row, R.id.jian_itemsc, 3);
		tap(row, R.id.jian_itemsc, 1); // 不会小于0
		// Three minus taps bring the count to 0, and the fourth leaves it there, with a total of
		// 0.0.
		assertEquals("0份 ￥0.0元", text(car, R.id.total_sum_scar));
		car.findViewById(R.id.summit_scar).performClick();
		assertEquals("请选择菜品", ShadowToast.getTextOfLatestToast());
		tap(row, R.id.jia_itemsc, 1); // 已订18份(套餐测试先下了1份则19份)，加1份不超限
		car.findViewById(R.id.summit_scar).performClick();
		assertEquals(FoodOrderComfirmLoginActivity.class.getName(),
				shadowOf(car).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void setMealIsPickedHeldToTheShopLimitOrderedAndShownInTheOrderDetail() throws Exception {
		// With user_id set, the confirm screen sends without asking to log in, which lets the test
		// reach the order detail.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("user_id", "1001").commit();
		FoodSingleActivity menu = openMenu(1); // 限量20份，已订18份
		LinearLayout sets = (LinearLayout) ((ViewGroup) menu.mTaoCan.getView()).getChildAt(0); // 套餐列表(支持库外包一层)
		assertEquals("牛肉面套餐（1荤1素） 15.0￥", ((TextView) sets.getChildAt(1)).getText());
		sets.getChildAt(1).performClick();
		AlertDialog pick = ShadowAlertDialog.getLatestAlertDialog();
		// Only one dish is picked, which breaks the rule of one meat dish and one vegetable dish,
		// so nothing is added to order_list.
		shadowOf(pick).clickOnItem(0); // 卤牛肉（荤）
		pick.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling runs the work the dialog posted before the toast is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("请选择1个荤菜和1个素菜", ShadowToast.getTextOfLatestToast());
		assertTrue(FoodOrderMiddleFragment.order_list.isEmpty());

		sets.getChildAt(1).performClick();
		pick = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(pick).clickOnItem(0); // 卤牛肉
		shadowOf(pick).clickOnItem(1); // 凉拌黄瓜
		pick.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// A valid pick starts the cart with taocan true, and the row's name joins the chosen
		// dishes with a comma.
		Activity car = AppRunner.startNext(menu);
		assertTrue(car.getIntent().getBooleanExtra("taocan", false));
		View row = ((LinearLayout) car.findViewById(R.id.parent_scar)).getChildAt(0);
		assertEquals("卤牛肉,凉拌黄瓜", ((TextView) row.findViewById(R.id.name_itemsc)).getText());
		tap(row, R.id.jia_itemsc, 2);
		// Three sets at 15.0 come to 45.0; the two minus taps below bring it back to 1, which fits
		// the limit.
		assertEquals("3份 ￥45.0元", text(car, R.id.total_sum_scar));
		car.findViewById(R.id.summit_scar).performClick();
		assertEquals("该菜品剩余数量不足", ShadowToast.getTextOfLatestToast()); // 18+3份超过20份
		tap(row, R.id.jian_itemsc, 2);
		car.findViewById(R.id.summit_scar).performClick();

		FoodOrderComfirmLoginActivity confirm = (FoodOrderComfirmLoginActivity) AppRunner.startNext(car);
		AppRunner.waitFor(() -> confirm.mComfirmPatnAdapter != null);
		FoodOrderComfirmLoginActivityTest.fill(confirm, "檀溪路1号", "张三", "13907101234");
		AppRunner.waitFor(() -> confirm.isFinishing());
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		Activity detail = AppRunner.startNext(confirm);
		// The detail shows whole yuan (15), not the cart's 15.0, and names the set followed by its
		// dishes in parentheses.
		AppRunner.waitFor(() -> text(detail, R.id.order_detail_total).equals("1份 ￥15元"));
		ListView dishes = detail.findViewById(R.id.order_detail_list);
		View line = dishes.getAdapter().getView(0, null, dishes);
		assertEquals("牛肉面套餐(卤牛肉,凉拌黄瓜)", ((TextView) line.findViewById(R.id.detail_food_name)).getText());
		assertEquals("1份", ((TextView) line.findViewById(R.id.detail_food_count)).getText());
	}
}
