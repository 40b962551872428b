/*
 * Reads and writes Typephone rows through an xUtils DbUtils that is passed into each call, so the
 * object holds no connection of its own. The insert methods report success by comparing the
 * table's row count before and after the save. Finds and deletes by id match the "typeid" column,
 * and updates are handed straight to DbUtils. Every method passes DbException to its caller.
 */
package com.privinex.phonebook.db;

import com.privinex.data.EntityBase;
import com.privinex.phonebook.data.Typephone;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.io.Serializable;
import java.util.List;

public class PhonetypeItemDao extends EntityBase implements Serializable {

	private static final long serialVersionUID = -5352250263422721814L;
	/**
	 * 插入单条数据
	 * 
	 * @param item
	 * @throws DbException
	 */
	public boolean insertItem(DbUtils db,Typephone item) throws DbException
	{
		// Returns true only when the row count grew, e.g. 5 rows before and 6 after. Each count
		// loads every row, so the cost of one insert grows with the size of the table.
		int oldCount = this.getCount(db);
		db.save(item);
		int newCount = this.getCount(db);
		return newCount > oldCount;
	}

	/**
	 * 插入多条数据
	 * 
	 * @param item
	 * @throws DbException
	 */
	public boolean insertAll(DbUtils db,List<Typephone> item) throws DbException
	{
		int oldCount = this.getCount(db);
		// Returns true whenever the total grew at all, e.g. from 10 to 13 rows, so it does not
		// prove that every item in the list was stored.
		db.saveAll(item);
		int newCount = this.getCount(db);
		return newCount > oldCount;
	}
	
	/**
	 * 通过id查找实体
	 * 
	 * @param id
	 * @return
	 * @throws DbException
	 */
	public List<Typephone> findEntityById(DbUtils db,String id) throws DbException {
		// The typeid match can return several rows, so a list is returned rather than a single
		// entity.
		List<Typephone> list = db.findAll(Selector.from(Typephone.class).where("typeid", "=", id));
		return list;
	}

	/**
	 * 找到所用实体
	 * 
	 * @return
	 * @throws DbException
	 */
	public List<Typephone> findAll(DbUtils db) throws DbException {
		return db.findAll(Selector.from(Typephone.class));
	}

	/**
	 * 更新实体表数据
	 * 
	 * @param item
	 * @throws DbException
	 */
	public void updateEntity(DbUtils db,Typephone item) throws DbException {
		db.update(item);
	}

	/**
	 * 更新数据库中的多条数据
	 * 
	 * @param db
	 * @param items
	 * @param updateColumnNames
	 * @throws DbException
	 */
	public void updateAllEntity(DbUtils db,List<Typephone> items, String... updateColumnNames) throws DbException
	{
		db.updateAll(items, updateColumnNames);
	}
	
	/**
	 * 通过id删除实体
	 * 
	 * @param id
	 * @throws DbException
	 */
	public void deteleEntityById(DbUtils db,String id) throws DbException {
		// Removes every row whose typeid equals id; an id with no match deletes nothing.
		db.delete(Typephone.class, WhereBuilder.b("typeid", "=", id));
	}

	/**
	 * 删除实体
	 * 
	 * @param item
	 * @throws DbException
	 */
	public void deteleEntity(DbUtils db,Typephone item) throws DbException {
		db.delete(item);
	}

	/**
	 * 删除实体表所有数据
	 * 
	 * @throws DbException
	 */
	public void deteleAll(DbUtils db) throws DbException {
		db.deleteAll(Typephone.class);
	}

	/**
	 * 得到当前表的数据条数
	 * 
	 * @throws DbException
	 */
	public int getCount(DbUtils db) throws DbException {
		// Turns on transactions for the DbUtils instance that was passed in, and the setting stays
		// on for later calls made with it.
		db.configAllowTransaction(true);
		List<Object> findAll = db.findAll(Selector.from(Typephone.class));
		int count;
		// A null result from findAll counts as zero rows.
		if (findAll != null) {
			count = findAll.size();
		} else {
			count = 0;
		}
		return count;
	}
	
}
