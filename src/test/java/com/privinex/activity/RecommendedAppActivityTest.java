/*
 * Opens 推荐应用 from the home screen and waits for its two-app list. It then checks a row's detail
 * text and the fields of the detail screen that opens from a row. The second test confirms a
 * download and expects the apk file on external storage, with the package installer started on its
 * Uri, and removes afterwards what it wrote.
 */
package com.privinex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.ListView;
import android.widget.TextView;

import com.privinex.application.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class RecommendedAppActivityTest {
	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void listsTheAppsAndATapShowsTheDetail() throws Exception {
		Activity apps = AppRunner.openEntry(AppRunner.startApp(), "推荐应用");
		ListView list = apps.findViewById(android.R.id.list);
		// The row's detail column joins version and size, for example 1.0 and 5.6M giving
		// "版本详情1.0|5.6M".
		AppRunner.waitFor(() -> list.getAdapter().getCount() == 2);
		TextView detail = (TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.txt_app_detail);
		assertEquals("版本详情1.0|5.6M", detail.getText().toString());

		list.performItemClick(null, 0, 0);
		Activity app = AppRunner.startNext(apps);
		assertEquals(RecommendedAppDetailActivity.class, app.getClass());
		assertEquals("襄阳公交", text(app, R.id.txt_app_name));
		assertEquals("2.1", text(app, R.id.app_version));
		assertEquals("修复换乘查询问题", text(app, R.id.version_txt));
		assertEquals("1280次下载", text(app, R.id.txt_download_num));
		assertEquals("应用软件", text(app, R.id.txt_type));
		assertEquals("2013年6月18日", text(app, R.id.version_time_txt));
	}

	@Test
	public void downloadIsSavedAndHandedToThePackageInstaller() throws Exception {
		// External storage is set as mounted before the app starts, so the download screen finds
		// it available.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Activity apps = AppRunner.openEntry(AppRunner.startApp(), "推荐应用");
		ListView list = apps.findViewById(android.R.id.list);
		AppRunner.waitFor(() -> list.getAdapter().getCount() == 2);
		list.performItemClick(null, 1, 1);
		Activity app = AppRunner.startNext(apps);
		app.findViewById(R.id.img_download).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Notes whether /mnt/sdcard already existed, so cleanup removes that folder only if the
		// download created it.
		File dir = new File("/mnt/sdcard/PriviNex_apk");
		boolean made = !dir.getParentFile().exists();
		File file = new File(dir, "xffcol.apk");
		try {
			// The download runs off the main thread; the installer intent appears only after the
			// file is written.
			AppRunner.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
			Intent install = shadowOf(app).getNextStartedActivity();
			assertEquals("com.android.packageinstaller.PackageInstallerActivity", install.getComponent().getClassName());
			assertEquals(Uri.fromFile(file), install.getData());
			assertTrue(file.length() > 0);
		} finally {
			// The finally block deletes the file and folders even when an assertion fails;
			// File.delete on a folder that is not empty just returns false.
			file.delete();
			dir.delete();
			if (made) {
				dir.getParentFile().delete();
			}
		}
	}
}
