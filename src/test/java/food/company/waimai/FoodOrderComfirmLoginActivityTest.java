/*
 * Tests the takeaway checkout screen using a real cart. checkout walks from the 外卖 entry through
 * shop 0's menu and the cart holding two 鱼香肉丝, then waits for the address adapter. fill types the
 * address, contact and phone and taps submit, so one helper drives both accepted orders and
 * validation failures. The tests vary whether user_id is in default preferences, which decides
 * between sending at once and asking to log in. They also vary whether LocationClient.location is
 * set. The @After hook restores that static field, because one test sets it to null.
 */
package food.company.waimai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.privinex.activity.AppRunner;
import com.privinex.application.R;

import food.company.activity.FoodLoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FoodOrderComfirmLoginActivityTest {
	private static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	/** 外卖 → 襄阳家常菜馆 → two 鱼香肉丝 → cart → checkout, located. */
	private static FoodOrderComfirmLoginActivity checkout() throws Exception {
		FoodSingleActivity menu = FoodShoppingCarActivityTest.openMenu(0);
		// Row 1 is tapped twice, giving two portions at 18, which is 36 and above shop 0's start
		// price of 20.
		FoodShoppingCarActivityTest.tap(((LinearLayout) menu.findViewById(R.id.single_menu_layout)).getChildAt(1), R.id.jia_itemsc, 2);
		menu.findViewById(R.id.single_summit).performClick();
		Activity car = AppRunner.startNext(menu);
		car.findViewById(R.id.summit_scar).performClick();
		FoodOrderComfirmLoginActivity confirm = (FoodOrderComfirmLoginActivity) AppRunner.startNext(car);
		// A non-null mComfirmPatnAdapter marks the screen as ready for the tests to use.
		AppRunner.waitFor(() -> confirm.mComfirmPatnAdapter != null);
		return confirm;
	}

	/**
	 * Package-private so that the cart test can finish its set-meal order through this screen.
	 */
	static void fill(Activity a, String address, String contact, String phone) {
		((EditText) a.findViewById(R.id.comfirm_address_edit)).setText(address);
		((EditText) a.findViewById(R.id.comfirm_contact_edit)).setText(contact);
		((EditText) a.findViewById(R.id.comfirm_phone_edit)).setText(phone);
		a.findViewById(R.id.order_login_submit).performClick();
	}

	@After
	public void locateAtTheCityCentre() {
		LocationClient.location = LocationClient.cityCentre();
	}

	@Test
	public void loggedInOrderIsSentAndShownInItsDetail() throws Exception {
		prefs().edit().putString("user_id", "1001").commit();
		FoodOrderComfirmLoginActivity confirm = checkout();
		// Tapping the address field shows the address list. Picking row 0 copies 人民广场 into the
		// field and hides the list again.
		confirm.findViewById(R.id.order_comfirm_login_address).performClick();
		LinearLayout paths = confirm.findViewById(R.id.order_comfirm_path_myLiner);
		assertEquals(View.VISIBLE, paths.getVisibility());
		paths.getChildAt(0).findViewById(R.id.comfirm_login_address_text).performClick();
		assertEquals("人民广场", ((EditText) confirm.findViewById(R.id.comfirm_address_edit)).getText().toString());
		assertEquals(View.GONE, paths.getVisibility());

		confirm.findViewById(R.id.song_remark_login_select).performClick();
		AlertDialog remarks = ShadowAlertDialog.getLatestAlertDialog();
		// Item 5 of the remark dialog is 没零钱, and clicking it sets that remark before submitting.
		assertEquals("没零钱", shadowOf(remarks).getItems()[5]);
		shadowOf(remarks).clickOnItem(5);
		fill(confirm, "人民广场", "张三", "13907101234");
		AppRunner.waitFor(() -> confirm.isFinishing());
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		// 定位到的地址不存为曾送地址
		assertEquals("", prefs().getString("order_comfirm_path", ""));

		// With a user id, the finished screen starts the order detail with uid. The detail shows
		// the shop, status 待确认 and 2 portions totalling 36, which is 2 × 18.
		Activity detail = AppRunner.startNext(confirm);
		assertEquals("1001", detail.getIntent().getStringExtra("uid"));
		AppRunner.waitFor(() -> FoodShoppingCarActivityTest.text(detail, R.id.order_detail_shop).equals("襄阳家常菜馆"));
		assertEquals("待确认", FoodShoppingCarActivityTest.text(detail, R.id.order_detail_statu));
		assertEquals("2份 ￥36元", FoodShoppingCarActivityTest.text(detail, R.id.order_detail_total));
		ListView dishes = detail.findViewById(R.id.order_detail_list);
		View row = dishes.getAdapter().getView(0, null, dishes);
		assertEquals("鱼香肉丝", ((TextView) row.findViewById(R.id.detail_food_name)).getText());
		assertEquals("2份", ((TextView) row.findViewById(R.id.detail_food_count)).getText());
	}

	@Test
	public void notLoggedInOffersLoginOrSendsWithoutIt() throws Exception {
		FoodOrderComfirmLoginActivity confirm = checkout();
		fill(confirm, "檀溪路1号", "张三", "13907101234");
		// Without user_id, submitting asks first, and the positive answer starts login with mark
		// "1".
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Activity login = AppRunner.startNext(confirm);
		assertTrue(login instanceof FoodLoginActivity);
		assertEquals("1", login.getIntent().getStringExtra("mark"));

		// After a negative answer, the next submit sends the order with no login and starts no
		// screen.
		confirm.findViewById(R.id.order_login_submit).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		confirm.findViewById(R.id.order_login_submit).performClick();
		AppRunner.waitFor(() -> confirm.isFinishing());
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(confirm).getNextStartedActivity());
		// Each saved address is stored followed by a comma in one string. The phone and contact
		// are kept under their own keys.
		assertEquals("檀溪路1号,", prefs().getString("order_comfirm_path", ""));
		assertEquals("13907101234", prefs().getString("order_comfirm_phone", ""));
		assertEquals("张三", prefs().getString("order_comfirm_contact", ""));
	}

	@Test
	public void savedDetailsShowEvenWithoutALocation() throws Exception {
		prefs().edit().putString("order_comfirm_path", "檀溪路1号,长虹路6号,")
				.putString("order_comfirm_phone", "13907101234").putString("order_comfirm_contact", "张三").commit();
		// With no location, the screen still lists the two saved addresses; the one stored last,
		// 长虹路6号, is shown in row 0.
		LocationClient.location = null;
		FoodOrderComfirmLoginActivity confirm = checkout();
		LinearLayout paths = confirm.findViewById(R.id.order_comfirm_path_myLiner);
		assertEquals(2, paths.getChildCount());
		assertEquals("长虹路6号", ((TextView) paths.getChildAt(0).findViewById(R.id.comfirm_login_address_text)).getText());
		assertEquals("张三", ((EditText) confirm.findViewById(R.id.comfirm_contact_edit)).getText().toString());
		// Deleting row 0 removes only that entry from the stored string.
		paths.getChildAt(0).findViewById(R.id.comfirm_login_address_delete).performClick();
		assertEquals("檀溪路1号,", prefs().getString("order_comfirm_path", ""));

		// Each call leaves two fields valid, so only one check fails: empty address, a 7-digit
		// phone, then an empty name, each with its own toast.
		fill(confirm, "", "张三", "13907101234");
		assertEquals("请选择送餐地址", ShadowToast.getTextOfLatestToast());
		fill(confirm, "檀溪路1号", "张三", "1390710");
		assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
		fill(confirm, "檀溪路1号", "", "13907101234");
		assertEquals("请填写姓名", ShadowToast.getTextOfLatestToast());
	}
}
