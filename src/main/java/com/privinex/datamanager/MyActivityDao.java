/*
 * Saves SaleItem entries in same_city_activity keyed by SAME_ID and reads them back as a list. The
 * return codes differ from the sibling classes: insertSameData passes on insert's row id, the two
 * deletes give 0 for success and -1 for failure, and IsHadSameData gives true when the row exists.
 * Nothing here rejects a repeated SAME_ID, so checking IsHadSameData before inserting is what
 * keeps one row per id.
 */
package com.privinex.datamanager;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.privinex.data.SaleItem;

import java.util.ArrayList;

/**
 * 包名：com.privinex.datamanager
 * 用途：同城活动数据库操作
 */
public class MyActivityDao {
	
	/**
	 * Returns insert's own result, the new row id or -1 when SQLite rejects the row, and also -1
	 * when building the values throws.
	 */
	public static long insertSameData(SQLiteDatabase db ,SaleItem item){
		long result = -1;
	   try{
	
			ContentValues value = new ContentValues();
			value.put("SAME_ID",item.gettuangou_id());   
			value.put("SAME_TITLE",item.getsale_title());
			value.put("SAME_LIMIT_TIME",item.getlimited_time());
			value.put("SAME_TI_TAG",item.getTi_tag());
			value.put("SAME_PRO_IMG_URL",item.getpro_img_url());
			value.put("SAME_STYLE",item.getStyle());
			
			result = db.insert("same_city_activity", null, value);
		
             
	   }catch(Exception e ){
		   e.printStackTrace();
		   result = -1;
	   }
	
	   return result;
	}
	
	
	
	/**
	 * Rebuilds each SaleItem through its setters; the title read from SAME_TITLE goes in through
	 * setsale_tilet and comes back out through getsale_title.
	 */
	public static ArrayList<SaleItem> getSameList(SQLiteDatabase db){
		ArrayList<SaleItem> mactivitylist = new ArrayList<SaleItem>();
		
		try{
			
			
			String strsql = "SELECT * FROM same_city_activity";
			Cursor mcursor = db.rawQuery(strsql, null);
			while(mcursor.moveToNext()){
				SaleItem ret = new SaleItem();

				ret.setStyle(mcursor.getString(mcursor.getColumnIndex("SAME_STYLE")));
				ret.setTi_tag(mcursor.getString(mcursor.getColumnIndex("SAME_TI_TAG")));
				ret.setlimited_time(mcursor.getString(mcursor.getColumnIndex("SAME_LIMIT_TIME")));
				ret.settuangou_id(mcursor.getString(mcursor.getColumnIndex("SAME_ID")));
				ret.setpro_img_url(mcursor.getString(mcursor.getColumnIndex("SAME_PRO_IMG_URL")));
				ret.setsale_tilet(mcursor.getString(mcursor.getColumnIndex("SAME_TITLE")));
			
				mactivitylist.add(ret);
				
				
			}	
			
			
			
			mcursor.close();
		}catch(Exception e ){
			// A read or query error ends here and the items collected so far are returned.
			e.printStackTrace();
		}
		
		return mactivitylist;
	}
	
	
	/**
	 * Takes the id first and the database second, the reverse of the other methods; gives 0 on
	 * success, even when no row matched, and -1 if execSQL throws.
	 */
	public static long DelSameData(String sameid,SQLiteDatabase db){
		long mark = 0;
		
		try{
			
			String strsql = "DELETE FROM same_city_activity WHERE SAME_ID = ?";
			db.execSQL(strsql, new Object[]{sameid});
		}catch(Exception e ){
			  e.printStackTrace();
			  mark = -1;
		}
		
		
		
		return mark;
		
	}
	
	/**
	 * Removes every activity row; 0 on success, -1 on failure.
	 */
	public static long ClearSameData(SQLiteDatabase db){
		long mark = 0;
		
		try{
			
			String strsql = "DELETE FROM same_city_activity";
			db.execSQL(strsql);
		}catch(Exception e ){
			  e.printStackTrace();
			  mark = -1;
		}
		
		
		
		
		return mark;
	}
	
	
	/**
	 * Gives true when a row with this SAME_ID exists and false otherwise or on error; a null id is
	 * looked up as the text "null".
	 */
	public static boolean IsHadSameData(SQLiteDatabase db,String sameid){
		boolean ishad = false;
		
		String sqlstr = "SELECT * FROM same_city_activity WHERE SAME_ID = ?";
		
        try{
        	Cursor mcursor = db.rawQuery(sqlstr, new String[]{String.valueOf(sameid)});
        	
        	int size = mcursor.getCount();
        	mcursor.close();
        	
        	if(size==0){
        	   ishad = false;
        	}else{
        	   ishad = true;
        	}
        	
        }catch(Exception e ){
        	e.printStackTrace();
        	ishad = false;
        }
		
		
		
		return ishad;
	}

}
