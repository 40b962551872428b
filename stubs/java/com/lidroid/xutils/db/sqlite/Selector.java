// Replacement for xUtils' Selector: names the entity class to load and an optional WHERE condition.
package com.lidroid.xutils.db.sqlite;

public class Selector {
	private final Class<?> entityType;
	private WhereBuilder where;

	private Selector(Class<?> entityType) {
		this.entityType = entityType;
	}

	public static Selector from(Class<?> entityType) {
		return new Selector(entityType);
	}

	/** Same rules as WhereBuilder.b; replaces any earlier condition. */
	public Selector where(String column, String op, Object value) {
		where = WhereBuilder.b(column, op, value);
		return this;
	}

	public Class<?> getEntityType() {
		return entityType;
	}

	/** Null when no condition was set. */
	public WhereBuilder getWhere() {
		return where;
	}
}
