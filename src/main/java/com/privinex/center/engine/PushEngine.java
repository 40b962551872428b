/*
 * Stores, lists, counts, marks and deletes push messages by passing one DbUtils handle from
 * DBHelper to a PushMsgDao. Most methods turn a DbException into a RuntimeException, but
 * getUnreadCount logs it and returns -1 instead.
 */
package com.privinex.center.engine;

import android.content.Context;
import android.util.Log;

import com.privinex.data.PushMessage;
import com.privinex.datamanager.DBHelper;
import com.privinex.datamanager.PushMsgDao;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

/**
 * 推送消息的业务处理类
 */
public class PushEngine {
	private static final String TAG = "PushEngine";
	private DbUtils db;
	private PushMsgDao dao;
	
	/**
	 * 初始化db和dao
	 * @param context
	 */
	public PushEngine(Context context) {
		// The handle is fetched once here and reused by every later call.
		db = DBHelper.getInstance(context).getDB();
		dao = new PushMsgDao();
	}

	/**
	 * 保存一条信息到本地
	 * @param msg
	 * @return
	 */
	public boolean saveMsg(PushMessage msg) {
		try {
			return dao.insertMsg(db, msg);
		} catch (DbException e) {
			e.printStackTrace();
			throw new RuntimeException("数据保存异常");
		}
	}

	/**
	 * 返回全部的消息记录,如果本地为空,返回null
	 * @return
	 */
	public List<PushMessage> getAllMsg() {
		try {
			List<PushMessage> findAll = dao.findAll(db);
			// An empty list is treated like null and falls through to return null, so callers only
			// need a null check.
			if(findAll!=null && findAll.size()>0){
				return findAll;
			}
		} catch (DbException e) {
			e.printStackTrace();
			throw new RuntimeException("查找数据异常");
		}
		return null;
	}

	/**
	 * 获取未读消息的数量.
	 * @return 如果数据库中保存的数据为null,或者集合长度为0, 返回-1.
	 * 
	 */
	public int getUnreadCount() {
		// -1 separates "nothing stored" from "nothing unread": three stored messages with one
		// unread give 1, three all read give 0. A DbException also leaves -1.
		int result = -1;
		int count = 0;
		try {
			List<PushMessage> findAll = dao.findAll(db);
			if(findAll!=null && findAll.size()!=0){
				for (PushMessage pushMessage : findAll) {
					boolean msgRead = pushMessage.isMsgRead();
					if(!msgRead){
						count++;
					}
				}
				result = count;
			}else{
				Log.e(TAG, "数据库中查询到的集合为null,或者集合为0");
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		
		return result;
	}

	/**
	 * 保存一个消息的阅读状态信息
	 * @param msg
	 */
	public void saveMsgReadStatus(PushMessage msg) {
		try {
			dao.updateEntity(db, msg);
		} catch (DbException e) {
			e.printStackTrace();
			throw new RuntimeException("保存消息的读取状态错误");
		}
	}

	/**
	 * 删除一条消息,删除后记录数减少则返回true
	 * @param msg
	 */
	public boolean deleteMsg(PushMessage msg) {
		try {
			// Success is judged by row counts, not by anything the dao returns: 5 rows before and
			// 4 after returns true, while 5 and 5 returns false.
			int before = dao.getCount(db);
			dao.deteleEntity(db, msg);
			int after = dao.getCount(db);
			return after<before;//如果长度不同,返回true
		} catch (DbException e) {
			e.printStackTrace();
			throw new RuntimeException("删除时发生错误");
		}
	}

}
