/*
 * Robolectric tests that drive the mortgage calculator through its pickers and fields and check
 * the figures on the result screen. Each test reaches the calculator the way a user does, from a
 * listing's detail screen. It fills the calculator with type and choose, taps calculate and reads
 * the result activity that starts. The cases cover a price-and-area loan with equal instalments, a
 * total-amount loan with equal principal, a combined housing-fund and commercial loan in both
 * repayment modes, and the validation toasts that stop the calculation.
 */
package build.baiteng.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;

import com.privinex.activity.AppRunner;
import com.privinex.application.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BuildCalculateActivityTest {
	/** The calculator as the second-hand detail screen opens it. */
	private static ActivityController<BuildCalculateActivity> calculator() throws Exception {
		// The list loads asynchronously, so the test waits for both rows before tapping the first.
		Activity list = BuildRunner.tab(3);
		AppRunner.waitFor(() -> ((ListView) list.findViewById(R.id.rent_listview)).getAdapter().getCount() == 2);
		Activity detail = BuildRunner.tapRow(list, R.id.rent_listview, 0);
		detail.findViewById(R.id.calculator_mortgage_btn).performClick();
		// Built from the intent the detail screen started, so the calculator gets the same extras.
		// setup() runs it through resume, and the controller is returned so a test can drive its
		// lifecycle.
		return Robolectric.buildActivity(BuildCalculateActivity.class, shadowOf(detail).getNextStartedActivity()).setup();
	}

	private static Activity openCalculator() throws Exception {
		return calculator().get();
	}

	private static void choose(Activity calc, int button, int item) {
		calc.findViewById(button).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getListView().performItemClick(null, item, item);
	}

	private static void type(Activity calc, int id, String text) {
		((EditText) calc.findViewById(id)).setText(text);
	}

	@Test
	public void pricedLoanWithEqualInstalmentsShowsTheTotals() throws Exception {
		Activity calc = openCalculator();
		type(calc, R.id.danjia, "10000");
		type(calc, R.id.mianji, "100");
		// Index 6 makes the loan 70% of the price: 10000 x 100 = 1000000, so the loan is 700000.
		choose(calc, R.id.chengshu, 6);
		choose(calc, R.id.nianshu, 19);
		choose(calc, R.id.rate, 3);
		assertEquals("6.55%", BuildRunner.text(calc, R.id.rate_txt));
		Activity result = BuildRunner.tap(calc, R.id.calculate_action);
		assertEquals("1000000.0元", BuildRunner.text(result, R.id.cal_result_house_price));
		assertEquals("700000.0元", BuildRunner.text(result, R.id.cal_result_locan));
		assertEquals("5239.64元", BuildRunner.text(result, R.id.cal_result_month_jun));
		assertEquals("240月", BuildRunner.text(result, R.id.cal_result_month_num));
		// The interest is the total repaid minus the loan: 5239.64 x 240 - 700000 = 557513.60.
		assertEquals("557513.60元", BuildRunner.text(result, R.id.cal_result_intrest));
	}

	@Test
	public void totalLoanWithEqualPrincipalListsEveryMonth() throws Exception {
		Activity calc = openCalculator();
		calc.findViewById(R.id.locan_r).performClick();
		// The amount is in units of 10000: 50 means 500000. Equal principal gives a first month of
		// 500000 / 120 + 500000 x 6.55% / 12 = 4166.67 + 2729.17 = 6895.83.
		type(calc, R.id.zonge, "50");
		choose(calc, R.id.nianshu, 9);
		choose(calc, R.id.rate, 3);
		calc.findViewById(R.id.radio2).performClick();
		Activity result = BuildRunner.tap(calc, R.id.calculate_action);
		assertEquals("6895.83元", BuildRunner.text(result, R.id.cal_result_first_money));
		ListView months = result.findViewById(R.id.cal_result_list);
		assertEquals(120, months.getAdapter().getCount());
		// By the last month the interest is on only one month's principal: 4166.67 + 4166.67 x
		// 6.55% / 12 = 4189.41.
		assertEquals("第120月    4189.41元", months.getAdapter().getItem(119));
	}

	@Test
	public void combinedLoanPricesEachPartAtItsOwnRate() throws Exception {
		ActivityController<BuildCalculateActivity> screen = calculator();
		Activity calc = screen.get();
		calc.findViewById(R.id.mixed).performClick();
		type(calc, R.id.gjj_locan, "20");
		type(calc, R.id.commcial_locan, "30");
		choose(calc, R.id.nianshu, 19);
		choose(calc, R.id.rate, 6);
		// The figures show 6.8% is the commercial rate and 4.7% the housing-fund rate: 300000 at
		// 6.8% is about 2290.0 a month, and 200000 at 4.7% about 1287.0.
		assertEquals("6.8%,4.7%", BuildRunner.text(calc, R.id.rate_txt));
		Activity result = BuildRunner.tap(calc, R.id.calculate_action);
		assertEquals("3577.01元", BuildRunner.text(result, R.id.cal_result_month_jun));
		// Total repaid: 3577.01 x 240 = 858482.40.
		assertEquals("858482.40元", BuildRunner.text(result, R.id.cal_result_locan_huan));

		// 返回计算器，按等额本金算公积金8万(4.5%)加商贷12万(4.59%)，5年
		screen.pause().stop().restart().start().resume();
		// The same activity instance is reused after the lifecycle round trip, so the mixed mode
		// chosen above is still active.
		type(calc, R.id.gjj_locan, "8");
		type(calc, R.id.commcial_locan, "12");
		choose(calc, R.id.nianshu, 4);
		choose(calc, R.id.rate, 0);
		calc.findViewById(R.id.radio2).performClick();
		result = BuildRunner.tap(calc, R.id.calculate_action);
		// First month: 80000 / 60 + 120000 / 60 = 3333.33 of principal, plus 80000 x 4.5% / 12 +
		// 120000 x 4.59% / 12 = 300 + 459 of interest.
		assertEquals("4092.33元", BuildRunner.text(result, R.id.cal_result_first_money));
		ListView months = result.findViewById(R.id.cal_result_list);
		assertEquals(60, months.getAdapter().getCount());
		// Last month: 3333.33 + 1333.33 x 4.5% / 12 + 2000 x 4.59% / 12 = 3345.98.
		assertEquals("第60月    3345.98元", months.getAdapter().getItem(59));
	}

	@Test
	public void missingInputOrRateIsRefused() throws Exception {
		Activity calc = openCalculator();
		calc.findViewById(R.id.calculate_action).performClick();
		assertEquals("请填写单价和面积", ShadowToast.getTextOfLatestToast());
		type(calc, R.id.danjia, "10000");
		type(calc, R.id.mianji, "100");
		choose(calc, R.id.chengshu, 6);
		choose(calc, R.id.nianshu, 19);
		calc.findViewById(R.id.calculate_action).performClick();
		// Price, share and years are set, but no rate was chosen, so a different message is shown.
		assertEquals("请将贷款信息选择完整", ShadowToast.getTextOfLatestToast());

		calc.findViewById(R.id.mixed).performClick();
		type(calc, R.id.gjj_locan, "20");
		calc.findViewById(R.id.calculate_action).performClick();
		assertEquals("请将贷款金额填写完整", ShadowToast.getTextOfLatestToast());
		type(calc, R.id.commcial_locan, "30");
		calc.findViewById(R.id.calculate_action).performClick();
		// Both amounts are now filled, but this test never chose a rate, and the refusal uses yet
		// another message.
		assertEquals("请将贷款信息填写完整", ShadowToast.getTextOfLatestToast());
		// None of the refused taps started the result screen.
		assertNull(shadowOf(calc).getNextStartedActivity());
	}

	@Test
	public void aLoneDecimalPointIsAskedForAgain() throws Exception {
		Activity calc = openCalculator();
		// A lone decimal point is treated the same as an empty field.
		type(calc, R.id.danjia, ".");
		type(calc, R.id.mianji, "100");
		calc.findViewById(R.id.calculate_action).performClick();
		assertEquals("请填写单价和面积", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(calc).getNextStartedActivity());
	}
}
