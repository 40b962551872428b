/*
 * Stores bus stations in bus_stationinfo keyed by STATION, with the same result codes as the line
 * DAO: 0 for an existing station, -1 on an exception, else the new row id. queryStation returns 1
 * or 0.
 */
package com.privinex.datamanager;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.privinex.data.BusStationInfo;

public class BusStationDao {

	public BusStationDao() {
	}

	public static long InsertStation(SQLiteDatabase db, BusStationInfo item) {
		String tempLineName=item.Station;
		String tempsql="SELECT * FROM bus_stationinfo" + " WHERE " + "STATION" + " = ?";
		long rowid = -1;
		try {
			// The duplicate check ignores LINE_NAME, so the same station under another line is
			// treated as already present.
			Cursor cursor=db.rawQuery(tempsql, new String[] { String.valueOf(tempLineName) });
			int count=cursor.getCount();
			cursor.close();
			if(count!=0){
				return 0;
			}
			ContentValues value = new ContentValues();
			
			value.put("LINE_NAME", item.LineName);
			value.put("STATION", item.Station);
			rowid = db.insert("bus_stationinfo", null, value);
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
		System.out.println("++++++++&&&&&&"+rowid);
		return rowid;
	}
	public static long queryStation(SQLiteDatabase db, BusStationInfo item) {
		String tempLineName=item.Station;
		String tempsql="SELECT * FROM bus_stationinfo" + " WHERE " + "STATION" + " = ?";
		Cursor cursor=db.rawQuery(tempsql, new String[] { String.valueOf(tempLineName) });
		int count=cursor.getCount();
		cursor.close();
		if(count!=0){
			// 已存在则返回1
			return 1;
		}
		return 0;
	}
	public void deleteStation(SQLiteDatabase db,BusStationInfo item) {
		String s=item.Station;
		// Deletes every row for this station name, whatever line it is stored under.
		db.delete("bus_stationinfo", "STATION" + "=?", new String[] { item.Station });
	}
}
