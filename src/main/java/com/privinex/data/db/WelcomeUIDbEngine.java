/*
 * Tracks which welcome pictures are still to be shown, with one row per tag and a status flag, in
 * the shared app database. saveItem seeds six rows. updateAll(tag) marks one tag as used, and
 * getIsPic returns a picture only for unused tags. updateAll() resets everything by deleting and
 * reseeding. A tag's status goes from 0 to 1 only through updateAll(tag).
 */
package com.privinex.data.db;

import android.content.Context;

import com.privinex.datamanager.DBHelper;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

public class WelcomeUIDbEngine {
	
	private DbUtils db;
	private WelcomeUIItemDao dao;
	
	public WelcomeUIDbEngine(Context cxt){
		db = DBHelper.getInstance(cxt).getDB();
		dao = new WelcomeUIItemDao();
	}
	
	
	/**
	 * Seeds tags "1" to "6" with status 0, and tags 3 and 4 share a picture name. The insert
	 * results are not checked. A DbException stops the sequence and leaves the earlier rows in
	 * place.
	 */
	public void saveItem(){
		
		try {
			WelcomeUIData item = new WelcomeUIData();			
			item.setTag("1");
			item.setStatus(0);
			item.setPic("welcome_city");
			dao.insertItem(db, item);
			
			WelcomeUIData item1 = new WelcomeUIData();			
			item1.setTag("2");
			item1.setStatus(0);
			item1.setPic("welcome_nearby");
			dao.insertItem(db, item1);
			
			WelcomeUIData item2 = new WelcomeUIData();			
			item2.setTag("3");
			item2.setStatus(0);
			item2.setPic("welcome_newandtalk");
			dao.insertItem(db, item2);
			
			WelcomeUIData item3 = new WelcomeUIData();			
			item3.setTag("4");
			item3.setStatus(0);
			item3.setPic("welcome_newandtalk");
			dao.insertItem(db, item3);
			
			WelcomeUIData item4 = new WelcomeUIData();			
			item4.setTag("5");
			item4.setStatus(0);
			item4.setPic("welcome_phone");
			dao.insertItem(db, item4);
			
			WelcomeUIData item5 = new WelcomeUIData();			
			item5.setTag("6");
			item5.setStatus(0);
			item5.setPic("welcome_plus");
			dao.insertItem(db, item5);
		} catch (DbException e) {
			e.printStackTrace();			
		}		
	}
	
	/**
	 * For example, after updateAll("2"), getIsPic("2") returns null while getIsPic("1") still
	 * returns welcome_city. An unknown tag also gives null.
	 */
	public String getIsPic(String tag){
		
		String is = null;
		
		try {
			List<WelcomeUIData> list = dao.findEntityById(db, tag);
			if(list!=null&&list.size()>0){
				WelcomeUIData item = list.get(0);
				if(item.getStatus() == 0){
					is = item.getPic();
				}				
			}			
		} catch (DbException e) {
			e.printStackTrace();	
			throw new RuntimeException("查找数据异常");			
		}
		return is;		
	}
	
	public void delAll(){
		try {
			dao.deteleAll(db);
		} catch (DbException e) {
			e.printStackTrace();
		}
		
	}
	
	public void updateAll(){
		try {
			// Deleting first keeps the reseeded table at six rows, so each tag is not added a
			// second time.
			delAll();
			saveItem();
		} catch (Exception e) {
			e.printStackTrace();	
			
		}		
	}
	
	
	public void updateAll(String tag){
		try {
			List<WelcomeUIData> list = dao.findEntityById(db, tag);
			if(list!=null&&list.size()>0){
				WelcomeUIData item = list.get(0);
				item.setStatus(1);
				dao.updateEntity(db, item);
			}							
		} catch (DbException e) {
			e.printStackTrace();	
			throw new RuntimeException("修改数据异常");				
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
