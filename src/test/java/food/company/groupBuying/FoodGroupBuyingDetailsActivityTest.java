/*
 * Checks the deal detail screen and the screens it leads to. open builds the activity straight
 * from an Intent that carries an id, the same extra the list sends. It then waits until bid is set
 * or a toast appears, so it returns for both a known and an unknown id. The tests read the filled
 * views, toggle the favourite and check it in FoodDBManager, and go through login to order
 * submission and vouchers. They also follow the rating, photo and phone links and check the
 * displayed totals. tap depends on AppRunner.startNext to start the screen that the click asked
 * for.
 */
package food.company.groupBuying;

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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.privinex.activity.AppRunner;
import com.privinex.application.R;

import food.company.DBManager.FoodDBManager;
import food.company.activity.FoodLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class FoodGroupBuyingDetailsActivityTest {
	/** Opens the detail of a deal as the list does, and waits for its reply. */
	private static FoodGroupBuyingDetailsActivity open(String id) throws Exception {
		// The server is started here because this helper builds the activity directly rather than
		// through AppRunner.startApp.
		StubServer.start();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FoodGroupBuyingDetailsActivity.class).putExtra("id", id);
		FoodGroupBuyingDetailsActivity deal = Robolectric.buildActivity(FoodGroupBuyingDetailsActivity.class, intent).setup().get();
		// A known id sets bid, while id 99 only produces a toast, so waiting for either condition
		// keeps open from hanging on the error case.
		AppRunner.waitFor(() -> deal.bid != null || ShadowToast.getTextOfLatestToast() != null);
		return deal;
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Taps the view and starts the screen it asks for. */
	private static Activity tap(Activity a, int id) throws Exception {
		a.findViewById(id).performClick();
		return AppRunner.startNext(a);
	}

	@Test
	public void showsTheDealAndTogglesTheFavourite() throws Exception {
		FoodGroupBuyingDetailsActivity deal = open("1");
		assertEquals("川味小馆双人套餐", text(deal, R.id.name_details));
		assertEquals("川味小馆", text(deal, R.id.bname_groupBuyingDetails));
		assertEquals("已售120", text(deal, R.id.saleNmDetails));
		assertEquals("36人已评价", text(deal, R.id.evaluateNm));
		assertTrue(text(deal, R.id.endTime).startsWith("剩余"));
		LinearLayout packages = deal.findViewById(R.id.layoutPackage);
		// The first package's table has 3 rows and the use guide has 2 children; both counts come
		// from the deal served for id 1.
		assertEquals(3, ((TableLayout) packages.getChildAt(0).findViewById(R.id.tableLayout)).getChildCount());
		assertEquals(2, ((LinearLayout) deal.findViewById(R.id.useGuide_groupBuyingDetails)).getChildCount());
		LinearLayout related = deal.findViewById(R.id.layoutRecoment);
		assertEquals("川味小馆四人套餐", ((TextView) related.getChildAt(0).findViewById(R.id.name_groupBuyingDetails)).getText());

		// A separate FoodDBManager on the same context reads back what the button stored.
		FoodDBManager db = new FoodDBManager(deal);
		deal.findViewById(R.id.common_right).performClick();
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
		assertEquals("川味小馆双人套餐", db.getGroupBuyinglist().get(0).getTitle());
		// A second tap removes the saved deal, so common_right toggles the favourite.
		deal.findViewById(R.id.common_right).performClick();
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertFalse(db.isExistGroupBuying("1"));

		related.getChildAt(0).performClick();
		// A related deal opens the detail again, carrying that deal's own id.
		assertEquals("2", shadowOf(deal).getNextStartedActivity().getStringExtra("id"));
	}

	@Test
	public void buyingAsksForLoginThenGivesOneVoucherPerPiece() throws Exception {
		Activity deals = AppRunner.openEntry(AppRunner.startApp(), "美食团购");
		ListView list = deals.findViewById(R.id.listView_groupBuying);
		// A count above one shows that deals have loaded before row 0 is tapped.
		AppRunner.waitFor(() -> list.getAdapter().getCount() > 1);
		list.performItemClick(null, 0, 0);
		FoodGroupBuyingDetailsActivity deal = (FoodGroupBuyingDetailsActivity) AppRunner.startNext(deals);
		AppRunner.waitFor(() -> deal.bid != null);
		// Without a signed-in user, Buying toasts and starts login with mark "1".
		Activity login = tap(deal, R.id.Buying);
		assertEquals("请先登录！", ShadowToast.getTextOfLatestToast());
		assertTrue(login instanceof FoodLoginActivity);
		assertEquals("1", login.getIntent().getStringExtra("mark"));
		((EditText) login.findViewById(R.id.edt_username)).setText("xiaoming");
		((EditText) login.findViewById(R.id.edt_password)).setText("123456");
		login.findViewById(R.id.btn_login).performClick();
		// Login finishing signals that the user was saved; id 1001 is then in both the database
		// and the user_id preference.
		AppRunner.waitFor(() -> login.isFinishing());
		assertEquals("1001", new FoodDBManager(deal).getUserData().userid);
		assertEquals("1001", PreferenceManager.getDefaultSharedPreferences(deal).getString("user_id", ""));

		// Once the user is logged in, the same button opens order submission and passes the user
		// id as uId.
		Activity submit = tap(deal, R.id.Buying);
		assertEquals("1001", submit.getIntent().getStringExtra("uId"));
		// Two taps raise the count from 1 to 3 pieces; 174.0 / 3 gives 58 per piece.
		submit.findViewById(R.id.submit_jia).performClick();
		submit.findViewById(R.id.submit_jia).performClick();
		assertEquals("总价：￥174.0", text(submit, R.id.submit_total));
		((EditText) submit.findViewById(R.id.submit_tel)).setText("123");
		// A 3-digit number is rejected with a toast, and the screen stays open.
		submit.findViewById(R.id.submit_btn).performClick();
		assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
		((EditText) submit.findViewById(R.id.submit_tel)).setText("13907101234");
		submit.findViewById(R.id.submit_btn).performClick();
		AppRunner.waitFor(() -> submit.isFinishing());
		FoodOrdermoreActivity order = (FoodOrdermoreActivity) AppRunner.startNext(submit);
		ListView vouchers = order.findViewById(R.id.ordermore_listView);
		// Three vouchers are expected, one for each piece bought.
		AppRunner.waitFor(() -> vouchers.getAdapter().getCount() == 3);
		assertEquals("川味小馆双人套餐", text(order, R.id.ordermore_name));
		assertEquals("数量3份", text(order, R.id.ordermore_num));
		assertEquals("总价：￥174", text(order, R.id.ordermore_total));
		String code = order.mList.get(1).grouppassword;
		// Each voucher carries its own code, so three pieces give three distinct grouppassword
		// values.
		assertEquals(3, order.mList.stream().map(v -> v.grouppassword).distinct().count());
		assertEquals("团购码：" + code + "  未使用", vouchers.getAdapter().getItem(1));

		// Tapping row 1 opens that voucher's detail, which shows the same code as the row.
		vouchers.performItemClick(null, 1, 1);
		Activity paper = AppRunner.startNext(order);
		assertTrue(paper instanceof FoodGroupPaperDetailActivity);
		assertEquals("川味小馆双人套餐", text(paper, R.id.detail_group_name));
		assertEquals("2030-12-31", text(paper, R.id.detail_group_data));
		assertEquals(code, text(paper, R.id.paper_password_text));
	}

	@Test
	public void merchantRatingPhotosAndPhoneLinks() throws Exception {
		FoodGroupBuyingDetailsActivity deal = open("1");
		// The rating screen loads two comments for the deal, and the first is by 小明.
		Activity rating = tap(deal, R.id.layout_evaluate);
		ListView comments = rating.findViewById(R.id.rating_listView);
		AppRunner.waitFor(() -> comments.getAdapter().getCount() == 2);
		assertEquals("小明", ((TextView) comments.getAdapter().getView(0, null, comments).findViewById(R.id.nick_name)).getText());

		Activity photos = tap(deal, R.id.layoutPhotosDetails);
		AppRunner.waitFor(() -> text(photos, R.id.photos_title).equals("川味小馆双人套餐"));

		deal.findViewById(R.id.tel_groupBuying).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs the work the button posted, before the started intent is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent dial = shadowOf(deal).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:0710-3512345", dial.getDataString());
	}

	@Test
	public void unknownDealShowsTheServerMessage() throws Exception {
		FoodGroupBuyingDetailsActivity deal = open("99");
		assertEquals("团购不存在", ShadowToast.getTextOfLatestToast());
		// After the error reply, the name view is left empty.
		assertEquals("", text(deal, R.id.name_details));
	}

	@Test
	public void callingTheShopOfAnUnknownDealIsRefused() throws Exception {
		FoodGroupBuyingDetailsActivity deal = open("99");
		deal.findViewById(R.id.tel_groupBuying).performClick();
		// With no deal loaded, tapping the phone link is refused with a toast.
		assertEquals("对不起不能拨打电话!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theTotalOfADecimalPriceIsExact() throws Exception {
		// The submit screen is built directly with the extras the detail would pass: id, title, a
		// price as a string, and uId.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FoodSubmitOrderActivity.class)
				.putExtra("id", "1").putExtra("title", "川味小馆双人套餐").putExtra("price", "19.9").putExtra("uId", "1001");
		Activity submit = Robolectric.buildActivity(FoodSubmitOrderActivity.class, intent).setup().get();
		submit.findViewById(R.id.submit_jia).performClick();
		submit.findViewById(R.id.submit_jia).performClick();
		// Three pieces at 19.9 must show 59.7. Plain double arithmetic, 19.9 * 3, would give
		// 59.699999999999996.
		assertEquals("总价：￥59.7", text(submit, R.id.submit_total));
	}
}
