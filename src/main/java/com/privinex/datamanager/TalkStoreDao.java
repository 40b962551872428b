/*
 * Keeps saved talks in the SQLite table talk_store_table, keyed by the NEWSID column, which holds
 * the talk's id. The static methods add one Talk, delete by that id, check whether the id is
 * stored, and load all saved rows into Talk objects. Each works on a SQLiteDatabase passed in by
 * the caller and returns a status code or list rather than throwing.
 */
package com.privinex.datamanager;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.privinex.data.Talk;

import java.util.ArrayList;

public class TalkStoreDao {
	
	/**
	 * 存储talk
	 * @param db SQLiteDatabase
	 * @param item Talk
	 * @return 正确返回0 错误返回-1
	 */
	public static long insertTalkData(SQLiteDatabase db , Talk item) {
		long mark = -1;
		try
		{
			ContentValues value = new ContentValues();
			value.put("NEWSID", item.getId());
			value.put("TITLE", item.getTitle());
			value.put("SUBTITLE", item.getSubtitle());
			value.put("IMAGEPATH", item.getImages());
			value.put("DATE", item.getDate());
			value.put("AUTHOR", item.getAuthor());
			value.put("TAG3", item.getTag3());
			value.put("SOURCE", item.getSource());
			db.insert("talk_store_table", null, value);
			// 0 is returned once db.insert returns without throwing; the rowid that insert gives
			// back is not kept.
			mark = 0;
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return mark;
	}
	
	
	/**
	 * 从talk表中删除指定talkid的talk
	 * @param db
	 * @param talkid
	 * @return 正确返回1 错误返回-1
	 */
	public static long DelTalkData(SQLiteDatabase db , String talkid) {
		long mark = -1;
		try
		{
			 String strsql = "DELETE FROM talk_store_table WHERE NEWSID = ?";
			 db.execSQL(strsql, new Object[] { talkid });
			// 1 follows any execSQL call that does not throw, even if no row had this NEWSID.
			mark = 1;
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return mark;
	}
	
	
	/**
	 * 判断收藏的数据库中是否有指定的数据
	 * @param db
	 * @param talkid
	 * @return 没有该数据时返回true
	 */
	public static boolean isHadData(SQLiteDatabase db ,String talkid){
		boolean  isSuccess = false;
		String checksqlstr = "SELECT * FROM talk_store_table WHERE NEWSID = ?";
		try {
			// A null talkid is bound as the text "null" because of String.valueOf.
			Cursor cursor = db.rawQuery(checksqlstr, new String[] { String.valueOf(talkid) });
			// true means no row has this id; found rows and exceptions both return false.
			if(cursor.getCount() == 0){
				isSuccess = true;
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isSuccess;
	}
	
	
	/**
	 * 获取所有收藏的talk
	 * @param db SQLiteDatabase
	 * @return ArrayList<Talk> 正常返回 异常返回空
	 */
	public static ArrayList<Talk> getTalkListFromDB(SQLiteDatabase db){
		ArrayList<Talk> list= new ArrayList<Talk>();
		try
		{
			String	strsql = "SELECT * FROM talk_store_table";
			Cursor cursor = db.rawQuery(strsql, null);
			while (cursor.moveToNext()){
				Talk item = new Talk();
				item.setId(cursor.getString(cursor.getColumnIndex("NEWSID")));
				item.setTitle(cursor.getString(cursor.getColumnIndex("TITLE")));
				item.setSubtitle(cursor.getString(cursor.getColumnIndex("SUBTITLE")));
				item.setImages(cursor.getString(cursor.getColumnIndex("IMAGEPATH")));
				item.setDate(cursor.getString(cursor.getColumnIndex("DATE")));
				item.setAuthor(cursor.getString(cursor.getColumnIndex("AUTHOR")));
				item.setTag3(cursor.getString(cursor.getColumnIndex("TAG3")));
				item.setSource(cursor.getString(cursor.getColumnIndex("SOURCE")));
				list.add(item);
			}
			// Closed only on this normal path; an exception inside the loop skips straight to the
			// catch.
			cursor.close();
			return list;
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		// After an exception the list keeps the talks read so far, possibly none.
		return list;
	}
}
