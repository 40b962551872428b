/*
 * Saves, deletes, lists and looks up car rows in illeage_car_store_table, where CARID identifies a
 * car; every method takes an already open SQLiteDatabase from the caller. Each method catches its
 * own exceptions and reports failure through its return value, so callers get -1, false or a
 * shorter list instead of an exception. The insert does not check for an existing CARID, so one
 * car is kept to a single row only if isDataExit is asked first.
 */
package com.privinex.datamanager;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.privinex.data.IlleageCarItem;

import java.util.ArrayList;

public class IlleageDao {
	/**
	 * Gives 0 once insert returns and -1 only when building or running the insert throws; the row
	 * id that insert returns is not kept, so 0 does not prove that a row was written.
	 */
	public static long inserIlleageData(SQLiteDatabase db ,IlleageCarItem indditem){
		long result = -1;
		try{
			
				ContentValues value = new ContentValues();
				value.put("CARID", indditem.car_id);
				value.put("CAR_TYPE", indditem.car_type);
				value.put("CAR_TYPE_ID", indditem.cat_type_id);
				value.put("CAR_DRIVE_ID", indditem.car_drive_id);
				value.put("ILLEAGE_NUM", indditem.illeage_num);
				value.put("MARK", indditem.mark);
				value.put("PUISHMENT_MONEY", indditem.puishment_money);
				
				db.insert("illeage_car_store_table", null, value);
				result = 0;
	        
		}catch(Exception e ){
			e.printStackTrace();
			result = -1;
			
		}
		
		
		
		return result;
	}
	
	/**
	 * Removes every row whose CARID equals car_id and gives 1, or -1 if execSQL throws; deleting
	 * an id that is not stored still gives 1.
	 */
	public static long delIlleageData(SQLiteDatabase db,String car_id){
		long mark = -1;
		try{
			String strsql = "DELETE FROM illeage_car_store_table WHERE CARID = ?";
			db.execSQL(strsql, new Object[]{car_id});
			mark = 1;
		}catch(Exception e ){
			e.printStackTrace();
			mark = -1;
			
		}
		
		return mark;
		
	}
	
	/**
	 * Builds one IlleageCarItem per row in the order SQLite returns them; the result is never
	 * null, and an empty table gives an empty list.
	 */
	public static ArrayList<IlleageCarItem> getIlleageCarList(SQLiteDatabase db){
		
ArrayList<IlleageCarItem> indditem = new ArrayList<IlleageCarItem>();
		Cursor mcursor = null;
		
		try{
			
			
			String strsql = "SELECT * FROM illeage_car_store_table";
			mcursor = db.rawQuery(strsql, null);
			while(mcursor.moveToNext()){
				IlleageCarItem ret = new IlleageCarItem();
				ret.car_id = mcursor.getString(mcursor.getColumnIndex("CARID"));
				ret.car_type = mcursor.getString(mcursor.getColumnIndex("CAR_TYPE"));
				ret.cat_type_id = mcursor.getString(mcursor.getColumnIndex("CAR_TYPE_ID"));
				ret.illeage_num = mcursor.getString(mcursor.getColumnIndex("ILLEAGE_NUM"));
				ret.car_drive_id = mcursor.getString(mcursor.getColumnIndex("CAR_DRIVE_ID"));
				ret.mark = mcursor.getString(mcursor.getColumnIndex("MARK"));
				ret.puishment_money = mcursor.getString(mcursor.getColumnIndex("PUISHMENT_MONEY"));
			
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
	
	/**
	 * Gives true when at least one row has this CARID; String.valueOf turns a null carid into the
	 * text "null", which is then searched for as a literal id.
	 */
	public static boolean isDataExit(SQLiteDatabase db,String carid){
		boolean isexit = false;
		
		try{
			String strsql = "SELECT * FROM illeage_car_store_table WHERE CARID = ?";
			Cursor mcursor = db.rawQuery(strsql, new String[]{String.valueOf(carid)});
			
			int count = mcursor.getCount();
			mcursor.close();
					
			if(count == 0){
				isexit = false;
			}else{
				isexit = true;
			}
			
			
		}catch(Exception e){
			e.printStackTrace();
			isexit = false;
			
			
		}
		
		
		
		return isexit;
	}

}
