/*
 * Tests the redemption form `PonitsChangeActivity`. The first test goes from the mall to the
 * detail to the form for user 1001. It changes the quantity, redeems one item, and checks the
 * toast, the stock and the new exchange record once the detail resumes. The second test builds the
 * form directly with a hand-made `Gift` and a `points` extra and steps through each validation
 * toast. It then shows that a form given enough points still fails on the server's count. The gift
 * being redeemed is shared between screens through the static `PointsNewDetailActivity.gift`.
 */
package com.privinex.center.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.privinex.activity.AppRunner;
import com.privinex.application.R;
import com.privinex.center.domain.Gift;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PonitsChangeActivityTest {
	/**
	 * `fill` is package-visible so `TaskListActivityTest` can fill the same form. It sets only the
	 * name and phone and leaves the quantity as it is.
	 */
	static void fill(Activity change, String name, String tel) {
		((EditText) change.findViewById(R.id.edName)).setText(name);
		((EditText) change.findViewById(R.id.edTel)).setText(tel);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void redeemingLowersStockAndPointsAndAddsARecord() throws Exception {
		Activity center = CenterMainTest.openCenter("1001");
		Activity mall = CenterMainTest.tap(center, R.id.txt_center_main_mall);
		ListView gifts = mall.findViewById(R.id.listView_new_points_mall);
		// The list and the points text must both be loaded before the tap, since the detail intent
		// carries the user's points.
		AppRunner.waitFor(() -> gifts.getCount() > 0 && ((TextView) mall.findViewById(R.id.txt_new_points_mall_points)).length() > 0);
		gifts.performItemClick(null, 0, 0);
		// The amount is read before redeeming, so the later stock check is relative (amount - 1)
		// and holds whatever earlier tests left.
		Gift gift = PointsNewDetailActivity.gift;
		int amount = gift.getAmount();
		// The detail is built from the intent the mall started and kept as a controller, so it can
		// be paused and resumed later to reload.
		ActivityController<PointsNewDetailActivity> detailController = Robolectric
				.buildActivity(PointsNewDetailActivity.class, shadowOf(mall).getNextStartedActivity()).setup();
		Activity detail = detailController.get();
		assertEquals("电影票一张", text(detail, R.id.txt_points_new_detail_name));
		assertEquals("剩余：" + amount, text(detail, R.id.txt_points_new_detail_amount));
		ListView records = detail.findViewById(R.id.listView_points_new_detail);
		AppRunner.waitFor(() -> records.getCount() > 0);
		int before = records.getCount();

		detail.findViewById(R.id.btn_points_new_detail_exchange).performClick();
		Activity change = AppRunner.startNext(detail);
		assertEquals("电影票一张", text(change, R.id.change_name));
		// Adding one makes the quantity 2 and the cost 200, so this gift costs 100 points each;
		// reducing brings the quantity back to 1.
		change.findViewById(R.id.img_add).performClick();
		assertEquals("2", text(change, R.id.edNum));
		assertEquals("200 积分", text(change, R.id.txt_points));
		change.findViewById(R.id.img_reduce).performClick();
		assertEquals("1", text(change, R.id.edNum));
		fill(change, "小明", "13800000000");
		change.findViewById(R.id.points_change_button).performClick();
		AppRunner.waitFor(() -> change.isFinishing());
		assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
		// The stock drop shows on the same `Gift` object the detail screen holds.
		assertEquals(amount - 1, gift.getAmount());

		// Pausing and resuming the detail makes it load again. The records list grows by one, and
		// the newest record at position 0 reads the gift name followed by x1.
		detailController.pause().resume();
		AppRunner.waitFor(() -> records.getCount() == before + 1);
		assertEquals("剩余：" + (amount - 1), text(detail, R.id.txt_points_new_detail_amount));
		assertEquals("电影票一张 x1", ((TextView) records.getAdapter().getView(0, null, records)
				.findViewById(R.id.txt_exchange_records_name)).getText().toString());
	}

	@Test
	public void theFormChecksQuantityPhoneNameAndPointsAndTheServerHasTheLastWord() throws Exception {
		Activity home = AppRunner.startApp();
		CenterMainTest.login(home, "1002");
		Gift gift = new Gift();
		gift.setId("2");
		gift.setName("襄阳牛肉面券");
		gift.setPoints(30);
		gift.setAmount(20);
		PointsNewDetailActivity.gift = gift;
		Intent intent = new Intent(home, PonitsChangeActivity.class).putExtra("points", 20);
		Activity change = Robolectric.buildActivity(PonitsChangeActivity.class, intent).setup().get();

		// Reducing from the starting quantity gives 0, which is refused first. The checks run in
		// the order quantity, phone, name, points, and each step corrects only the field just
		// refused.
		change.findViewById(R.id.img_reduce).performClick();
		change.findViewById(R.id.points_change_button).performClick();
		assertEquals("兑换的商品数量不能为0", ShadowToast.getTextOfLatestToast());
		change.findViewById(R.id.img_add).performClick();
		fill(change, "", "123");
		change.findViewById(R.id.points_change_button).performClick();
		assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
		fill(change, "", "13800000000");
		change.findViewById(R.id.points_change_button).performClick();
		assertEquals("请填写您的姓名", ShadowToast.getTextOfLatestToast());
		fill(change, "小红", "13800000000");
		change.findViewById(R.id.points_change_button).performClick();
		// With 20 points against a 30-point gift, the form refuses on its own before any request.
		assertEquals("积分不足，不能兑换", ShadowToast.getTextOfLatestToast());

		// 界面上的积分够了，服务器按它记的积分(20)拒绝
		intent.putExtra("points", 1000);
		// The same intent now carries 1000 points, so only the server's check can refuse. After
		// the refusal the form must stay open and the gift's amount must still be 20.
		Activity rich = Robolectric.buildActivity(PonitsChangeActivity.class, intent).setup().get();
		fill(rich, "小红", "13800000000");
		rich.findViewById(R.id.points_change_button).performClick();
		AppRunner.waitFor(() -> "积分不足".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(rich.isFinishing());
		assertEquals(20, gift.getAmount());
	}
}
