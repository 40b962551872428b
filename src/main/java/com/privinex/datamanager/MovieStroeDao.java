/*
 * Keeps saved movies in moive_store_table, one row per MOVIEID with show time, image path, name,
 * director and actor. insertMovieData does not look for an existing MOVIEID, so duplicates are
 * avoided only by consulting isHadMovieData first. Methods catch their own exceptions and signal
 * failure through return values.
 */
package com.privinex.datamanager;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.privinex.data.MovieStoreItem;

import java.util.ArrayList;

public class MovieStroeDao {
	/**
	 * Gives 0 once insert returns, without looking at the row id insert reports, and -1 only if an
	 * exception is thrown.
	 */
	public static long insertMovieData(SQLiteDatabase db ,MovieStoreItem indditem){
		long result = -1;
		try{
			
				ContentValues value = new ContentValues();
				value.put("MOVIEID", indditem.movieid);
				value.put("SHOWTIME", indditem.showtiem);
				value.put("IMAGEPATH", indditem.imagepath);
				value.put("MOVIENAME", indditem.moviename);
				value.put("DIRECTOR", indditem.director);
				value.put("ACTOR", indditem.actor);
				
				db.insert("moive_store_table", null, value);
				result = 0;
	        
		}catch(Exception e ){
			e.printStackTrace();
			result = -1;
			
		}
		
		
		
		return result;
	}
	
	/**
	 * Deletes all rows with this MOVIEID and gives 1, including when none matched; -1 means
	 * execSQL threw.
	 */
	public static long DelMovieData(SQLiteDatabase db,String movieid){
		long mark = -1;
		try{
			String strsql = "DELETE FROM moive_store_table WHERE MOVIEID = ?";
			db.execSQL(strsql, new Object[]{movieid});
			mark = 1;
		}catch(Exception e ){
			e.printStackTrace();
			mark = -1;
			
		}
		
		return mark;
		
	}
	
	
	// returns true when the movie is not stored yet
	public static boolean isHadMovieData(SQLiteDatabase db,String movieid){
		// An exception keeps this false, so a failed query reads the same as "already stored" and
		// a caller would skip the insert.
		boolean ishad = false;
		
		try{
			String checksqlstr = "SELECT * FROM moive_store_table WHERE MOVIEID = ?";
			Cursor mcursor = db.rawQuery(checksqlstr, new String[]{String.valueOf(movieid)});
			int count = mcursor.getCount();
			mcursor.close();
			// A count of 0 means no row with this MOVIEID, which is the case that returns true;
			// one or more matching rows give false.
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
 * Returns every stored movie as a MovieStoreItem, or an empty list for an empty table; if a read
 * throws, the movies read so far are returned.
 */
public static ArrayList<MovieStoreItem> getMovieListFromDB(SQLiteDatabase db){
	
	ArrayList<MovieStoreItem> movielist = new ArrayList<MovieStoreItem>();
		
		try{
			
			
			String strsql = "SELECT * FROM moive_store_table";
			Cursor mcursor = db.rawQuery(strsql, null);
			while(mcursor.moveToNext()){
				
				MovieStoreItem ret = new MovieStoreItem();
				ret.movieid = mcursor.getString(mcursor.getColumnIndex("MOVIEID"));
				ret.showtiem = mcursor.getString(mcursor.getColumnIndex("SHOWTIME"));
				ret.imagepath = mcursor.getString(mcursor.getColumnIndex("IMAGEPATH"));
				ret.moviename = mcursor.getString(mcursor.getColumnIndex("MOVIENAME"));
				ret.director = mcursor.getString(mcursor.getColumnIndex("DIRECTOR"));
				ret.actor = mcursor.getString(mcursor.getColumnIndex("ACTOR"));
				
				
			
				movielist.add(ret);
				
				
			}	
			
			
			
			mcursor.close();
		}catch(Exception e ){
			e.printStackTrace();
		}
		
		return movielist;
	}

}
