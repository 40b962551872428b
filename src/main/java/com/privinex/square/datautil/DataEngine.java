/*
 * Wraps DataAction for the activity table behind an engine built from a Context. The constructor
 * takes the shared DbUtils from DBHelper and a fresh DataAction, and every method passes that
 * DbUtils through. A DbException becomes a RuntimeException with a short message, except in clear,
 * which reports failure as false.
 */
package com.privinex.square.datautil;

import android.content.Context;

import com.privinex.datamanager.DBHelper;
import com.privinex.square.data.ACItem;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

public class DataEngine {
	private DataAction mDao;

	private DbUtils mDB;

	public DataEngine(Context context) {
		mDB = DBHelper.getInstance(context).getDB();
		mDao = new DataAction();
	}

	/**
	 * 
	 * @param theme
	 *            活动数据
	 * @return true:保存成功 false:保存失败
	 */
	public boolean saveItem(ACItem theme) {
		try {
			// True only when the table's row count grew after the save, since DataAction compares
			// counts before and after.
			boolean flag = mDao.insertItem(mDB, theme);
			return flag;
		} catch (DbException e) {
			e.printStackTrace();
			throw new RuntimeException("数据保存异常");
		}
	}

	/**
	 * 
	 * @return 获取所有信息
	 */
	public List<ACItem> getAll() {
		try {
			List<ACItem> data = mDao.findAll(mDB);
			// An empty table yields null rather than an empty list, so callers must null-check.
			if (data != null && data.size() > 0) {
				return data;
			} else {
				return null;
			}
		} catch(DbException e){
			e.printStackTrace();
			throw new RuntimeException("查找数据异常");
		}
	}

	public Integer getAllCount(){
		try {
			List<ACItem> data = mDao.findAll(mDB);
			// Returns null, not 0, for an empty table; unboxing that into an int throws
			// NullPointerException.
			if (data != null && data.size() > 0) {
				return data.size();
			} else {
				return null;
			}
		} catch(DbException e){
			e.printStackTrace();
			throw new RuntimeException("查找数据异常");
		}
	}
	
	/**
	 * 
	 * @return 删除所有活动数据
	 */
	public boolean clear() {
		boolean flag = false;
		try {
			DataAction.clearTheme(mDB);
			flag = true;
		} catch (DbException e) {
			e.printStackTrace();
			flag = false;
		}
		return flag;
	}
	
	public boolean delitem(String aid){
		
		try{
			
			DataAction.delAc(mDB, aid);
			return true;
		}catch(DbException e){
			
			e.printStackTrace();
			throw new RuntimeException("删除数据异常");
		}
	}
	
	public boolean isACData(String aid){
		
		try {
			boolean flag = DataAction.isDataExist(mDB, aid);
			return flag;
		} catch (DbException e) {
			
			e.printStackTrace();
			throw new RuntimeException("查找数据异常");
		}
	}
}
