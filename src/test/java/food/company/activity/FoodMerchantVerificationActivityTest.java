/*
 * Robolectric tests for the merchant code-check screen, opened from its home entry. The open
 * helper stores the merchant id in shopsid first. buyCodes creates real codes by submitting an
 * order for deal 2 and reading them from the order screen. The check helper enters a code, taps
 * query or submit and returns the verdict text. A code is valid only for the logged-in merchant
 * and can be consumed once. After it is consumed, a query shows its status and the time it was
 * used.
 */
package food.company.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.privinex.activity.AppRunner;
import com.privinex.application.R;

import food.company.groupBuying.FoodSubmitOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FoodMerchantVerificationActivityTest {
	/** Opens 商家验证 for the merchant whose id the merchant login left in shopsid. */
	private static Activity open(String shopsid) throws Exception {
		Activity home = AppRunner.startApp();
		// With null, no shopsid is written, which leaves the screen without a merchant.
		if (shopsid != null) {
			PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
					.putString("shopsid", shopsid).commit();
		}
		return AppRunner.openEntry(home, "商家验证");
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Types the code, taps the button and waits for the verdict. */
	private static String check(Activity a, String code, int button) throws Exception {
		((EditText) a.findViewById(R.id.edit_verificaiton_code)).setText(code);
		// Hiding the verdict first makes the wait below see a fresh verdict rather than the
		// previous one still on screen.
		a.findViewById(R.id.txt_verification_result).setVisibility(View.GONE);
		a.findViewById(button).performClick();
		AppRunner.waitFor(() -> a.findViewById(R.id.txt_verification_result).getVisibility() == View.VISIBLE);
		return text(a, R.id.txt_verification_result);
	}

	/** Buys two pieces of deal 2 (川味小馆) as the submit-order screen does and reads their codes from the order. */
	private static String[] buyCodes() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FoodSubmitOrderActivity.class).putExtra("id", "2")
				.putExtra("title", "川味小馆四人套餐").putExtra("price", "108").putExtra("uId", "1001");
		Activity submit = Robolectric.buildActivity(FoodSubmitOrderActivity.class, intent).setup().get();
		// Tapping the plus button once raises the quantity to the two pieces the doc comment
		// gives, and the order lists one code per piece.
		submit.findViewById(R.id.submit_jia).performClick();
		((EditText) submit.findViewById(R.id.submit_tel)).setText("13907101234");
		submit.findViewById(R.id.submit_btn).performClick();
		// The submit screen finishes on success and starts the order screen, which startNext picks
		// up.
		AppRunner.waitFor(() -> submit.isFinishing());
		Activity order = AppRunner.startNext(submit);
		ListView vouchers = order.findViewById(R.id.ordermore_listView);
		AppRunner.waitFor(() -> vouchers.getAdapter().getCount() == 2);
		// 每行"团购码：xxxxxxxx  未使用"
		return new String[] { ((String) vouchers.getAdapter().getItem(0)).substring(4, 12),
				((String) vouchers.getAdapter().getItem(1)).substring(4, 12) };
	}

	@Test
	public void boughtCodeIsQueriedThenConsumedOnce() throws Exception {
		Activity a = open("101");
		String[] codes = buyCodes();
		String code = codes[0];
		// A valid, unused code fills in the project name and status, and swaps the query button
		// for the submit button.
		assertEquals("团购码正确，请确认是否需要消费！", check(a, code, R.id.btn_query));
		assertEquals("川味小馆四人套餐", text(a, R.id.txt_merchant_project_name));
		assertEquals("未使用", text(a, R.id.txt_merchant_project_status));
		assertEquals(View.VISIBLE, a.findViewById(R.id.btn_submit).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.btn_query).getVisibility());

		assertEquals("验证成功！", check(a, code, R.id.btn_submit));
		assertEquals("已验证", text(a, R.id.txt_merchant_project_status));
		// Nineteen characters is the length of a date and time written as year-month-day
		// hour:minute:second, the form used by the time checked in the next test.
		assertEquals(19, text(a, R.id.txt_merchant_project_time).length());
		assertEquals(View.GONE, a.findViewById(R.id.btn_submit).getVisibility());

		// Querying a consumed code reports it as used. The second code of the same order is still
		// valid.
		assertEquals("此团购已消费！", check(a, code, R.id.btn_query));
		// 同一订单的另一份有自己的团购码，仍未消费
		assertEquals("团购码正确，请确认是否需要消费！", check(a, codes[1], R.id.btn_query));
	}

	@Test
	public void usedWrongAndOtherShopsCodes() throws Exception {
		Activity a = open("101");
		// An empty code gives a toast and no verdict, so the check helper is not used here.
		a.findViewById(R.id.btn_query).performClick();
		assertEquals("请输入团购码", ShadowToast.getTextOfLatestToast());

		assertEquals("此团购已消费！", check(a, "87654321", R.id.btn_query));
		assertEquals("2024-05-01 12:30:00", text(a, R.id.txt_merchant_project_time));
		assertEquals("团购码错误！", check(a, "00000000", R.id.btn_query));
		// A wrong code hides the project details, leaving them INVISIBLE rather than GONE.
		assertEquals(View.INVISIBLE, a.findViewById(R.id.view_bottom_info).getVisibility());
		// 别家商户的团购码
		assertEquals("团购码错误！", check(a, "33334444", R.id.btn_query));

		// Reset clears the field and hides the verdict.
		a.findViewById(R.id.btn_reset).performClick();
		assertEquals("", text(a, R.id.edit_verificaiton_code));
		assertEquals(View.GONE, a.findViewById(R.id.txt_verification_result).getVisibility());
	}

	@Test
	public void withoutAMerchantNoCodeIsValid() throws Exception {
		Activity a = open(null);
		// With no merchant set, even a code that was otherwise valid is refused as wrong.
		assertEquals("团购码错误！", check(a, "12345678", R.id.btn_query));
	}
}
