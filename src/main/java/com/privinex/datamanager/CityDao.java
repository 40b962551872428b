/*
 * Bulk-loads, wipes and reads the city_info table, whose rows carry a province id that reads
 * filter on.
 */
package com.privinex.datamanager;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.privinex.data.CityItem;

import java.util.ArrayList;

public class CityDao {

	/**
	 * 插入城市是否成功
	 * 
	 * @param db
	 * @param list
	 * @return 最后插入的行号，失败返回-1
	 */
	public static long inserProvience(SQLiteDatabase db,
			ArrayList<CityItem> list) {
		long rowid = -1;
		try {
			// Rows are inserted one by one with no transaction here, so an exception partway
			// through leaves the earlier rows stored while the method returns -1. For three cities
			// given row ids 4, 5 and 6 the result is 6, and an empty list returns the initial -1.
			for (CityItem item : list) {
				ContentValues value = new ContentValues();
				value.put("PROVIENCE_ID", item.provience_id);
				value.put("CITY_ID", item.city_id);
				value.put("CITY_NAME", item.city_name);
				rowid = db.insert("city_info", null, value);
			}

		} catch (Exception e) {
			e.printStackTrace();
			try {
				rowid = -1;
			} catch (Exception e2) {
				e2.printStackTrace();
				rowid = -1;
			}
		}

		return rowid;

	}

	public static long deldata(SQLiteDatabase db) {
		// Clears every city row; the result is 1 on success and -1 if the statement threw.
		String sqlstr = "DELETE FROM city_info";
		long rowid;

		try {
			db.execSQL(sqlstr);
			rowid = 1;
		} catch (Exception e) {
			e.printStackTrace();
			rowid = -1;
		}
		return rowid;
	}

	public static ArrayList<CityItem> getDataList(SQLiteDatabase db,
			String provienceid) {
		ArrayList<CityItem> list = new ArrayList<CityItem>();
		String strsql = "SELECT * FROM city_info" + " WHERE "
				+ "PROVIENCE_ID" + " = ?";
		Cursor cursor = null;
		try {
			// 得到查询结果
			cursor = db.rawQuery(strsql, new String[] { provienceid });
			// Any exception while querying or reading is printed and the cities gathered so far
			// are returned; the cursor is closed in finally either way.
			while (cursor.moveToNext()) {
				CityItem ret = new CityItem();
				ret.provience_id = cursor
						.getString(cursor.getColumnIndex("PROVIENCE_ID"));
				ret.city_id = cursor.getString(cursor
						.getColumnIndex("CITY_ID"));
				ret.city_name = cursor.getString(cursor
						.getColumnIndex("CITY_NAME"));
				list.add(ret);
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

}
