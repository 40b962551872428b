/*
 * Saves job items to the SQLite table job_store_table and reads them back, with the same column
 * layout as RequestStoreDao. The static methods insert one JobInfoItem, delete rows by JID, test
 * whether a JID is stored, and load every row. Each uses a SQLiteDatabase the caller has opened
 * and still owns. Failures are caught and printed, and the caller gets -1, false or a list that
 * may be partial instead of an exception.
 */
package com.privinex.datamanager;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.privinex.data.JobInfoItem;

import java.util.ArrayList;

public class StoreDao {
	/**
	 * 存储数据
	 * @param db SQLiteDatabase
	 * @param ret JobInfoItem
	 * @return 正确返回插入的行号 错误返回-1
	 */
	public static long InsertData(SQLiteDatabase db ,JobInfoItem ret) {
		long mark = -1;
		try
		{
			ContentValues value = new ContentValues();
			value.put("JID", ret.id);
			value.put("PERFESSION_NAME", ret.Perfession_Name);
			value.put("PERFESSION_EXP", ret.Perfession_Exp);
			value.put("ADDRESS", ret.Address);
			value.put("WORK_FEATURE", ret.Work_Feature);
			value.put("PEOPLE_COUNT", ret.People_Count);
			value.put("SALARY", ret.Salary);
			value.put("RELEASE_DATE", ret.Release_Date);
			value.put("COMPANY_NAME", ret.Company_Name);
			value.put("DEGREE", ret.Degree_Name);
			value.put("GENDER", ret.Gender);
			value.put("PERFESSION_DESC", ret.Perfession_Desc);
			value.put("COMANY_ID", ret.Comany_ID);
			// The result is the rowid from db.insert, or -1 when the insert fails or a put above
			// throws.
			mark = db.insert("job_store_table", null, value);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return mark;
	}
	/**
	 * 删除数据
	 * @param db  SQLiteDatabase
	 * @param jid  数据的ID
	 * @return 正确返回1 错误返回-1
	 */
	public static long DelData(SQLiteDatabase db ,String jid) {
		long mark = -1;
		try
		{	
			String sqlstr = "DELETE FROM job_store_table WHERE JID = ?";
			db.execSQL(sqlstr, new Object[] { jid });
			// Set once execSQL returns, whether or not any row matched the JID.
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
	 * @param jid
	 * @param db
	 * @return 没有该数据时返回true
	 */
	public static boolean isHadData(String jid , SQLiteDatabase db){
		boolean flag = false;
		Cursor cursor = null;
		String	sqlstr = "SELECT * FROM job_store_table WHERE JID = ?";		
		try{
			// A null jid becomes the string "null" through String.valueOf and is compared as that
			// text.
			cursor = db.rawQuery(sqlstr, new String[] { String.valueOf(jid) });
			// Any row count above zero, including duplicates of one JID, leaves flag false; only
			// an empty result gives true.
			if(cursor.getCount() == 0){
				flag = true;
			}
		}
		catch(Exception e){
			e.printStackTrace();
		}
		finally{
			// Closing here in finally releases the cursor on both the normal and the exception
			// path.
			if(cursor != null){
				cursor.close();
			}
		}
		return flag;
	}
	
	/**
	 * 获取所有数据
	 * @param db SQLiteDatabase
	 * @return ArrayList<JobInfoItem> 正常返回 异常返回空
	 */
	public static ArrayList<JobInfoItem> getData(SQLiteDatabase db){
		ArrayList<JobInfoItem> list= new ArrayList<JobInfoItem>();
		Cursor cursor = null;
		try
		{
			String	strsql = "SELECT * FROM job_store_table";
			cursor = db.rawQuery(strsql, null);
			while (cursor.moveToNext()){
				JobInfoItem ret = new JobInfoItem();
				// getColumnIndex is looked up again for every row; a column missing from the table
				// gives -1, and reading that index fails into the catch below.
				ret.id = cursor.getString(cursor.getColumnIndex("JID"));
				ret.Perfession_Name = cursor.getString(cursor.getColumnIndex("PERFESSION_NAME"));
				ret.Perfession_Exp = cursor.getString(cursor.getColumnIndex("PERFESSION_EXP"));
				ret.Address = cursor.getString(cursor.getColumnIndex("ADDRESS"));
				ret.Work_Feature = cursor.getString(cursor.getColumnIndex("WORK_FEATURE"));
				ret.People_Count = cursor.getString(cursor.getColumnIndex("PEOPLE_COUNT"));
				ret.Salary = cursor.getString(cursor.getColumnIndex("SALARY"));
				ret.Release_Date = cursor.getString(cursor.getColumnIndex("RELEASE_DATE"));
				ret.Company_Name = cursor.getString(cursor.getColumnIndex("COMPANY_NAME"));
				ret.Degree_Name = cursor.getString(cursor.getColumnIndex("DEGREE"));
				ret.Gender = cursor.getString(cursor.getColumnIndex("GENDER"));
				ret.Perfession_Desc =  cursor.getString(cursor.getColumnIndex("PERFESSION_DESC"));
				ret.Comany_ID =  cursor.getString(cursor.getColumnIndex("COMANY_ID"));
				list.add(ret);
			}
			// The finally block closes the cursor after this return is evaluated.
			return list;
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if(cursor != null){
				cursor.close();
			}
		}
		// Only an exception reaches here, returning whatever rows were added before it.
		return list;
	}


}
