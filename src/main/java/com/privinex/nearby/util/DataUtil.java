/*
 * Wraps xUtils DbUtils calls for ThemeItem rows: save, load all, delete all and count. getCount
 * loads every row just to count them. insertItem counts before and after the save and reports true
 * only when the row count grew.
 */
package com.privinex.nearby.util;

import com.privinex.nearby.data.ThemeItem;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

public class DataUtil {

	public boolean insertItem(DbUtils db, ThemeItem exhibitionType)
			throws DbException {
		int oldCount = getCount(db);
		db.save(exhibitionType);
		int newCount = getCount(db);
		return newCount > oldCount;
	}

	public List<ThemeItem> findAll(DbUtils db) throws DbException {
		return db.findAll(Selector.from(ThemeItem.class));
	}
	public static void clearTheme(DbUtils db) throws DbException {
		db.deleteAll(ThemeItem.class);
	}

	public int getCount(DbUtils db) throws DbException {
		db.configAllowTransaction(true);
		int count = 0;
		List<ThemeItem> findAll = db.findAll(Selector
				.from(ThemeItem.class));
		// A null result counts as zero rows.
		if (findAll != null) {
			count = findAll.size();
		}
		return count;
	};
}
