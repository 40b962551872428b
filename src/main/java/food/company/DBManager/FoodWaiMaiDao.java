/*
 * Stores takeaway restaurant records in the waimai_shop table and reads them back, copying the
 * public fields of each FoodWaiMaiItem into fixed columns and back again. The methods are static
 * and use the SQLiteDatabase passed in, which the caller owns and closes. Each one catches
 * exceptions itself: inserts and deletes return -1 on failure, the lookup returns false and the
 * list returns whatever rows it gathered.
 */
package food.company.DBManager;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import food.company.data.FoodWaiMaiItem;

import java.util.ArrayList;

public class FoodWaiMaiDao {
	/**
	 * 插入餐馆数据
	 */
	public static long insertCGData(SQLiteDatabase db,
			FoodWaiMaiItem waiMai_item) {
		long mark = 0;
		try {
			ContentValues value = new ContentValues();
			// Thirteen values are copied; WAIMAI_AUTO_ID is left for AUTOINCREMENT to fill.
			value.put("CG_ID", waiMai_item.Restaurant_id);
			value.put("NAME", waiMai_item.Restaurant_Name);
			value.put("START_PRICE", waiMai_item.Start_Price);
			value.put("TIME", waiMai_item.Receive_time);
			value.put("SCORE", waiMai_item.Restaurant_Grade);
			value.put("TRANSPORT_WASTE", waiMai_item.Receive_Waste);
			value.put("AVERAGE_WASTE", waiMai_item.Average_Waste);
			value.put("DESC", waiMai_item.Restaurant_Desc);
			value.put("FUNCTION_TIME", waiMai_item.Function_Time);
			value.put("ADDRESS", waiMai_item.Restaurant_Address);
			value.put("RANGE", waiMai_item.Receive_Fanwei);
			value.put("TEL", waiMai_item.Tel);
			value.put("IMAGE_URL", waiMai_item.Pic_Url);
			db.insert("waimai_shop", null, value);
			// The row id returned by insert is ignored; the method reports 0 unless an exception
			// was thrown.
			mark = 0;
		} catch (Exception e) {
			e.printStackTrace();
			mark = -1;
		}
		return mark;
	}

	/**
	 * 获取所有餐厅数据
	 */
	public static ArrayList<FoodWaiMaiItem> getShopList(SQLiteDatabase db) {
		ArrayList<FoodWaiMaiItem> list = new ArrayList<FoodWaiMaiItem>();
		Cursor cursor = null;
		try {
			String strsql = "SELECT * FROM waimai_shop";
			// If a failure happens partway through, the rows read so far
			// are still returned.
			cursor = db.rawQuery(strsql, null);
			// Rows come in the order SQLite returns them, since the query has no ORDER BY; each
			// one becomes a new FoodWaiMaiItem with all thirteen stored columns copied back,
			// WAIMAI_AUTO_ID excepted.
			while (cursor.moveToNext()) {
				FoodWaiMaiItem item = new FoodWaiMaiItem();
				item.Restaurant_id = cursor.getString(cursor
						.getColumnIndex("CG_ID"));
				item.Restaurant_Name = cursor.getString(cursor
						.getColumnIndex("NAME"));
				item.Start_Price = cursor.getString(cursor
						.getColumnIndex("START_PRICE"));
				item.Receive_time = cursor.getString(cursor
						.getColumnIndex("TIME"));
				item.Restaurant_Grade = cursor.getString(cursor
						.getColumnIndex("SCORE"));
				item.Receive_Waste = cursor.getString(cursor
						.getColumnIndex("TRANSPORT_WASTE"));
				item.Average_Waste = cursor.getString(cursor
						.getColumnIndex("AVERAGE_WASTE"));
				item.Restaurant_Desc = cursor.getString(cursor
						.getColumnIndex("DESC"));
				item.Function_Time = cursor.getString(cursor
						.getColumnIndex("FUNCTION_TIME"));
				item.Restaurant_Address = cursor.getString(cursor
						.getColumnIndex("ADDRESS"));
				item.Receive_Fanwei = cursor.getString(cursor
						.getColumnIndex("RANGE"));
				item.Tel = cursor.getString(cursor.getColumnIndex("TEL"));
				item.Pic_Url = cursor.getString(cursor
						.getColumnIndex("IMAGE_URL"));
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
	 * 删除某一个餐厅数据
	 */
	public static long DelCGData(String cg_id, SQLiteDatabase db) {
		long mark = 0;
		try {
			String strsql = "DELETE FROM waimai_shop " + "WHERE "
					+ "CG_ID = ?";
			// Deletes every row with this CG_ID, so duplicates go together; the result is 1 once
			// the statement has run, no matter how many rows it removed.
			db.execSQL(strsql, new Object[] { cg_id });
			mark = 1;
		} catch (Exception e) {
			e.printStackTrace();
			mark = -1;
		}
		return mark;
	}

	/**
	 * 删除所有餐厅数据
	 */
	public static long delAllCGData(SQLiteDatabase db) {
		long mark = 0;
		try {
			String strsql = "DELETE FROM waimai_shop";
			db.execSQL(strsql);
			mark = 1;
		} catch (Exception e) {
			e.printStackTrace();
			mark = -1;
		}
		return mark;
	}

	/**
	 * 判断某个餐厅是否存在
	 */
	public static boolean isCGExist(SQLiteDatabase db, String cg_id) {
		boolean exists = false;

		try {
			String strsql = "SELECT * FROM waimai_shop WHERE CG_ID = ?";
			Cursor c = db.rawQuery(strsql, new String[] { cg_id });

			// Exactly one match is required: with the same CG_ID stored twice, getCount is 2 and
			// the restaurant reports as absent.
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
