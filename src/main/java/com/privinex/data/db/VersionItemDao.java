/*
 * Runs the VersionData table queries against a DbUtils that the caller passes in. Counts are taken
 * by loading every row, so each insert and each count costs a full table read.
 */
package com.privinex.data.db;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

public class VersionItemDao {
	
	/**
	 * Counts rows before and after saving. For example, 2 rows then 3 gives true, and an unchanged
	 * count gives false.
	 */
	public boolean insertItem(DbUtils db, VersionData item) throws DbException{
		
		int oldCount = getCount(db);
		
		db.save(item);
		
		int newCount = getCount(db);
		
		return (newCount>oldCount);		
	}
		
	/**
	 * Any exception from the query is discarded and null is returned, so callers must check for
	 * null as well as for an empty list.
	 */
	public List<VersionData> findAll(DbUtils db) throws DbException {
		
		List<VersionData> list = null;
		
		try{
            list = db.findAll(Selector.from(VersionData.class));
        }catch (Exception e){
        }			
		return list;		
	}
	
	
	public void deteleAll(DbUtils db) throws DbException{
		
		try{
			db.deleteAll(VersionData.class);
        }catch (Exception e){
        }			
	}
	
	public int getCount(DbUtils db) throws DbException{
	
		// Switches on transactions for the handle before each count, so the setting also applies
		// to later calls on the same handle.
		db.configAllowTransaction(true);
		
		int num = 0;
		List<VersionData> list= findAll(db);
		if(list!=null)
			num = list.size();
		
		return num;
	}
	

	public List<VersionData> findEntityById(DbUtils db, String tag) throws DbException{                     
		
        List<VersionData> mPlaintStatus = db.findAll(Selector.from(VersionData.class).where("tag","=", tag));
        
        return mPlaintStatus;
   }
	
	public void updateEntity(DbUtils db, VersionData item) throws DbException{
        
        db.update(item);
    }
	
	
	public void dropTab(DbUtils db, Class clazz) throws DbException{
    	db.dropTable(clazz);
    }
	
}
