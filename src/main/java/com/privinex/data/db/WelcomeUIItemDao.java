/*
 * Handles the WelcomeUIData table for WelcomeUIDbEngine. Inserts report success by comparing row
 * counts, and whole-table reads swallow exceptions and yield null. Tag lookups and updates let
 * single rows be found and changed.
 */
package com.privinex.data.db;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

public class WelcomeUIItemDao {
	
	public boolean insertItem(DbUtils db, WelcomeUIData item) throws DbException{
		
		int oldCount = getCount(db);
		
		db.save(item);
		
		int newCount = getCount(db);
		
		return (newCount>oldCount);		
	}
		
	public List<WelcomeUIData> findAll(DbUtils db) throws DbException {
		
		List<WelcomeUIData> list = null;
		
		try{
            list = db.findAll(Selector.from(WelcomeUIData.class));
        }catch (Exception e){
        }			
		return list;		
	}
	
	
	public void deteleAll(DbUtils db) throws DbException{
		
		try{
			db.deleteAll(WelcomeUIData.class);
        }catch (Exception e){
        }			
	}
	
	/**
	 * Enables transactions on the shared handle before each count.
	 */
	public int getCount(DbUtils db) throws DbException{
	
		db.configAllowTransaction(true);
		
		int num = 0;
		List<WelcomeUIData> list= findAll(db);
		if(list!=null)
			num = list.size();
		
		return num;
	}
	

	/**
	 * Matches rows on the tag column and can return several rows for one tag. Unlike findAll,
	 * query failures propagate as DbException.
	 */
	public List<WelcomeUIData> findEntityById(DbUtils db, String tag) throws DbException{                     
		
        List<WelcomeUIData> mPlaintStatus = db.findAll(Selector.from(WelcomeUIData.class).where("tag","=", tag));
        
        return mPlaintStatus;
   }
	
	public void updateEntity(DbUtils db, WelcomeUIData item) throws DbException{
        
        db.update(item);
    }
	
	
	public void dropTab(DbUtils db, Class clazz) throws DbException{
    	db.dropTable(clazz);
    }
	
}
