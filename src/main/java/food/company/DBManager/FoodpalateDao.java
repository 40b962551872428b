package food.company.DBManager;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import food.company.data.FoodShopItem;

import java.util.ArrayList;

/**
 * Static helpers for palate_store, the favourite offers (优惠). Rows are read and written as
 * FoodShopItem, which has no offer id, so PALATE_ID holds shop_id. Return codes: insert gives 0,
 * delete gives 1, and any caught exception gives -1.
 */
public class FoodpalateDao {
	/**
	 * 插入收藏的优惠
	 */
	public static long insertPalateData(SQLiteDatabase db,
			FoodShopItem palate_item) {
		long mark = 0;
		try {
			ContentValues value = new ContentValues();
			value.put("PALATE_ID", palate_item.getshop_id());
			value.put("PALATE_SHOP_NAME", palate_item.getshop_name());
			value.put("PALATE_TITLE", palate_item.getpalate_title());
			value.put("PALATE_START_TIME", palate_item.getstart_time());
			value.put("PALATE_END_TIME", palate_item.getend_time());
			value.put("PALATE_PIC", palate_item.getshop_pic());
			// The insert result is ignored; callers check isPalateExist first if an offer should
			// be stored only once.
			db.insert("palate_store", null, value);
			mark = 0;
		} catch (Exception e) {
			e.printStackTrace();
			mark = -1;
		}
		return mark;
	}

	/**
	 * 获取所有收藏的优惠
	 */
	public static ArrayList<FoodShopItem> getPalateList(SQLiteDatabase db) {
		ArrayList<FoodShopItem> list = new ArrayList<FoodShopItem>();
		try {
			String strsql = "SELECT * FROM palate_store";
			Cursor cursor = db.rawQuery(strsql, null);
			// On any exception, such as a missing column, the rows read so far are returned.
			while (cursor.moveToNext()) {
				FoodShopItem item = new FoodShopItem();
				item.setshop_id(cursor.getString(cursor
						.getColumnIndex("PALATE_ID")));
				item.setshop_name(cursor.getString(cursor
						.getColumnIndex("PALATE_SHOP_NAME")));
				item.setpalate_title(cursor.getString(cursor
						.getColumnIndex("PALATE_TITLE")));
				item.setstart_time(cursor.getString(cursor
						.getColumnIndex("PALATE_START_TIME")));
				item.setend_time(cursor.getString(cursor
						.getColumnIndex("PALATE_END_TIME")));
				item.setshop_pic(cursor.getString(cursor
						.getColumnIndex("PALATE_PIC")));
				list.add(item);
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 删除某一个收藏的优惠
	 */
	public static long delpalateData(SQLiteDatabase db, String palate_id) {
		long mark = 0;
		try {
			// A null id binds as NULL, which matches no row, and 1 is still returned. Since the
			// key is the shop id, all offers of one shop go at once.
			String strsql = "DELETE FROM palate_store WHERE PALATE_ID = ?";
			// Returns 1 even when no row matched.
			db.execSQL(strsql, new Object[] { palate_id });
			mark = 1;
		} catch (Exception e) {
			e.printStackTrace();
			mark = -1;
		}
		return mark;
	}

	/**
	 * 删除所有收藏的优惠
	 */
	public static long delAllPdata(SQLiteDatabase db) {
		long mark = 0;
		try {
			String strsql = "DELETE FROM palate_store";
			db.execSQL(strsql);
			mark = 1;
		} catch (Exception e) {
			e.printStackTrace();
			mark = -1;
		}
		return mark;
	}

	/**
	 * 判断某个优惠是否已收藏
	 */
	public static boolean isPalateExist(SQLiteDatabase db, String palate_id) {
		boolean exists = false;

		try {
			// Two offers from the same shop leave two rows with this key, so the count is 2 and
			// the method returns false.
			String strsql = "SELECT * FROM palate_store WHERE PALATE_ID = ?";
			// A null id makes the bind throw; it is caught and false is returned.
			Cursor c = db.rawQuery(strsql, new String[] { palate_id });

			// Like the other DAOs, only exactly one matching row counts as existing.
			if (c.getCount() == 1)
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
