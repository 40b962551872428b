/*
 * Robolectric tests of the traffic-violation flow. A plate and engine number are entered on
 * AddCarActivity, which opens BreakRulesActivity with the car item; the tests check the listed
 * violations and totals and what BDManager stores. The static breakRules helper starts the result
 * screen directly from a built item, so a plate can be queried without the entry form.
 * Asynchronous results are awaited by polling with AppRunner.waitFor after AppRunner.startApp
 * launches the app.
 */
package com.privinex.checkilleage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.privinex.activity.AppRunner;
import com.privinex.application.R;
import com.privinex.data.IlleageCarItem;
import com.privinex.datamanager.BDManager;

import java.net.URLEncoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddCarActivityTest {
	/**
	 * Reads the current text of the view with this id. It throws ClassCastException if that view
	 * is not a TextView, and NullPointerException if the id is absent.
	 */
	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** Starts the violation list as AddCarActivity does, for this plate and engine number. */
	static Activity breakRules(String plate, String driveId) throws Exception {
		// Clears the last toast so the wait below reacts only to a toast raised by this screen.
		ShadowToast.reset();
		IlleageCarItem item = new IlleageCarItem();
		// The plate gets the province character and is URL-encoded; the stored car_id is later
		// asserted in its plain form.
		item.car_id = URLEncoder.encode("鄂" + plate);
		item.car_drive_id = driveId;
		// A fixed vehicle type id; the form path yields "1" when its first type is picked.
		item.cat_type_id = "2";
		Activity rules = Robolectric.buildActivity(BreakRulesActivity.class,
				new Intent().putExtra("store_mark", "1").putExtra("item", item)).setup().get();
		// Returns on either outcome: an error toast for a rejected query, or a filled totals line
		// for an accepted one.
		AppRunner.waitFor(() -> ShadowToast.getTextOfLatestToast() != null || text(rules, R.id.txt_sum).length() > 0);
		return rules;
	}

	@Test
	public void aCarIsEnteredAndItsViolationsAreListedAndStored() throws Exception {
		Activity add = AppRunner.openEntry(AppRunner.startApp(), "违章查询");
		add.findViewById(R.id.carnumtop).performClick();
		// Item 5 of the prefix dialog leaves F in the plate field.
		shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(5);
		assertEquals("F", text(add, R.id.carnum));

		// Clicks inside the poll because the type list loads asynchronously; each pass opens a new
		// dialog until one holds all three types.
		AppRunner.waitFor(() -> {
			add.findViewById(R.id.r5).performClick();
			return ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getListView().getCount() == 3;
		});
		shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(0);
		assertEquals("大型汽车", text(add, R.id.cartype));

		((TextView) add.findViewById(R.id.carnum)).setText("FA1234");
		((TextView) add.findViewById(R.id.carnum2)).setText("123456");
		add.findViewById(R.id.carbutton).performClick();
		// peek reads the started intent without consuming it.
		Intent next = shadowOf(add).peekNextStartedActivity();
		assertEquals("1", next.getStringExtra("store_mark"));
		// Picking the first type sets cat_type_id to "1", unlike the "2" that breakRules uses.
		assertEquals("1", ((IlleageCarItem) next.getSerializableExtra("item")).cat_type_id);

		Activity rules = AppRunner.startNext(add);
		AppRunner.waitFor(() -> text(rules, R.id.txt_sum).length() > 0);
		assertEquals("鄂FA1234", text(rules, R.id.txt_carid));
		// The expected totals are 2 violations, 6 points and a 300 fine for this plate and engine
		// number.
		assertEquals("违章2次  扣6分  罚款300元", text(rules, R.id.txt_sum));
		ListView list = rules.findViewById(R.id.list_breakrules);
		assertEquals(2, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("不按交通信号灯通行", ((TextView) row.findViewById(R.id.because_itemList)).getText().toString());

		// The query stores the car with its count, and querying the same plate again through
		// breakRules still leaves a single entry.
		IlleageCarItem stored = new BDManager(rules).getIlleageList().get(0);
		assertEquals("鄂FA1234", stored.car_id);
		assertEquals("2", stored.illeage_num);
		breakRules("FA1234", "123456");
		assertEquals(1, new BDManager(rules).getIlleageList().size());
	}

	@Test
	public void theStoredCarsAreListedWithTheirTypeAndTotalsAndATapChecksOneAgain() throws Exception {
		Activity add = AppRunner.openEntry(AppRunner.startApp(), "违章查询");
		((TextView) add.findViewById(R.id.carnum)).setText("FA1234");
		((TextView) add.findViewById(R.id.carnum2)).setText("123456");
		add.findViewById(R.id.carbutton).performClick();
		Activity rules = AppRunner.startNext(add);
		AppRunner.waitFor(() -> text(rules, R.id.txt_sum).length() > 0);

		// A new app start reopens the entry screen, which now lists the car stored by the first
		// query.
		Activity again = AppRunner.openEntry(AppRunner.startApp(), "违章查询");
		ListView cars = again.findViewById(R.id.list_car);
		assertEquals(1, cars.getAdapter().getCount());
		View row = cars.getAdapter().getView(0, null, cars);
		// ids and texts are parallel arrays: plate, type, violation count, points and fine, each
		// checked at the same index.
		int[] ids = { R.id.mtext1, R.id.mtext2, R.id.mtext17, R.id.mtext6, R.id.mtext9 };
		String[] texts = { "鄂FA1234", "小型汽车", "2", "6", "300" };
		for (int i = 0; i < ids.length; i++) {
			assertEquals(texts[i], ((TextView) row.findViewById(ids[i])).getText().toString());
		}
		// Tapping the stored row queries the same car again and reaches the same totals.
		cars.performItemClick(row, 0, 0);
		Activity recheck = AppRunner.startNext(again);
		AppRunner.waitFor(() -> text(recheck, R.id.txt_sum).length() > 0);
		assertEquals("鄂FA1234", text(recheck, R.id.txt_carid));
		assertEquals("违章2次  扣6分  罚款300元", text(recheck, R.id.txt_sum));
	}

	@Test
	public void incompleteInputStaysAndTheHelpImageToggles() throws Exception {
		Activity add = AppRunner.openEntry(AppRunner.startApp(), "违章查询");
		((TextView) add.findViewById(R.id.carnum)).setText("FA1234");
		add.findViewById(R.id.carbutton).performClick();
		assertEquals("请将车辆信息填写完整", ShadowToast.getTextOfLatestToast());
		// Nothing is started because the form is incomplete, so the next intent is null.
		assertNull(shadowOf(add).getNextStartedActivity());

		View help = add.findViewById(R.id.drive_doc_image);
		// The question mark shows the help image, and tapping the image hides it.
		add.findViewById(R.id.wenhao).performClick();
		assertEquals(View.VISIBLE, help.getVisibility());
		help.performClick();
		assertEquals(View.GONE, help.getVisibility());
		add.findViewById(R.id.wenhao).performClick();
		// While the image is shown, Back is consumed to hide it, and the isFinishing check
		// confirms the activity stays open.
		assertTrue(add.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals(View.GONE, help.getVisibility());
		assertFalse(add.isFinishing());
	}

	@Test
	public void aWrongEngineNumberIsToldAndAnUnknownCarHasNoViolations() throws Exception {
		AppRunner.startApp();
		// A mismatched engine number is rejected with a toast, and no car is stored.
		Activity wrong = breakRules("FA1234", "000000");
		assertEquals("发动机号不正确", ShadowToast.getTextOfLatestToast());
		assertEquals(0, new BDManager(wrong).getIlleageList().size());

		// A plate without violations still stores an entry, with zero totals.
		Activity clean = breakRules("FC9999", "111111");
		assertEquals("违章0次  扣0分  罚款0元", text(clean, R.id.txt_sum));
		assertEquals("鄂FC9999", new BDManager(clean).getIlleageList().get(0).car_id);
	}
}
