/*
 * Stores bus lines in bus_lineinfo keyed by LINE_NAME. Inserts skip names that are already
 * present, lookups report presence as 1 or 0, and deletes go by name or clear the table.
 */
package com.privinex.datamanager;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.privinex.data.BusLineInfo;

public class BusLineDao {

	public BusLineDao() {
	}

	public static long InsertLine(SQLiteDatabase db, BusLineInfo item) {
		String tempLineName=item.LineName;
		String tempsql="SELECT * FROM bus_lineinfo" + " WHERE " + "LINE_NAME" + " = ?";
		long rowid = -1;
		try {
			// String.valueOf turns a null LineName into the text null, so a null name is matched
			// against that literal instead of failing.
			Cursor cursor=db.rawQuery(tempsql, new String[] { String.valueOf(tempLineName) });
			int count=cursor.getCount();
			cursor.close();
			if(count!=0){
				// 0 marks a duplicate and db.insert itself yields -1 on failure, so callers can
				// tell a duplicate, a failure and a new row id apart by value.
				return 0;
			}
			ContentValues value = new ContentValues();
			
			value.put("LINE_NAME", item.LineName);
			value.put("LINE", item.Line);
			value.put("STATION", item.Station);
			rowid = db.insert("bus_lineinfo", null, value);
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
		System.out.println("++++++++&&&&&&"+rowid);
		return rowid;
	}
	public static long queryLine(SQLiteDatabase db, BusLineInfo item) {
		String tempLineName=item.LineName;
		String tempsql="SELECT * FROM bus_lineinfo" + " WHERE " + "LINE_NAME" + " = ?";
		Cursor cursor=db.rawQuery(tempsql, new String[] { String.valueOf(tempLineName) });
		int count=cursor.getCount();
		cursor.close();
		if(count!=0){
			// 已存在则返回1
			return 1;
		}
		return 0;
	}
	public void deleteLine(SQLiteDatabase db,BusLineInfo item) {
		String s=item.Station;
		// Removes every row with this line name; the Station field plays no part.
		db.delete("bus_lineinfo", "LINE_NAME" + "=?", new String[] { item.LineName });
	}
	
	public void deleteAll(SQLiteDatabase db){
		db.delete("bus_lineinfo", null, null);
	}
	
	
}
