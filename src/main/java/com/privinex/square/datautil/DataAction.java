package com.privinex.square.datautil;

import com.privinex.square.data.ACItem;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

public class DataAction {
	/**
	 * 
	 * @param db
	 *            数据操作对象
	 * @param theme
	 *            操作表的对象
	 * @return 是否插入成功 true为成功，false为失败
	 * @throws DbException
	 *             异常
	 */
	public boolean insertItem(DbUtils db, ACItem theme) throws DbException {
		// Success is judged by comparing row counts before and after save, so a save that adds no
		// row returns false.
		int countAll_old = getCount(db);
		// 插入新的数据
		db.save(theme);
		int countAll_new = getCount(db);
		// 行数增加则插入成功
		if (countAll_new > countAll_old) {
			return true;
		} else {
			return false;
		}
	}
	/**
	 * 
	 *	查询表中所有数据
	 * @param db
	 * @return
	 * @throws DbException
	 */
	public List<ACItem> findAll(DbUtils db) throws DbException {
		return db.findAll(Selector.from(ACItem.class));
	}

	/**
	 * Loads every row just to count them; throws a NullPointerException if findAll returns null.
	 */
	public Integer findcount(DbUtils db) throws DbException {
		List<ACItem> startup = db.findAll(Selector.from(ACItem.class));
		return startup.size();
	}
	/**
	 * 清除表中所有数据
	 * @param db
	 * @throws DbException
	 */
	public static void clearTheme(DbUtils db) throws DbException{
		
		db.deleteAll(ACItem.class);
	}
	/**
	 * 查询数据库是否包含对象
	 * @param db
	 * @param aid
	 * @return boolean
	 * @throws DbException
	 */
	public static boolean isDataExist(DbUtils db,String aid) throws DbException{
		
		List<ACItem> startup = db.findAll(Selector.from(ACItem.class).where("id", "=", aid));
		boolean flag = false;
		
		// A null result leaves flag false, the same as no match.
		if(startup != null && startup.size() == 0){
			
			flag = false;
		}
		
		if(startup != null && startup.size() != 0){
			
			flag = true;
		}
		
		return flag;
	}
	
	/**
	 * Removes every row whose id equals aid; no rows match means nothing happens.
	 */
	public static void delAc(DbUtils db,String aid) throws DbException{
		
		db.delete(ACItem.class, WhereBuilder.b("id", "=", aid));
	}
	
	/**
	 * 获取查询结果行数
	 * @param db
	 * @return
	 * @throws DbException
	 */
	public int getCount(DbUtils db) throws DbException {
		// 允许事务
		db.configAllowTransaction(true);
		// 获取查询结果
		List<ACItem> startup = db.findAll(Selector.from(ACItem.class));
		int count;
		// 判断查询结果是否为空，避免空指针
		if (startup != null) {
			// 获取行数
			count = startup.size();
		} else {
			count = 0;
		}
		return count;
	}
}
