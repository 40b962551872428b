/*
 * Starts the app and checks that startup created four given tables across three database files,
 * that the application class is PriviNexApplication, and that the home list begins with 天气.
 */
package com.privinex.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ListView;

import com.privinex.activity.AppRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PriviNexApplicationTest {
	@Test
	public void startCreatesTheDatabasesAndShowsTheHomeEntries() throws Exception {
		Activity home = AppRunner.startApp();
		assertTrue(hasTable(home, "PriviNex.db", "bus_lineinfo"));
		assertTrue(hasTable(home, "PriviNex.db", "news_store_table_new"));
		assertTrue(hasTable(home, "Food_DB", "user_table"));
		assertTrue(hasTable(home, "buiding_db", "secondhand_table"));
		assertEquals(PriviNexApplication.class, home.getApplication().getClass());
		ListView list = home.findViewById(android.R.id.list);
		assertEquals("天气", list.getAdapter().getItem(0));
	}

	/**
	 * Opens the file read-only and asks sqlite_master for a table of that name, binding the name
	 * as a parameter. Without the create flag, openDatabase throws on a missing file instead of
	 * returning false.
	 */
	private static boolean hasTable(Activity activity, String db, String table) {
		SQLiteDatabase sql = SQLiteDatabase.openDatabase(activity.getDatabasePath(db).getPath(), null,
				SQLiteDatabase.OPEN_READONLY);
		Cursor c = sql.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name=?",
				new String[] { table });
		boolean found = c.moveToFirst();
		c.close();
		sql.close();
		return found;
	}
}
