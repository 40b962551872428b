package com.privinex.datamanager;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.privinex.data.SearchConditionItem;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Static helpers over search_histort_table; the table name spelling must match wherever the table
 * is created.
 */
public class SearchHistoryDao {
	/**
	 * 存储数据
	 * @param db SQLiteDatabase
	 * @param ret SearchConditionItem
	 * @return 正确返回插入的行号 错误返回-1
	 */
	public static long InsertData(SQLiteDatabase db , SearchConditionItem ret) {
		long mark = -1;
		// The timestamp is taken once before the insert and stored as SYSTEM_DATE.
		String  datestr = getDate();
		try
		{
			ContentValues value = new ContentValues();
			value.put("KEY_WORD", ret.key_word);
			value.put("PERFESSION", ret.perfession);
			value.put("INDUSTRY", ret.industry);
			value.put("PERFESSION_ID", ret.perfession_id);
			value.put("INDUSTRY_ID", ret.industry_id);
			value.put("SYSTEM_DATE", datestr);
			mark = db.insert("search_histort_table", null, value);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return mark;
	}
	/**
	 * 删除所有数据
	 * @param db  SQLiteDatabase
	 * @return 正确返回1 错误返回-1
	 */
	public static long DelData(SQLiteDatabase db ) {
		long mark = -1;
		try
		{	
			String sqlstr = "DELETE FROM search_histort_table";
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
	 * 获取最新的一条搜索记录
	 * @param db SQLiteDatabase
	 * @return ArrayList<SearchConditionItem> 正常返回 异常返回空
	 */
	public static ArrayList<SearchConditionItem> getData(SQLiteDatabase db){
		ArrayList<SearchConditionItem> list= new ArrayList<SearchConditionItem>();
		try
		{
			// Sorting is on rowid, since SYSTEM_DATE is unpadded text and does not sort by time;
			// the single row picked is the most recently inserted one.
			String	strsql = "SELECT * FROM search_histort_table ORDER BY rowid DESC LIMIT 0,1";
			Cursor cursor = db.rawQuery(strsql, null);
			while (cursor.moveToNext()){
				SearchConditionItem ret = new SearchConditionItem();
				ret.key_word = cursor.getString(cursor.getColumnIndex("KEY_WORD"));
				ret.perfession = cursor.getString(cursor.getColumnIndex("PERFESSION"));
				ret.industry = cursor.getString(cursor.getColumnIndex("INDUSTRY"));
				ret.perfession_id = cursor.getString(cursor.getColumnIndex("PERFESSION_ID"));
				ret.industry_id = cursor.getString(cursor.getColumnIndex("INDUSTRY_ID"));
				list.add(ret);
			}
			cursor.close();
			return list;
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * Builds a local-time string with unpadded fields; for example 5 March at 9:07:03 gives
	 * year-3-5 9:7:3. MONTH is zero-based, hence the +1.
	 */
	public static String getDate()
	{ 
		Calendar ca = Calendar.getInstance(); 
		int year = ca.get(Calendar.YEAR);//获取年份 
		int month = ca.get(Calendar.MONTH)+1;//获取月份 
		int day = ca.get(Calendar.DATE);//获取日 
		int HH = ca.get(Calendar.HOUR_OF_DAY);
		int MM = ca.get(Calendar.MINUTE);
		int SS = ca.get(Calendar.SECOND);
		return  year + "-" + month + "-" + day + " "+HH+":"+MM+":"+SS;
	}
}
