/*
 * Replaces and reads the province list in the SQLite table provience_info. Rows are added one
 * insert per item, deleted all at once, and read back as ProvienceItem objects. Errors are printed
 * and reported as -1 or a partial list.
 */
package com.privinex.datamanager;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.privinex.data.ProvienceItem;

import java.util.ArrayList;

public class ZoneData {

	/**
	 * 存储所有的省列表
	 * @param db
	 * @param list
	 * @return 最后插入的行号 错误返回-1
	 */
	public static long inserProvience(SQLiteDatabase db , ArrayList<ProvienceItem> list){
		long mark = -1;
		try{
			// Each item is inserted separately, with no transaction, so rows written before a
			// failure stay in the table.
			for(ProvienceItem item:list){
				ContentValues value = new ContentValues();
				value.put("PROVIENCE_ID", item.provience_id);
				value.put("PROVIENCE_NAME", item.provience_name);
			    // mark is overwritten each time, so the result is the last item's rowid: for three
			    // items where the second insert fails and the third succeeds, the third rowid is
			    // returned. An empty list leaves -1.
			    mark = db.insert("provience_info", null, value);
			}
		}
		catch(Exception e){
			e.printStackTrace();
			// An exception forces -1 even though some rows may already be stored.
			mark = -1;
		}
		return mark;
	}
	/**
	 * 删除所有省列表
	 * @param db
	 * @return 正确返回1 错误返回-1
	 */
	public static long deldata(SQLiteDatabase db ) {
		long mark = -1;
		try
		{	
			String sqlstr = "DELETE FROM provience_info";
			db.execSQL(sqlstr);
			mark = 1;
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return mark;
	}
	
	/**
	 * 获取所有的省
	 * @param db
	 * @return ArrayList<ProvienceItem> 正常返回 异常返回空
	 */
	public static ArrayList<ProvienceItem> getDataList(SQLiteDatabase db){
		ArrayList<ProvienceItem> list= new ArrayList<ProvienceItem>();
		try
		{
			String	strsql = "SELECT * FROM provience_info";
			Cursor cursor = db.rawQuery(strsql, null);
			try {
			while (cursor.moveToNext()){
				ProvienceItem ret = new ProvienceItem();
				ret.provience_id = cursor.getString(cursor.getColumnIndex("PROVIENCE_ID"));
				ret.provience_name = cursor.getString(cursor.getColumnIndex("PROVIENCE_NAME"));
				list.add(ret);
			}
			} finally {
				// The inner finally closes the cursor even when reading a row throws, before the
				// outer catch runs.
				cursor.close();
			}
			return list;
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		// Only an exception reaches here; the rows read before it are still returned.
		return list;
	}
}
