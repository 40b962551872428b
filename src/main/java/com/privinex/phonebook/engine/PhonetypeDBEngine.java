/*
 * Wraps PhonetypeItemDao around the database that DBHelper provides. It turns each DbException
 * into an unchecked RuntimeException after printing the stack trace, so callers deal with no
 * checked exceptions but can still fail at runtime.
 */
package com.privinex.phonebook.engine;

import android.content.Context;

import com.privinex.datamanager.DBHelper;
import com.privinex.phonebook.data.Typephone;
import com.privinex.phonebook.db.PhonetypeItemDao;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

public class PhonetypeDBEngine {

	
	private DbUtils db;

	private PhonetypeItemDao dao;
	public PhonetypeDBEngine(Context context){

		// The DbUtils handle is fetched once here and reused by every call.
		this.db = DBHelper.getInstance(context).getDB();

		this.dao = new PhonetypeItemDao();
	}
	
	/**
	 * 保存单条实体，返回表中数据条数是否增加
	 * @param e
	 * @return
	 */
	public boolean saveItem(Typephone e)
	{
		try {
			return this.dao.insertItem(this.db,e);
		} catch (DbException e1) {
			e1.printStackTrace();
			throw new RuntimeException("数据保存异常");
		}
	}
	
	public List<Typephone> getAll()
	{
		try {
			List<Typephone> list = dao.findAll(db);
			// An empty result and a null result both come back as null, so callers test for null
			// rather than for an empty list.
			if(list != null && list.size() > 0)
				return list;
			else
				return null ;
		} catch (DbException e) {
			e.printStackTrace();
			throw new RuntimeException("查找数据异常");
		}
	}
}
