/*
 * Reads and writes the groupbuying_shop table through static methods that take an open
 * SQLiteDatabase from the caller, and maps each row to and from a FoodDishDetails by column name.
 * Every method catches its own exceptions, prints them and reports failure through its return
 * value instead of throwing.
 */
package food.company.DBManager;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import food.company.data.FoodDishDetails;

import java.util.ArrayList;

public class FoodGroupBuyingDao {
	/**
	 * 插入团购数据
	 */
	public static long insertGroupBuyingData(SQLiteDatabase db,
			FoodDishDetails data_item) {
		long mark = 0;
		try {
			ContentValues value = new ContentValues();
			value.put("GROUPBUYING_ID", data_item.getId());
			value.put("TITLE", data_item.getTitle());
			value.put("PRICE", data_item.getPrice());
			value.put("PRICE2", data_item.getPrice2());
			value.put("IMAGE_URL", data_item.getImage());
			value.put("DISTANCE", data_item.getDistance());
			value.put("SALE", data_item.getSaleNm());
			value.put("CONTENT", data_item.getContent());
			// The row id returned by insert is not used, so mark stays 0 whenever no exception is
			// thrown; only a thrown exception yields -1.
			db.insert("groupbuying_shop", null, value);
			mark = 0;
		} catch (Exception e) {
			e.printStackTrace();
			mark = -1;
		}
		return mark;
	}

	/**
	 * 获取所有团购数据
	 */
	public static ArrayList<FoodDishDetails> getShopList(SQLiteDatabase db) {
		ArrayList<FoodDishDetails> list = new ArrayList<FoodDishDetails>();
		Cursor cursor = null;
		try {
			String strsql = "SELECT * FROM groupbuying_shop";
			// A null column comes back as null in the item, and an
			// empty table gives an empty list.
			cursor = db.rawQuery(strsql, null);
			while (cursor.moveToNext()) {
				FoodDishDetails item = new FoodDishDetails();
				item.setId(cursor.getString(cursor
						.getColumnIndex("GROUPBUYING_ID")));
				item.setTitle(cursor.getString(cursor.getColumnIndex("TITLE")));
				item.setPrice(cursor.getString(cursor.getColumnIndex("PRICE")));
				item.setPrice2(cursor
						.getString(cursor.getColumnIndex("PRICE2")));
				item.setImage(cursor.getString(cursor
						.getColumnIndex("IMAGE_URL")));
				item.setDistance(cursor.getString(cursor
						.getColumnIndex("DISTANCE")));
				item.setSaleNm(cursor.getString(cursor.getColumnIndex("SALE")));
				item.setContent(cursor
						.getString(cursor.getColumnIndex("CONTENT")));
				list.add(item);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return list;
	}

	/**
	 * 删除某一个团购数据
	 */
	public static long DelGroupBuyingData(String groupbuying_id,
			SQLiteDatabase db) {
		long mark = 0;
		try {
			String strsql = "DELETE FROM groupbuying_shop " + "WHERE "
					+ "GROUPBUYING_ID = ?";
			// The id is bound as a parameter rather than joined into the SQL; execSQL gives no row
			// count, so mark is 1 whether zero, one or several rows matched.
			db.execSQL(strsql, new Object[] { groupbuying_id });
			mark = 1;
		} catch (Exception e) {
			e.printStackTrace();
			mark = -1;
		}
		return mark;
	}

	/**
	 * 删除所有团购数据
	 */
	public static long delAllGroupBuyingData(SQLiteDatabase db) {
		long mark = 0;
		try {
			String strsql = "DELETE FROM groupbuying_shop";
			// Removes every row but keeps the table; AUTOINCREMENT keeps counting from the highest
			// id used before.
			db.execSQL(strsql);
			mark = 1;
		} catch (Exception e) {
			e.printStackTrace();
			mark = -1;
		}
		return mark;
	}

	/**
	 * 判断某个团购数据是否存在
	 */
	public static boolean isGroupBuyingExist(SQLiteDatabase db, String id) {
		boolean exists = false;

		try {
			String strsql = "SELECT * FROM groupbuying_shop WHERE GROUPBUYING_ID = ?";
			Cursor c = db.rawQuery(strsql, new String[] { id });

			// A count of 2 or more, from the same id inserted twice, gives false just as 0 rows
			// does.
			if (c.getCount() == 1)
				exists = true;
			else
				exists = false;
			c.close();

		} catch (Exception e) {
			// An exception thrown by rawQuery or getCount leaves exists at false, so a query
			// failure reads as absent.
			e.printStackTrace();
		}
		return exists;
	}
}
