/*
 * Keeps city-search favourites as CitySearchItem rows matched by cid in the process-wide xUtils
 * database. saveItem and removeItem both call isSave, write, then call isSave again, so their
 * result tells whether the row is found, or gone, after the write. Each DbException is printed and
 * rethrown as an unchecked RuntimeException, so callers never handle checked exceptions.
 */
package com.privinex.citysearch.engine;

import android.content.Context;

import com.privinex.citysearch.domain.CitySearchItem;
import com.privinex.datamanager.DBHelper;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

/**
 * 城觅收藏：CitySearchItem按cid存在共用的数据库中；DbException转成RuntimeException。
 */
public class CitySearchDbEngine {

	/**
	 * Shared handle taken from DBHelper; nothing in this class closes it.
	 */
	private DbUtils db;

	public CitySearchDbEngine(Context context) {
		this.db = DBHelper.getInstance(context).getDB();
	}

	/** 该cid是否已收藏 */
	public boolean isSave(String cid) {
		try {
			List<CitySearchItem> list = db.findAll(Selector.from(CitySearchItem.class).where("cid", "=", cid));
			// Any match counts, so several rows with the same cid still give true, and a null list
			// gives false.
			return list != null && list.size() > 0;
		} catch (DbException e) {
			e.printStackTrace();
			throw new RuntimeException("查找数据异常");
		}
	}

	/** 保存一条收藏，已收藏过的不再保存；返回是否保存了 */
	public boolean saveItem(CitySearchItem item) {
		try {
			// A failure inside isSave escapes as its own lookup RuntimeException, not as the save
			// message below.
			if (isSave(item.getCid())) {
				return false;
			}
			// Zeroes the id before the insert, so whatever id the item carried is not kept.
			item.setId(0);
			db.save(item);
			return isSave(item.getCid());
		} catch (DbException e) {
			e.printStackTrace();
			throw new RuntimeException("数据保存异常");
		}
	}

	/** 删除该cid的收藏，返回是否删掉了 */
	public boolean removeItem(String cid) {
		try {
			if (!isSave(cid)) {
				return false;
			}
			db.delete(CitySearchItem.class, WhereBuilder.b("cid", "=", cid));
			return !isSave(cid);
		} catch (DbException e) {
			e.printStackTrace();
			throw new RuntimeException("数据删除异常");
		}
	}

	/** 全部收藏，没有时返回null */
	public List<CitySearchItem> getAll() {
		try {
			List<CitySearchItem> list = db.findAll(Selector.from(CitySearchItem.class));
			// An empty table gives null rather than an empty list, so callers must check for null.
			if (list != null && list.size() > 0)
				return list;
			else
				return null;
		} catch (DbException e) {
			e.printStackTrace();
			throw new RuntimeException("查找数据异常");
		}
	}
}
