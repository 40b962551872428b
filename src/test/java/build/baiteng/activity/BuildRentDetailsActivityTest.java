/*
 * Opens rental and second-hand listings from tabs 2 and 3, which share the rent_listview list id.
 * The tests check the listing fields, the favourite toggle and the full-screen photos. They also
 * check dialling: a listing with two numbers asks which one to call, while a listing with one
 * number dials straight away. Favourites are stored by listing id together with a type, so a
 * second-hand favourite is not found under the rental type.
 */
package build.baiteng.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;

import build.privinex.DBManager.BuildDBManager;

import com.privinex.activity.AppRunner;
import com.privinex.application.R;
import com.privinex.citysearch.activity.CitySearchLandscapeFullScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BuildRentDetailsActivityTest {
	/**
	 * Waits for the tab's two rows before tapping one, so tapRow never asks the adapter for a view
	 * that is not there.
	 */
	private static Activity openRow(int tab, int row) throws Exception {
		Activity list = BuildRunner.tab(tab);
		ListView rows = list.findViewById(R.id.rent_listview);
		AppRunner.waitFor(() -> rows.getAdapter().getCount() == 2);
		return BuildRunner.tapRow(list, R.id.rent_listview, row);
	}

	@Test
	public void rentalShowsTheListingKeepsTheFavouriteAndDials() throws Exception {
		Activity rent = openRow(2, 0);
		assertEquals("长虹路精装两房出租", BuildRunner.text(rent, R.id.title_txt));
		assertEquals("1500元/月", BuildRunner.text(rent, R.id.price_txt));
		assertEquals("85平米", BuildRunner.text(rent, R.id.area_txt));
		assertEquals("共2张", BuildRunner.text(rent, R.id.img_num));
		assertEquals("13800000002", BuildRunner.text(rent, R.id.tel_txt));

		// The helper reads the same local database the screen writes, so each toggle can be
		// checked right after its toast.
		BuildDBManager db = new BuildDBManager(rent);
		// The favourite button toggles: the first click saves the listing under type "rent", and
		// the second deletes it.
		rent.findViewById(R.id.rent_right).performClick();
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
		assertTrue(db.isHadHouseData("r1", "rent"));
		assertEquals("长虹路精装两房出租", db.getSHData("rent").get(0).getTitle());
		rent.findViewById(R.id.rent_right).performClick();
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertFalse(db.isHadHouseData("r1", "rent"));

		// The photo tap opens the full-screen viewer, passing the listing's two image addresses in
		// order under "imageUrls".
		Activity photos = BuildRunner.tap(rent, R.id.img_rent);
		assertEquals(CitySearchLandscapeFullScreenActivity.class, photos.getClass());
		assertArrayEquals(new String[] { "http://api.listing.example/pic/r1a.png", "http://api.listing.example/pic/r1b.png" },
				photos.getIntent().getStringArrayExtra("imageUrls"));

		// 两个号码时先选号码再拨
		rent.findViewById(R.id.bottom_img).performClick();
		// With two numbers, a chooser dialog opens, and picking item 1 dials the second number.
		AlertDialog choose = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		choose.getListView().performItemClick(null, 1, 1);
		Intent dial = shadowOf(rent).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:0710-3111111", dial.getDataString());
	}

	@Test
	public void secondHandListingIsKeptApartFromRentals() throws Exception {
		Activity list = BuildRunner.tab(3);
		ListView rows = list.findViewById(R.id.rent_listview);
		AppRunner.waitFor(() -> rows.getAdapter().getCount() == 2);
		// A listing with no price shows the "暂无售价信息" text instead.
		assertEquals("暂无售价信息", BuildRunner.text(rows.getAdapter().getView(1, null, rows), R.id.txt_price));

		Activity house = BuildRunner.tapRow(list, R.id.rent_listview, 0);
		// Second-hand prices are shown in units of ten thousand yuan, with the "万元" suffix.
		assertEquals("82万元", BuildRunner.text(house, R.id.price_txt));
		house.findViewById(R.id.second_hand_housing_right).performClick();
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
		BuildDBManager db = new BuildDBManager(house);
		// The same id is found under "secondhand" but not under "rent", because the type is part
		// of the lookup.
		assertTrue(db.isHadHouseData("s1", "secondhand"));
		assertFalse(db.isHadHouseData("s1", "rent"));

		// 只有一个号码时直接拨
		house.findViewById(R.id.bottom_img).performClick();
		// With only one number there is no chooser, so the click starts the dial at once.
		assertEquals("tel:13800000004", shadowOf(house).getNextStartedActivity().getDataString());

		house.findViewById(R.id.img_second_hand_housing).performClick();
		assertArrayEquals(new String[] { "http://api.listing.example/pic/s1a.png" },
				shadowOf(house).getNextStartedActivity().getStringArrayExtra("imageUrls"));
	}
}
