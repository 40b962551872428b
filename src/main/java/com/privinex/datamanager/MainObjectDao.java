/*
 * Keeps the main object list in mainobject_table as MIANOBJECT_ID and MIANOBJECT_NAME pairs, and
 * the MIANOBJECT_ID values are what ObjectDao filters object_tale by. The insert appends without
 * checking for existing ids, so deldata has to run first for the table to end up holding just the
 * new list.
 */
package com.privinex.datamanager;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.privinex.data.MainObjectItem;

import java.util.ArrayList;

public class MainObjectDao {
	/**
	 * Despite its name, this writes MainObjectItem rows into mainobject_table; the return value is
	 * the last insert's row id, -1 for an empty list, or -1 if anything throws partway through.
	 */
	public static long inserIndustry(SQLiteDatabase db , ArrayList<MainObjectItem> indditem){
		long result = -1;
		try{
			for(MainObjectItem item : indditem){
				ContentValues value = new ContentValues();
				value.put("MIANOBJECT_ID", item.mainobject_id);
				value.put("MIANOBJECT_NAME", item.mainobject_name);
				
				result = db.insert("mainobject_table", null, value);
			}
			
		}catch(Exception e ){
			e.printStackTrace();
			result = -1;
			
		}
		
		
		
		return result;
	}
	
	/**
	 * Clears every main object row; gives 1 on success and -1 on failure.
	 */
	public static long deldata(SQLiteDatabase db){
		long mark = -1;
		
		String sqlstr = "DELETE FROM mainobject_table";
		
		try{
			db.execSQL(sqlstr);
			mark = 1;
		}catch(Exception e){
			e.printStackTrace();
			mark = -1;
			
		}
		
		return mark;
	}
	
	/**
	 * Reads all rows into MainObjectItem objects; on an error the partial list is returned and the
	 * finally block closes the cursor.
	 */
	public static ArrayList<MainObjectItem> getDataList(SQLiteDatabase db){
ArrayList<MainObjectItem> indditem = new ArrayList<MainObjectItem>();
		Cursor mcursor = null;
		
		try{
			
			
			String strsql = "SELECT * FROM mainobject_table";
			mcursor = db.rawQuery(strsql, null);
			while(mcursor.moveToNext()){
				MainObjectItem ret = new MainObjectItem();

				ret.mainobject_id = mcursor.getString(mcursor.getColumnIndex("MIANOBJECT_ID"));
				ret.mainobject_name = mcursor.getString(mcursor.getColumnIndex("MIANOBJECT_NAME"));
			
				indditem.add(ret);
				
				
			}	
			
			
			
		}catch(Exception e ){
			e.printStackTrace();
		}finally{
			if(mcursor != null){
				mcursor.close();
			}
		}
		
		return indditem;
	}

}
