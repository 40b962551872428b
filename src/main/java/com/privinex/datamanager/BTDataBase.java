/*
 * Opens the local SQLite file PriviNex.db at version 1 through SQLiteOpenHelper.
 */
package com.privinex.datamanager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 本地数据库 PriviNex.db；表由 BDManager.initDataBase() 建立。
 */
public class BTDataBase extends SQLiteOpenHelper {
	private static final String DB_NAME = "PriviNex.db";
	private static final int DB_VERSION = 1;

	public BTDataBase(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	/**
	 * Creates nothing, so a fresh database has no tables until the separate setup runs.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	/**
	 * Runs no migration; raising DB_VERSION would call this and change nothing.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
