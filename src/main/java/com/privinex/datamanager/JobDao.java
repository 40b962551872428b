/*
 * Keeps jobs in job_table, each tied to an industry through INDUSTRY_ID, and reads them back one
 * industry at a time. Loading appends a batch and clearing removes every job at once, so a refresh
 * means calling deldata before inserJob to avoid duplicate rows.
 */
package com.privinex.datamanager;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.privinex.data.JobItem;

import java.util.ArrayList;

public class JobDao {
	/**
	 * result ends as the row id (or -1) of the last insert only; for example, two items where the
	 * second insert fails give -1 even though the first row was written. An empty list gives -1.
	 */
	public static long inserJob(SQLiteDatabase db , ArrayList<JobItem> indditem){
		long result = -1;
		try{
			for(JobItem item : indditem){
				ContentValues value = new ContentValues();
				value.put("INDUSTRY_ID", item.Industry_ID);
				value.put("JOB_ID", item.Job_ID);
				value.put("JOB_NAME", item.Job_Name);
				
				result = db.insert("job_table", null, value);
			}
			
		}catch(Exception e ){
			e.printStackTrace();
			result = -1;
			
		}
		
		
		
		return result;
	}
	
	/**
	 * Removes all jobs for every industry; gives 1 on success, -1 on an exception.
	 */
	public static long deldata(SQLiteDatabase db){
		long mark = -1;
		
		String sqlstr = "DELETE FROM job_table";
		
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
	 * Returns only the jobs whose INDUSTRY_ID matches; an unknown id gives an empty list, and a
	 * null id is searched for as the text "null" because of String.valueOf.
	 */
	public static  ArrayList<JobItem> getDataList(SQLiteDatabase db,String Industry_ID){
ArrayList<JobItem> indditem = new ArrayList<JobItem>();
		
        String strsql = "SELECT * FROM job_table WHERE INDUSTRY_ID = ?";
		Cursor mcursor = null;
		try{
			mcursor = db.rawQuery(strsql, new String[]{String.valueOf(Industry_ID)});
			while(mcursor.moveToNext()){
				JobItem ret = new JobItem();

				ret.Industry_ID = mcursor.getString(mcursor.getColumnIndex("INDUSTRY_ID"));
				ret.Job_ID = mcursor.getString(mcursor.getColumnIndex("JOB_ID"));
				ret.Job_Name = mcursor.getString(mcursor.getColumnIndex("JOB_NAME"));
			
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
