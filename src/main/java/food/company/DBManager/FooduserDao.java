package food.company.DBManager;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import food.company.data.FoodUserItem;

/**
 * Static helpers for user_table, which holds the logged-in food user. Return codes: insert gives
 * 0, delete gives 1, and any caught exception gives -1.
 */
public class FooduserDao {
	/**
	 * 保存登录用户
	 */
	public static long insertUser(SQLiteDatabase db, FoodUserItem user_item) {
		long mark = 0;
		try {
			ContentValues value = new ContentValues();
			value.put("USER_ID", user_item.userid);
			value.put("USERNAME", user_item.username);
			value.put("PASSWORD", user_item.password);
			value.put("NICKNAME", user_item.nickname);
			value.put("PICTURE", user_item.picture);
			// Callers are expected to call delUser before storing a new login; getUserData reads
			// the first row.
			db.insert("user_table", null, value);
			mark = 0;
		} catch (Exception e) {
			e.printStackTrace();
			mark = -1;
		}
		return mark;
	}

	/**
	 * 删除用户（退出登录）
	 */
	public static long delUser(SQLiteDatabase db) {
		long mark = 0;
		try {
			// Clearing every row is what keeps the table to one login.
			String strsql = "DELETE FROM user_table";
			db.execSQL(strsql);
			mark = 1;
		} catch (Exception e) {
			e.printStackTrace();
			mark = -1;
		}
		return mark;
	}

	/**
	 * 获取登录用户；never null, userid stays "" when no one is logged in.
	 */
	public static FoodUserItem getUserData(SQLiteDatabase db) {
		FoodUserItem item = new FoodUserItem();
		// On an exception the item comes back with only the fields set before it.
		try {
			// No ORDER BY, so with several rows which one comes first is not fixed.
			String strsql = "SELECT * FROM user_table";
			Cursor cursor = db.rawQuery(strsql, null);
			if (cursor.moveToFirst()) {
				String userid = cursor.getString(cursor
						.getColumnIndex("USER_ID"));
				// Callers test userid.equals(""), so a NULL column is kept as "".
				item.userid = userid == null ? "" : userid;
				item.username = cursor.getString(cursor
						.getColumnIndex("USERNAME"));
				item.password = cursor.getString(cursor
						.getColumnIndex("PASSWORD"));
				item.nickname = cursor.getString(cursor
						.getColumnIndex("NICKNAME"));
				item.picture = cursor.getString(cursor
						.getColumnIndex("PICTURE"));
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return item;
	}

	/**
	 * 判断是否有登录用户
	 */
	public static boolean isHasUser(SQLiteDatabase db) {
		boolean exists = false;

		try {
			String strsql = "SELECT * FROM user_table";
			Cursor c = db.rawQuery(strsql, null);
			// Any row counts here, unlike the exactly-one rule of the favourite DAOs, so a row
			// with a NULL USER_ID still reports a user while getUserData turns that NULL into an
			// empty userid.
			if (c.getCount() > 0)
				exists = true;
			else
				exists = false;
			c.close();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return exists;
	}
}
