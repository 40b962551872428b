/*
 * Inserts, lists, deletes, counts and drops rows of the WelcomImageData table, using a DbUtils
 * passed in on each call. Insert and count both work by reading the whole table.
 */
package com.privinex.data.db;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

public class WelcomImageItemDao {
	
	public boolean insertItem(DbUtils db, WelcomImageData item) throws DbException{
		
		int oldCount = getCount(db);
		
		db.save(item);
		
		int newCount = getCount(db);
		
		return (newCount>oldCount);		
	}
		
	public List<WelcomImageData> findAll(DbUtils db) throws DbException {
		
		List<WelcomImageData> list = null;
		
		try{
            list = db.findAll(Selector.from(WelcomImageData.class));
        }catch (Exception e){
        }			
		return list;		
	}
	
	
	public void deteleAll(DbUtils db) throws DbException{
		
		try{
			db.deleteAll(WelcomImageData.class);
        }catch (Exception e){
        }			
	}
	
	/**
	 * Counts by loading all rows. A null list from a failed query counts as 0, and insertItem then
	 * reports false.
	 */
	public int getCount(DbUtils db) throws DbException{
	
		db.configAllowTransaction(true);
		
		int num = 0;
		List<WelcomImageData> list= findAll(db);
		if(list!=null)
			num = list.size();
		
		return num;
	}
	
	
	public void dropTab(DbUtils db, Class clazz) throws DbException{
    	db.dropTable(clazz);
    }
	
}
