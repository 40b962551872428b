/*
 * Opens the first building on the new-house tab and exercises its detail screen. The screen is
 * used to follow and unfollow the building, to open its photo album and its deals pager, and to
 * dial its number after a confirm dialog. openDetail is shared with the route and nearby-map
 * tests, and it returns only after the album label shows the photo count.
 */
package build.baiteng.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import build.privinex.DBManager.BuildDBManager;

import com.privinex.activity.AppRunner;
import com.privinex.application.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BuildNewHouseDetailsActivityTest {
	/** The detail of the first building of the "新房" tab, loaded. */
	static Activity openDetail() throws Exception {
		// Tab 1 of the real-estate home is the new-house list.
		Activity list = BuildRunner.tab(1);
		ListView rows = list.findViewById(R.id.newhouse_listview);
		AppRunner.waitFor(() -> rows.getAdapter().getCount() == 3);
		// A building that has not opened for sale yet shows the "尚未开盘" text in place of a price.
		assertEquals("尚未开盘", BuildRunner.text(rows.getAdapter().getView(1, null, rows), R.id.newHouseBusiness_buildingPrice));
		Activity detail = BuildRunner.tapRow(list, R.id.newhouse_listview, 0);
		// The album label gets its photo count only after the detail has loaded, so it serves as
		// the ready signal.
		AppRunner.waitFor(() -> BuildRunner.text(detail, R.id.house_album).contains("3张"));
		return detail;
	}

	@Test
	public void buildingDetailIsFollowedAndOpensItsAlbumDealsAndTel() throws Exception {
		Activity detail = openDetail();
		assertEquals("汉江名城", BuildRunner.text(detail, R.id.house_name));
		assertEquals("6800元/平方米", BuildRunner.text(detail, R.id.house_price));
		assertEquals("0710-3456789", BuildRunner.text(detail, R.id.house_tel));

		// The follow button toggles: the first click stores the building locally, and the second
		// removes it again by its id "1".
		detail.findViewById(R.id.house_right).performClick();
		assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
		assertEquals("汉江名城", new BuildDBManager(detail).getBuildingList().get(0).getName_NewHouseBusiness());
		detail.findViewById(R.id.house_right).performClick();
		assertEquals("已取消关注", ShadowToast.getTextOfLatestToast());
		assertFalse(new BuildDBManager(detail).isHadBuildingData("1"));

		Activity album = BuildRunner.tap(detail, R.id.house_album);
		// The album opens on its first of three photos.
		assertEquals("1/3", BuildRunner.text(album, R.id.top_nav_txt));

		Activity deals = BuildRunner.tap(detail, R.id.house_deals);
		// The deals pager fills in later, so the test polls until it shows page one of two.
		AppRunner.waitFor(() -> "1/2".equals(BuildRunner.text(deals, R.id.txt_pagerNum)));

		detail.findViewById(R.id.house_tel_layout).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs posted main-thread work so the dial started by the dialog button is recorded before
		// it is read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent dial = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:0710-3456789", dial.getDataString());
	}
}
