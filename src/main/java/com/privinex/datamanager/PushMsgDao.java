package com.privinex.datamanager;

import com.privinex.data.PushMessage;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

/**
 * <b>PushMsgDao是操作消息推送PushMessage的Dao类</b> 
 * <p>
 *
 */
public class PushMsgDao {

	public PushMsgDao() {

	}

	/**
	 * 插入一个PushMessage对象到sqlite中。
	 * 
	 * @param db
	 *            数据库管理类的实例
	 * @param msg
	 *            要保存的PushMessage对象
	 * @return 成功：true，失败：false
	 * @throws DbException
	 */
	public boolean insertMsg(DbUtils db, PushMessage msg) throws DbException {
		// Success is judged by the table row count before and after the save, so each call reads
		// the whole table twice; a save that changes no row count reports false.
		boolean isSuccess = false;
		int count1 = getCount(db);
		db.save(msg);
		int count2 = getCount(db);
		if (count2 > count1) {
			isSuccess = true;
		}
		return isSuccess;
	}

	/**
	 * 批量添加消息,一次数据库操作.
	 * 
	 * @see DbUtils#saveAll(List)
	 * @param db
	 * @param pushMessages
	 *            {@link PushMessage}
	 * @return {@link #insertMsg(DbUtils, PushMessage)}
	 * @throws DbException
	 */
	public boolean insertAll(DbUtils db, List<PushMessage> pushMessages) throws DbException {
		boolean isSuccess = false;
		int count1 = getCount(db);
		// One saveAll call for the whole list; true means the row count grew by at least one, not
		// that every message was stored, and an empty list gives false.
		db.saveAll(pushMessages);
		int count2 = getCount(db);
		if (count2 > count1) {
			isSuccess = true;
		}
		return isSuccess;
	}

	/**
	 * 根据消息ID（msgId）在sqlite中查询对应的PushMessage对象。
	 * 
	 * @param db
	 *            数据库管理类的实例
	 * @param msgId
	 *            消息ID
	 * @return 查询到的PushMessage对象列表
	 * @throws DbException
	 */
	public List<PushMessage> findEntityById(DbUtils db, String msgId) throws DbException {
		
		// Matches on the msgId column by equality and may return several rows; the result is
		// whatever findAll returns when nothing matches.
		List<PushMessage> list = db.findAll(Selector.from(PushMessage.class).where("msgId", "=", msgId));
		return list;
	}
	
	public List<PushMessage> findAll(DbUtils db)throws DbException{
		return db.findAll(Selector.from(PushMessage.class));
	}

	/**
	 * 更新一个PushMessage对象到sqlite中。
	 * 
	 * @param db
	 *            数据库管理类的实例
	 * @param msg
	 *            需要更新的PushMessage对象
	 * @throws DbException
	 */
	public void updateEntity(DbUtils db, PushMessage msg) throws DbException {
		// Updates by the object's identity as DbUtils maps it; every mapped column is written.
		db.update(msg);
		return;
	}

	/**
	 * 需要指定更新字段。详见{@linkplain DbUtils#updateAll(List, String...)}
	 * 
	 * @param db
	 * @param pushMessages
	 * @param updateColumnNames
	 * @throws DbException
	 */
	public void updateAllEntity(DbUtils db, List<PushMessage> pushMessages, String... updateColumnNames)
			throws DbException {
		db.updateAll(pushMessages, updateColumnNames);
	}

	/**
	 * 根据消息ID（msgId）在sqlite中删除对应的PushMessage对象。
	 * 
	 * @param db
	 *            数据库管理类的实例
	 * @param msgId
	 *            消息ID
	 * @throws DbException
	 */
	public void deteleEntityById(DbUtils db, String msgId) throws DbException {
		// Deletes every row whose msgId equals the given value, so duplicates go together.
		db.delete(PushMessage.class, WhereBuilder.b("msgId", "=", msgId));
		return;
	}

	/**
	 * 删除一个PushMessage对象。
	 * 
	 * @param db
	 *            数据库管理类的实例
	 * @param pushMessages
	 *            需要删除的PushMessage对象
	 * @throws DbException
	 */
	public void deteleEntity(DbUtils db, PushMessage pushMessages) throws DbException {
		db.delete(pushMessages);
		return;
	}

	/**
	 * 删除所有的PushMessage对象。
	 * 
	 * @param db
	 *            数据库管理类的实例
	 * @throws DbException
	 */
	public void deteleAll(DbUtils db) throws DbException {
		db.deleteAll(PushMessage.class);
		return;
	}

	/**
	 * 获取PushMessage表中的数据条数。
	 * 
	 * @param db
	 *            数据库管理类的实例
	 * @return 数据条数，没有数据时为0
	 * @throws DbException
	 */
	public int getCount(DbUtils db) throws DbException {
		// Stays 0 when findAll returns null, so an empty table counts as 0.
		int count = 0;
		// Switches on transactions for the shared DbUtils instance as a side effect of every
		// count, which also affects later calls made on the same db.
		db.configAllowTransaction(true);
		// The count is the size of a full load of every PushMessage row, so cost grows with the
		// table.
		List<PushMessage> findAll = db.findAll(Selector.from(PushMessage.class));
		if (findAll != null) {
			count = findAll.size();
		}
		return count;
	}

}
