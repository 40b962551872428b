/*
 * The tests cover the phone book entry. This includes the category grid, unit lists found by
 * category or by name search, a unit's phone numbers with call and correction actions, and two
 * correction forms. The helpers chain together. openHome waits for the four categories, and
 * openHospital picks the second category and its first unit, then waits for that unit's three
 * numbers. waitForRows is the shared wait on an AdapterView's row count. The first test also
 * checks that categories land in PhonetypeDBEngine, so a second opening shows them without
 * waiting.
 */
package com.privinex.phonebook.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.privinex.activity.AppRunner;
import com.privinex.application.R;
import com.privinex.phonebook.engine.PhonetypeDBEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PhoneBookActivityTest {
	/**
	 * A fresh row is built with a null convertView, and one TextView is read from it.
	 */
	private static String text(AdapterView<?> list, int row, int id) {
		return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
	}

	/**
	 * The view is looked up again inside the condition. The generic return type lets callers
	 * assign the view to a GridView or a ListView without a cast, so a wrong type fails at the
	 * call site.
	 */
	private static <T extends AdapterView<?>> T waitForRows(Activity activity, int id, int rows) throws Exception {
		AppRunner.waitFor(() -> ((AdapterView<?>) activity.findViewById(id)).getAdapter().getCount() == rows);
		return activity.findViewById(id);
	}

	private static Activity openHome() throws Exception {
		Activity home = AppRunner.openEntry(AppRunner.startApp(), "电话本");
		waitForRows(home, R.id.gridview_phonetype, 4);
		return home;
	}

	/** The home screen, 医院 chosen, and the first unit opened. */
	private static Activity openHospital() throws Exception {
		Activity home = openHome();
		GridView types = home.findViewById(R.id.gridview_phonetype);
		// Position 1 is the category with two units, and the first of those units is opened next.
		types.performItemClick(null, 1, 1);
		ListView units = waitForRows(home, R.id.list_phonebook, 2);
		units.performItemClick(null, 0, 0);
		Activity detail = AppRunner.startNext(home);
		// The unit has three numbers, and the third has no phone, which the call test relies on.
		waitForRows(detail, R.id.gridview_phonenumber, 3);
		return detail;
	}

	@Test
	public void categoriesAreFetchedOnceThenReadFromTheCache() throws Exception {
		Activity main = AppRunner.startApp();
		Activity home = AppRunner.openEntry(main, "电话本");
		GridView types = waitForRows(home, R.id.gridview_phonetype, 4);
		assertEquals("政府机关", text(types, 0, R.id.itemgps_type));
		// After the first load, the four categories are also stored in the local database.
		assertEquals(4, new PhonetypeDBEngine(home).getAll().size());
		// The entry is opened again from the same main activity and read from the cache, so the
		// count is checked without a wait.
		Activity again = AppRunner.openEntry(main, "电话本");
		// no wait: the cached categories are shown at once
		assertEquals(4, ((GridView) again.findViewById(R.id.gridview_phonetype)).getAdapter().getCount());
	}

	@Test
	public void aCategoryListsItsUnitsAndAUnitItsPhones() throws Exception {
		Activity detail = openHospital();
		assertEquals("襄阳市中心医院", ((TextView) detail.findViewById(R.id.txt_shopName)).getText().toString());
		GridView phones = detail.findViewById(R.id.gridview_phonenumber);
		assertEquals("急诊", text(phones, 0, R.id.itemphonebook_name));
		assertEquals("0710-3523120", text(phones, 0, R.id.itemphonebook_telnumber));

		// Calling starts an ACTION_CALL intent whose tel: URI holds the number shown in the row.
		phones.getAdapter().getView(0, null, phones).findViewById(R.id.itemphonebook_call).performClick();
		Intent call = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:0710-3523120", call.getDataString());
		// A row without a number gives a toast instead of a call.
		phones.getAdapter().getView(2, null, phones).findViewById(R.id.itemphonebook_call).performClick();
		assertEquals("暂无联系电话", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void searchFindsUnitsByName() throws Exception {
		Activity home = openHome();
		EditText edit = home.findViewById(R.id.edt_search);
		// An empty keyword is refused with a toast before any search starts.
		home.findViewById(R.id.txt_search).performClick();
		assertEquals("请输入关键字搜索", ShadowToast.getTextOfLatestToast());

		edit.setText("医院");
		home.findViewById(R.id.txt_search).performClick();
		ListView units = waitForRows(home, R.id.list_phonebook, 2);
		assertEquals("襄阳市第一人民医院", text(units, 1, R.id.txt_shopName));
		// The unit row shows counts as text: one related phone and zero pictures.
		assertEquals("相关电话1", text(units, 1, R.id.txt_telNm));
		assertEquals("相关图片0", text(units, 1, R.id.txt_photosNm));

		edit.setText("火星");
		home.findViewById(R.id.txt_search).performClick();
		// A keyword with no match empties the list to zero rows and shows its own toast.
		waitForRows(home, R.id.list_phonebook, 0);
		assertEquals("没有找到相关单位", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void anExtensionCorrectionIsSentAfterItsDescription() throws Exception {
		Activity detail = openHospital();
		GridView phones = detail.findViewById(R.id.gridview_phonenumber);
		// A number's edit button opens the extension form, prefilled with that row's name and
		// number.
		phones.getAdapter().getView(0, null, phones).findViewById(R.id.itemphonebook_edit).performClick();
		Activity extension = AppRunner.startNext(detail);
		assertEquals("急诊", ((EditText) extension.findViewById(R.id.edit_ExtensionDescription)).getText().toString());
		assertEquals("0710-3523120", ((EditText) extension.findViewById(R.id.edit_ExtensionTel)).getText().toString());

		// Submitting without a description is refused, and the form stays open.
		extension.findViewById(R.id.layout_submit).performClick();
		AppRunner.waitFor(() -> "请填写纠错说明".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(extension.isFinishing());

		((EditText) extension.findViewById(R.id.edit_description)).setText("急诊电话已改为0710-3523121");
		extension.findViewById(R.id.layout_submit).performClick();
		AppRunner.waitFor(() -> extension.isFinishing());
		assertEquals("提交成功，信息正在审核!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aUnitCorrectionIsSent() throws Exception {
		Activity detail = openHospital();
		// The unit-level layout_submit opens the unit correction form, prefilled with the unit's
		// address and phone.
		detail.findViewById(R.id.layout_submit).performClick();
		Activity change = AppRunner.startNext(detail);
		assertEquals("信息纠错", ((TextView) change.findViewById(R.id.common_tx_middle)).getText().toString());
		assertEquals("襄城区荆州街136号", ((EditText) change.findViewById(R.id.edit_companyAddress)).getText().toString());
		assertEquals("0710-3523120", ((EditText) change.findViewById(R.id.edit_companyTeL)).getText().toString());
		((EditText) change.findViewById(R.id.edit_companyInstruction)).setText("医院已搬迁");
		change.findViewById(R.id.layout_submit).performClick();
		AppRunner.waitFor(() -> change.isFinishing());
		assertEquals("提交成功，信息正在审核!", ShadowToast.getTextOfLatestToast());
	}
}
