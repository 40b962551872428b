package food.company.DBManager;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import food.company.data.FoodShopItem;

import java.util.ArrayList;

/**
 * Static helpers for shop_store, the favourite shops. The return codes follow FoodGroupBuyingDao:
 * insert gives 0, delete gives 1, and any caught exception gives -1.
 */
public class FoodshopDao {
	/**
	 * 插入收藏的店铺
	 */
	public static long insertShopData(SQLiteDatabase db, FoodShopItem shop_item) {
		long mark = 0;
		try {
			ContentValues value = new ContentValues();
			value.put("SHOP_ID", shop_item.getshop_id());
			value.put("SHOP_NAME", shop_item.getshop_name());
			// Field and column names differ: SHOP_MARK holds total_mark, SHOP_WASTE
			// personal_price, SHOP_FENWEI atmosphere; getShopList maps them back the same way.
			value.put("SHOP_MARK", shop_item.gettotal_mark());
			value.put("SHOP_WASTE", shop_item.getpersonal_price());
			value.put("SHOP_DISH", shop_item.getbest_dish());
			value.put("SHOP_FENWEI", shop_item.getatmosphere());
			value.put("SHOP_PIC", shop_item.getshop_pic());
			// As in the other DAOs the insert result is ignored; callers check isShopExist first
			// if a shop should be stored only once.
			db.insert("shop_store", null, value);
			mark = 0;
		} catch (Exception e) {
			e.printStackTrace();
			mark = -1;
		}
		return mark;
	}

	/**
	 * 获取所有收藏的店铺
	 */
	public static ArrayList<FoodShopItem> getShopList(SQLiteDatabase db) {
		ArrayList<FoodShopItem> list = new ArrayList<FoodShopItem>();
		try {
			String strsql = "SELECT * FROM shop_store";
			Cursor cursor = db.rawQuery(strsql, null);
			// On any exception, such as a missing column, the rows read so far are returned.
			while (cursor.moveToNext()) {
				FoodShopItem item = new FoodShopItem();
				item.setshop_id(cursor.getString(cursor
						.getColumnIndex("SHOP_ID")));
				item.setshop_name(cursor.getString(cursor
						.getColumnIndex("SHOP_NAME")));
				item.settotal_mark(cursor.getString(cursor
						.getColumnIndex("SHOP_MARK")));
				item.setpersonal_price(cursor.getString(cursor
						.getColumnIndex("SHOP_WASTE")));
				item.setbest_dish(cursor.getString(cursor
						.getColumnIndex("SHOP_DISH")));
				item.setatmosphere(cursor.getString(cursor
						.getColumnIndex("SHOP_FENWEI")));
				item.setshop_pic(cursor.getString(cursor
						.getColumnIndex("SHOP_PIC")));
				list.add(item);
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 删除某一个收藏的店铺
	 */
	public static long delShopData(SQLiteDatabase db, String shop_id) {
		long mark = 0;
		try {
			// A null id binds as NULL, matches no row, and still returns 1. Duplicate rows of one
			// shop are all removed.
			String strsql = "DELETE FROM shop_store WHERE SHOP_ID = ?";
			// Returns 1 even when no row matched.
			db.execSQL(strsql, new Object[] { shop_id });
			mark = 1;
		} catch (Exception e) {
			e.printStackTrace();
			mark = -1;
		}
		return mark;
	}

	/**
	 * 删除所有收藏的店铺
	 */
	public static long delAllSdata(SQLiteDatabase db) {
		long mark = 0;
		try {
			String strsql = "DELETE FROM shop_store";
			db.execSQL(strsql);
			mark = 1;
		} catch (Exception e) {
			e.printStackTrace();
			mark = -1;
		}
		return mark;
	}

	/**
	 * 判断某个店铺是否已收藏
	 */
	public static boolean isShopExist(SQLiteDatabase db, String shop_id) {
		boolean exists = false;

		try {
			// A shop inserted twice without the check gives count 2, so this returns false.
			String strsql = "SELECT * FROM shop_store WHERE SHOP_ID = ?";
			// A null id makes the bind throw; it is caught and false is returned.
			Cursor c = db.rawQuery(strsql, new String[] { shop_id });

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
