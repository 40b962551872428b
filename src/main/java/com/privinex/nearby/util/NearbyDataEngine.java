/*
 * Gives callers a ThemeItem store over the database that DBHelper provides, with DataUtil doing
 * each operation. Save and load print a DbException and then rethrow it as a RuntimeException,
 * while clear swallows it and returns false.
 */
package com.privinex.nearby.util;

import android.content.Context;

import com.privinex.datamanager.DBHelper;
import com.privinex.nearby.data.ThemeItem;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

public class NearbyDataEngine {

	private DataUtil mDao;

	private DbUtils mDB;

	public NearbyDataEngine(Context context) {
		mDB = DBHelper.getInstance(context).getDB();
		mDao = new DataUtil();
	}

	public boolean saveItem(ThemeItem t) {
		boolean flag = false;
		try {
			flag = mDao.insertItem(mDB, t);
		} catch (DbException e) {
			e.printStackTrace();
			throw new RuntimeException("数据保存异常");
		}
		return flag;
	}

	public boolean clear() {
		boolean flag = false;
		try {
			DataUtil.clearTheme(mDB);
			flag = true;
		} catch (DbException e) {
			e.printStackTrace();
		}
		return flag;
	}

	public List<ThemeItem> getAll() {
		try {
			List<ThemeItem> findAll = mDao.findAll(mDB);
			if (findAll != null && findAll.size() > 0) {
				return findAll;
			}
		} catch (DbException e) {
			e.printStackTrace();
			throw new RuntimeException("查找数据异常");
		}
		// An empty table gives null rather than an empty list, so callers must check for null.
		return null;
	}

}
