/*
 * Bulk-loads, wipes and reads the kind_type table, mapping KindTypeItem.id to KIND_ID and
 * kind_name to KIND_NAME.
 */
package com.privinex.datamanager;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.privinex.data.KindTypeItem;

import java.util.ArrayList;

public class DataDao {

	/**
	 * 插入种类是否成功
	 * 
	 * @param db
	 * @param list
	 * @return 最后插入的行号，失败返回-1
	 */
	public static long insertData(SQLiteDatabase db,
			ArrayList<KindTypeItem> list) {
		long rowid = -1;
		try {
			// Each item is inserted separately and the return is the last row id: two items given
			// ids 8 and 9 return 9. An empty list returns -1, the same value as a failure, and
			// rows inserted before an exception remain.
			for (KindTypeItem item : list) {
				ContentValues value = new ContentValues();
				value.put("KIND_ID", item.id);
				value.put("KIND_NAME", item.kind_name);
				rowid = db.insert("kind_type", null, value);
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
		String sqlstr = "DELETE FROM kind_type";
		long rowid;

		try {
			// Returns 1 after the DELETE runs and -1 if it threw.
			db.execSQL(sqlstr);
			rowid = 1;
		} catch (Exception e) {
			e.printStackTrace();
			rowid = -1;
		}
		return rowid;
	}

	public static ArrayList<KindTypeItem> getDataList(SQLiteDatabase db) {
		ArrayList<KindTypeItem> list = new ArrayList<KindTypeItem>();
		Cursor cursor = null;
		try {
			String strsql = "SELECT * FROM kind_type";
			// 得到查询结果
			cursor = db.rawQuery(strsql, null);
			// Any error mid-read returns the rows gathered so far rather than failing.
			while (cursor.moveToNext()) {
				KindTypeItem ret = new KindTypeItem();
				ret.id =cursor.getString(cursor.getColumnIndex("KIND_ID"));
				ret.kind_name = cursor.getString(cursor
						.getColumnIndex("KIND_NAME"));
				list.add(ret);
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The null check covers a rawQuery that threw before the cursor was assigned.
			if (cursor != null) {
				cursor.close();
			}
		}
		return list;
	}
	


}
