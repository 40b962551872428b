/*
 * Stores saved news items in news_store_table, one row per NEWSID with title, subtitle, image
 * path, date, author and source. insertNewsData never checks for an existing NEWSID, so isHadData
 * is the method that keeps an item from being stored twice. All methods absorb exceptions and
 * report them through their return values.
 */
package com.privinex.datamanager;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.privinex.data.News;

import java.util.ArrayList;

public class NewsStoreDao {
	/**
	 * Gives 0 when insert returns, whatever row id it reports, and -1 only on an exception.
	 */
	public static long insertNewsData(SQLiteDatabase db ,News indditem){
		long result = -1;
		try{
			
				ContentValues value = new ContentValues();
				value.put("NEWSID", indditem.getId());
				value.put("TITLE", indditem.getTitle());
				value.put("SUBTITLE", indditem.getSubtitle());
				value.put("IMAGEPATH", indditem.getImages());
				value.put("DATE", indditem.getDate());
				value.put("AUTHOR", indditem.getAuthor());
				value.put("SOURCE", indditem.getSource());
				
				db.insert("news_store_table", null, value);
				result = 0;
	        
		}catch(Exception e ){
			e.printStackTrace();
			result = -1;
			
		}
		
		
		
		return result;
	}
	
	/**
	 * Deletes rows matching newsid and gives 1, including when nothing matched; -1 only if execSQL
	 * throws.
	 */
	public static long DelNewsData(SQLiteDatabase db,String newsid){
		long mark = -1;
		try{
			String strsql = "DELETE FROM news_store_table WHERE NEWSID = ?";
			db.execSQL(strsql, new Object[]{newsid});
			mark = 1;
		}catch(Exception e ){
			e.printStackTrace();
			mark = -1;
			
		}
		
		return mark;
		
	}
	
	
	// returns true when the news item is not stored yet
	public static boolean isHadData(SQLiteDatabase db,String newid){
		// Stays false on an exception, which callers would read as "already stored".
		boolean ishad = false;
		
		try{
			String checksqlstr = "SELECT * FROM news_store_table WHERE NEWSID = ?";
			Cursor mcursor = db.rawQuery(checksqlstr, new String[]{String.valueOf(newid)});
			int count = mcursor.getCount();
			mcursor.close();
			// No matching NEWSID (count 0) is the case that returns true; any match gives false.
			if(count==0){
				ishad = true;
			}else{
				ishad = false;
			}
			
			
		}catch(Exception e){
			e.printStackTrace();
			ishad = false;
			
			
		}
		
		
		return ishad;
	}
	
/**
 * Maps every row back into a News object through its setters; an empty table gives an empty list,
 * and a read error returns what was read so far.
 */
public static ArrayList<News> getNewsListFromDB(SQLiteDatabase db){
	ArrayList<News> indditem = new ArrayList<News>();
		
		try{
			
			
			String strsql = "SELECT * FROM news_store_table";
			Cursor mcursor = db.rawQuery(strsql, null);
			while(mcursor.moveToNext()){
				News ret = new News();

				ret.setId(mcursor.getString(mcursor.getColumnIndex("NEWSID")));
				ret.setTitle(mcursor.getString(mcursor.getColumnIndex("TITLE")));
				ret.setSubtitle(mcursor.getString(mcursor.getColumnIndex("SUBTITLE")));
				ret.setImages(mcursor.getString(mcursor.getColumnIndex("IMAGEPATH")));
				ret.setDate(mcursor.getString(mcursor.getColumnIndex("DATE")));
				ret.setAuthor(mcursor.getString(mcursor.getColumnIndex("AUTHOR")));
				ret.setSource(mcursor.getString(mcursor.getColumnIndex("SOURCE")));
			
				indditem.add(ret);
				
				
			}	
			
			
			
			mcursor.close();
		}catch(Exception e ){
			e.printStackTrace();
		}
		
		return indditem;
	}

}
