/*
 * Stores and reads a single version name in the app database, using the shared DbUtils handle from
 * DBHelper and passing each query to VersionItemDao. Database failures are logged and become
 * false, zero or no-op results, except in getAll, which rethrows them as a RuntimeException.
 */
package com.privinex.data.db;

import android.content.Context;

import com.privinex.datamanager.DBHelper;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

public class VersionEngine {
	
	private DbUtils db;
	private VersionItemDao dao;
	
	public VersionEngine(Context cxt){
		db = DBHelper.getInstance(cxt).getDB();
		dao = new VersionItemDao();
	}
	
	
	/**
	 * Wraps the name in a new VersionData row. The result is true only when the table's row count
	 * grew after the save.
	 */
	public boolean saveItem(String vername){

		boolean isOk = false;
		
		try {
			VersionData item =new VersionData();
			item.setVersionname(vername);
			isOk = dao.insertItem(db, item);
		} catch (DbException e) {
			e.printStackTrace();			
		}
		
		return isOk;
		
	}
	
	public String getAll(){
		
		String versionName = null;
		
		try {
			List<VersionData> list = dao.findAll(db);
			if(list!=null&&list.size()>0){
				VersionData item = list.get(0);
				versionName = item.getVersionname();				
			}			
		} catch (DbException e) {
			e.printStackTrace();	
			throw new RuntimeException("查找数据异常");			
		}
		return versionName;		
	}
	

	public void delAll(){
		try {
			dao.deteleAll(db);
		} catch (DbException e) {
			e.printStackTrace();
		}
		
	}
	
	public int getCount(){
		int count = 0;
		try {
			count = dao.getCount(db);
		} catch (DbException e) {
			
			e.printStackTrace();
		}
		
		return count;
	}
	
}
