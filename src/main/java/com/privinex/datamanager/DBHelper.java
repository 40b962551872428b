package com.privinex.datamanager;

import android.content.Context;

import com.lidroid.xutils.DbUtils;

/**
 * Holds the one DbUtils (database "privinex_xutils.db") shared by the whole process; the entity
 * DAOs and engines all take it from here.
 */
public class DBHelper {
	private static final String DB_NAME = "privinex_xutils.db";
	private static DBHelper instance;

	private final Context appContext;
	private final DbUtils db;

	private DBHelper(Context context) {
		// Keeps the application context, not an Activity, so the singleton does not hold a screen
		// alive.
		appContext = context.getApplicationContext();
		db = DbUtils.create(appContext, DB_NAME);
	}

	/** One per application: the database is opened on the application context. */
	public static synchronized DBHelper getInstance(Context context) {
		// A different application context replaces the instance and opens the database again.
		if (instance == null || instance.appContext != context.getApplicationContext())
			instance = new DBHelper(context);
		return instance;
	}

	public DbUtils getDB() {
		return db;
	}
}
