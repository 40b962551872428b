/*
 * Keeps objects in object_tale, each tied to a main object through MIANOBJECT_ID, and returns them
 * filtered by that id. Loading appends a batch with no check for existing rows, while deldata
 * clears every object at once.
 */
package com.privinex.datamanager;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.privinex.data.ObjectItem;

import java.util.ArrayList;

public class ObjectDao {
	/**
	 * Writes ObjectItem rows; result is the last insert's row id or -1, so an empty list or a
	 * throw partway through gives -1, and rows inserted before a throw remain.
	 */
	public static long inserJob(SQLiteDatabase db , ArrayList<ObjectItem> indditem){
		long result = -1;
		try{
			for(ObjectItem item : indditem){
				ContentValues value = new ContentValues();
				value.put("MIANOBJECT_ID", item.mainobject_id);
				value.put("OBJECT_ID", item.object_id);
				value.put("OBJECT_NAME", item.object_name);
				
				result = db.insert("object_tale", null, value);
			}
			
		}catch(Exception e ){
			e.printStackTrace();
			result = -1;
			
		}
		
		
		
		return result;
	}
	
	/**
	 * Empties object_tale for all main objects; 1 on success, -1 on an exception.
	 */
	public static long deldata(SQLiteDatabase db){
		long mark = -1;
		
		String sqlstr = "DELETE FROM object_tale";
		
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
	 * Lists only objects whose MIANOBJECT_ID matches; a null id is searched for as the text
	 * "null", and an unknown id gives an empty list.
	 */
	public static  ArrayList<ObjectItem> getDataList(SQLiteDatabase db,String mainobjec_id){
ArrayList<ObjectItem> indditem = new ArrayList<ObjectItem>();
		
        String strsql = "SELECT * FROM object_tale WHERE MIANOBJECT_ID = ?";
		Cursor mcursor = null;
		try{
			mcursor = db.rawQuery(strsql, new String[]{String.valueOf(mainobjec_id)});
			while(mcursor.moveToNext()){
				ObjectItem ret = new ObjectItem();

				ret.mainobject_id = mcursor.getString(mcursor.getColumnIndex("MIANOBJECT_ID"));
				ret.object_id = mcursor.getString(mcursor.getColumnIndex("OBJECT_ID"));
				ret.object_name = mcursor.getString(mcursor.getColumnIndex("OBJECT_NAME"));
			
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
