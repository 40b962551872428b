// Replacement for xUtils' DbUtils: a small ORM over SQLite, only the members the app calls.
package com.lidroid.xutils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One table per entity class, named after the class name with dots turned into underscores and created
 * (or given its missing columns) on first use. Every non-static, non-transient field of type String,
 * int/Integer, long/Long, boolean/Boolean (stored 0/1), double/Double or float/Float, own or inherited, is
 * a column of the same name; fields of other types are not stored. The field named "id" (else "_id") is
 * the primary key: an int/long id is INTEGER PRIMARY KEY AUTOINCREMENT and 0 means "not saved yet", a
 * String id is TEXT PRIMARY KEY. Values always go in as SQL parameters. Calls are serialized on the
 * instance; every failure surfaces as DbException.
 */
public class DbUtils {
	private final SQLiteDatabase db;
	private final Map<Class<?>, Table> tables = new HashMap<Class<?>, Table>();
	private boolean allowTransaction;

	private DbUtils(SQLiteDatabase db) {
		this.db = db;
	}

	/** Opens (creating if needed) the database file dbName in the app's private database directory. */
	public static DbUtils create(Context context, String dbName) {
		return new DbUtils(context.getApplicationContext().openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null));
	}

	/** When on, saveAll and updateAll run in one transaction: all or nothing. */
	public synchronized DbUtils configAllowTransaction(boolean allowTransaction) {
		this.allowTransaction = allowTransaction;
		return this;
	}

	/** Inserts; an entity whose id is already in the table is updated instead. A new auto id is written back to the entity. */
	public synchronized void save(Object entity) throws DbException {
		try {
			saveOne(entity);
		} catch (Exception e) {
			throw fail("save", e);
		}
	}

	public synchronized void saveAll(List<?> entities) throws DbException {
		try {
			each(entities, this::saveOne);
		} catch (Exception e) {
			throw fail("saveAll", e);
		}
	}

	/** Writes every column of the row with the entity's id (which must be set); no such row changes nothing. */
	public synchronized void update(Object entity) throws DbException {
		try {
			updateOne(entity);
		} catch (Exception e) {
			throw fail("update", e);
		}
	}

	/** Like update for each entity, writing only the named columns (all of them when none are named). */
	public synchronized void updateAll(List<?> entities, String... updateColumnNames) throws DbException {
		try {
			each(entities, e -> updateOne(e, updateColumnNames));
		} catch (Exception e) {
			throw fail("updateAll", e);
		}
	}

	/** Rows in table order; an empty list when nothing matches. */
	@SuppressWarnings("unchecked")
	public synchronized <T> List<T> findAll(Selector selector) throws DbException {
		try {
			// Here the table is created on first use, so this gives an empty list; xUtils' findAll
			// gives null when the table does not exist yet.
			Table t = table(selector.getEntityType());
			WhereBuilder w = selector.getWhere();
			List<T> result = new ArrayList<T>();
			Cursor c = db.rawQuery("SELECT * FROM " + q(t.name) + (w == null ? "" : " WHERE " + w.getSql()), w == null ? null : w.getArgs());
			try {
				while (c.moveToNext())
					result.add((T) read(t, c));
			} finally {
				c.close();
			}
			return result;
		} catch (Exception e) {
			throw fail("findAll", e);
		}
	}

	/** Deletes the row with the entity's id, which must be set. */
	public synchronized void delete(Object entity) throws DbException {
		try {
			Table t = table(entity.getClass());
			exec("DELETE FROM " + q(t.name) + " WHERE " + q(t.id.getName()) + "=?", new Object[] { requireId(t, entity) });
		} catch (Exception e) {
			throw fail("delete", e);
		}
	}

	/** Deletes the matching rows; a null WhereBuilder deletes all. */
	public synchronized void delete(Class<?> entityType, WhereBuilder whereBuilder) throws DbException {
		try {
			Table t = table(entityType);
			if (whereBuilder == null)
				exec("DELETE FROM " + q(t.name), new Object[0]);
			else
				exec("DELETE FROM " + q(t.name) + " WHERE " + whereBuilder.getSql(), whereBuilder.getArgs());
		} catch (Exception e) {
			throw fail("delete", e);
		}
	}

	public synchronized void deleteAll(Class<?> entityType) throws DbException {
		delete(entityType, null);
	}

	/** Drops the table if it exists; the next use creates it afresh. */
	public synchronized void dropTable(Class<?> entityType) throws DbException {
		try {
			tables.remove(entityType);
			db.execSQL("DROP TABLE IF EXISTS " + q(tableName(entityType)));
		} catch (Exception e) {
			throw fail("dropTable", e);
		}
	}

	// ---- internals

	private interface Each {
		void run(Object entity) throws Exception;
	}

	private static final class Table {
		Class<?> type;
		String name;
		Field id; // null when the class has no id field
		boolean autoId;
		final List<Field> columns = new ArrayList<Field>(); // includes id
	}

	private void each(List<?> entities, Each op) throws Exception {
		if (entities == null || entities.isEmpty())
			return;
		boolean tx = allowTransaction;
		if (tx)
			db.beginTransaction();
		try {
			for (Object e : entities)
				op.run(e);
			if (tx)
				db.setTransactionSuccessful();
		} finally {
			if (tx)
				db.endTransaction();
		}
	}

	private void saveOne(Object entity) throws Exception {
		Table t = table(entity.getClass());
		Object id = t.id == null ? null : t.id.get(entity);
		boolean unsaved = id == null || t.autoId && ((Number) id).longValue() == 0;
		if (!unsaved && exists(t, id)) {
			updateOne(entity);
			return;
		}
		List<Field> cols = new ArrayList<Field>(t.columns);
		if (unsaved && t.autoId)
			cols.remove(t.id);
		StringBuilder names = new StringBuilder(), marks = new StringBuilder();
		Object[] args = new Object[cols.size()];
		for (int i = 0; i < cols.size(); i++) {
			names.append(i == 0 ? "" : ",").append(q(cols.get(i).getName()));
			marks.append(i == 0 ? "?" : ",?");
			args[i] = cols.get(i).get(entity);
		}
		String sql = cols.isEmpty() ? "INSERT INTO " + q(t.name) + " DEFAULT VALUES"
				: "INSERT INTO " + q(t.name) + " (" + names + ") VALUES (" + marks + ")";
		long rowId = exec(sql, args);
		if (unsaved && t.autoId) {
			Class<?> type = t.id.getType();
			t.id.set(entity, type == int.class || type == Integer.class ? (Object) (int) rowId : (Object) rowId);
		}
	}

	private void updateOne(Object entity, String... only) throws Exception {
		Table t = table(entity.getClass());
		Object id = requireId(t, entity);
		List<Field> cols = new ArrayList<Field>();
		if (only == null || only.length == 0) {
			cols.addAll(t.columns);
			cols.remove(t.id);
		} else {
			for (String name : only)
				cols.add(column(t, name));
		}
		if (cols.isEmpty())
			return;
		StringBuilder sql = new StringBuilder("UPDATE ").append(q(t.name)).append(" SET ");
		Object[] args = new Object[cols.size() + 1];
		for (int i = 0; i < cols.size(); i++) {
			sql.append(i == 0 ? "" : ",").append(q(cols.get(i).getName())).append("=?");
			args[i] = cols.get(i).get(entity);
		}
		args[cols.size()] = id;
		exec(sql.append(" WHERE ").append(q(t.id.getName())).append("=?").toString(), args);
	}

	private static Field column(Table t, String name) throws DbException {
		for (Field f : t.columns)
			if (f.getName().equals(name))
				return f;
		throw new DbException("no column " + name + " in " + t.name, null);
	}

	private static Object requireId(Table t, Object entity) throws Exception {
		Object id = t.id == null ? null : t.id.get(entity);
		if (id == null || t.autoId && ((Number) id).longValue() == 0)
			throw new DbException(entity.getClass().getName() + " has no id set", null);
		return id;
	}

	private boolean exists(Table t, Object id) {
		Cursor c = db.rawQuery("SELECT 1 FROM " + q(t.name) + " WHERE " + q(t.id.getName()) + "=? LIMIT 1", new String[] { String.valueOf(id) });
		try {
			return c.moveToFirst();
		} finally {
			c.close();
		}
	}

	/** Runs one statement with bound args; returns the new row id for an INSERT. */
	private long exec(String sql, Object[] args) {
		SQLiteStatement st = db.compileStatement(sql);
		try {
			for (int i = 0; i < args.length; i++) {
				Object v = args[i];
				if (v == null)
					st.bindNull(i + 1);
				else if (v instanceof Boolean)
					st.bindLong(i + 1, (Boolean) v ? 1 : 0);
				else if (v instanceof Double || v instanceof Float)
					st.bindDouble(i + 1, ((Number) v).doubleValue());
				else if (v instanceof Number)
					st.bindLong(i + 1, ((Number) v).longValue());
				else
					st.bindString(i + 1, v.toString());
			}
			if (sql.startsWith("INSERT"))
				return st.executeInsert();
			st.executeUpdateDelete();
			return -1;
		} finally {
			st.close();
		}
	}

	/** A NULL leaves a primitive field at the value the constructor gave it. */
	private static Object read(Table t, Cursor c) throws Exception {
		Constructor<?> ctor = t.type.getDeclaredConstructor();
		ctor.setAccessible(true);
		Object entity = ctor.newInstance();
		for (Field f : t.columns) {
			int i = c.getColumnIndex(f.getName());
			Class<?> type = f.getType();
			if (i < 0)
				continue;
			if (c.isNull(i)) {
				if (!type.isPrimitive())
					f.set(entity, null);
			} else if (type == String.class)
				f.set(entity, c.getString(i));
			else if (type == int.class || type == Integer.class)
				f.set(entity, c.getInt(i));
			else if (type == long.class || type == Long.class)
				f.set(entity, c.getLong(i));
			else if (type == boolean.class || type == Boolean.class)
				f.set(entity, c.getLong(i) != 0);
			else if (type == double.class || type == Double.class)
				f.set(entity, c.getDouble(i));
			else
				f.set(entity, c.getFloat(i));
		}
		return entity;
	}

	/** Reflection info for the class, creating its table (or adding missing columns) on first use. */
	private Table table(Class<?> type) throws Exception {
		Table t = tables.get(type);
		if (t != null)
			return t;
		t = new Table();
		t.type = type;
		t.name = tableName(type);
		Set<String> seen = new HashSet<String>();
		for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				int m = f.getModifiers();
				if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic() || sqlType(f.getType()) == null || !seen.add(f.getName()))
					continue;
				f.setAccessible(true);
				t.columns.add(f);
			}
		}
		for (Field f : t.columns)
			if (f.getName().equals("id") || t.id == null && f.getName().equals("_id"))
				t.id = f;
		if (t.columns.isEmpty())
			throw new DbException(type.getName() + " has no storable fields", null);
		if (t.id != null)
			t.autoId = Arrays.<Class<?>>asList(int.class, Integer.class, long.class, Long.class).contains(t.id.getType());
		StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(q(t.name)).append(" (");
		for (int i = 0; i < t.columns.size(); i++) {
			Field f = t.columns.get(i);
			sql.append(i == 0 ? "" : ", ").append(q(f.getName())).append(' ').append(sqlType(f.getType()));
			if (f == t.id)
				sql.append(t.autoId ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
		}
		db.execSQL(sql.append(")").toString());
		Set<String> existing = new HashSet<String>();
		Cursor c = db.rawQuery("PRAGMA table_info(" + q(t.name) + ")", null);
		try {
			while (c.moveToNext())
				existing.add(c.getString(c.getColumnIndexOrThrow("name")));
		} finally {
			c.close();
		}
		for (Field f : t.columns)
			if (!existing.contains(f.getName()))
				db.execSQL("ALTER TABLE " + q(t.name) + " ADD COLUMN " + q(f.getName()) + " " + sqlType(f.getType()));
		tables.put(type, t);
		return t;
	}

	private static String tableName(Class<?> type) {
		return type.getName().replace('.', '_');
	}

	private static String sqlType(Class<?> c) {
		if (c == String.class)
			return "TEXT";
		if (c == int.class || c == Integer.class || c == long.class || c == Long.class || c == boolean.class || c == Boolean.class)
			return "INTEGER";
		if (c == double.class || c == Double.class || c == float.class || c == Float.class)
			return "REAL";
		return null;
	}

	/** Backquotes: unlike "..." SQLite never reads them as a string literal when no such column exists. */
	private static String q(String identifier) {
		return '`' + identifier + '`';
	}

	private static DbException fail(String what, Exception e) {
		return e instanceof DbException ? (DbException) e : new DbException(what + " failed: " + e, e);
	}
}
