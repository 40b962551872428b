/*
 * Keeps a welcome image record in the app database through WelcomImageItemDao and the shared
 * DbUtils from DBHelper. getAll reads back the image URL of the first stored row.
 */
package com.privinex.data.db;

import android.content.Context;

import com.privinex.datamanager.DBHelper;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

public class WelcomImageDbEngine {
	
	private DbUtils db;
	private WelcomImageItemDao dao;
	
	public WelcomImageDbEngine(Context cxt){
		db = DBHelper.getInstance(cxt).getDB();
		dao = new WelcomImageItemDao();
	}
	
	
	public boolean saveItem(WelcomImageData item){

		boolean isOk = false;
		
		try {
			
			isOk = dao.insertItem(db, item);
		} catch (DbException e) {
			e.printStackTrace();			
		}
		
		return isOk;
		
	}
	
	/**
	 * Returns null when no row exists. A DbException becomes a RuntimeException, unlike the other
	 * methods, which only log.
	 */
	public String getAll(){
		
		String imageUrl = null;
		
		try {
			List<WelcomImageData> list = dao.findAll(db);
			if(list!=null&&list.size()>0){
				WelcomImageData item = list.get(0);
				imageUrl = item.getImage_url();				
			}			
		} catch (DbException e) {
			e.printStackTrace();	
			throw new RuntimeException("查找数据异常");			
		}
		return imageUrl;		
	}
	

	public void delAll(){
		try {
			dao.deteleAll(db);
		} catch (DbException e) {
			e.printStackTrace();
		}
		
	}

	
}
