/*
 * Keeps the industry list in industry_table, with one INDUSTRY_ID and INDUSTRY_NAME per row, and
 * reads it back whole. inserIndustry only appends, so inserting the same list twice stores each
 * industry twice unless deldata empties the table first.
 */
package com.privinex.datamanager;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.privinex.data.IndustryItem;

import java.util.ArrayList;

public class IndustryDao {
	/**
	 * Each item gets its own insert with no shared transaction, so result holds only the last
	 * insert's row id or -1: with three items it reflects the third, and an empty list leaves it
	 * at -1. A throw partway through returns -1, and the rows already inserted stay in the table.
	 */
	public static long inserIndustry(SQLiteDatabase db , ArrayList<IndustryItem> indditem){
		long result = -1;
		try{
			for(IndustryItem item : indditem){
				ContentValues value = new ContentValues();
				value.put("INDUSTRY_ID", item.Industry_id);
				value.put("INDUSTRY_NAME", item.Industrt_Name);
				
				result = db.insert("industry_table", null, value);
			}
			
		}catch(Exception e ){
			e.printStackTrace();
			result = -1;
			
		}
		
		
		
		return result;
	}
	
	/**
	 * Empties the whole table; gives 1 on success and -1 if execSQL throws.
	 */
	public static long deldata(SQLiteDatabase db){
		long mark = -1;
		
		String sqlstr = "DELETE FROM industry_table";
		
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
	 * Maps each row to an IndustryItem; a read error stops the loop and returns the rows read so
	 * far, while the finally block always closes the cursor.
	 */
	public static ArrayList<IndustryItem> getDataList(SQLiteDatabase db){
ArrayList<IndustryItem> indditem = new ArrayList<IndustryItem>();
		Cursor mcursor = null;
		
		try{
			
			
			String strsql = "SELECT * FROM industry_table";
			mcursor = db.rawQuery(strsql, null);
			while(mcursor.moveToNext()){
				IndustryItem ret = new IndustryItem();

				ret.Industry_id = mcursor.getString(mcursor.getColumnIndex("INDUSTRY_ID"));
				ret.Industrt_Name = mcursor.getString(mcursor.getColumnIndex("INDUSTRY_NAME"));
			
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
