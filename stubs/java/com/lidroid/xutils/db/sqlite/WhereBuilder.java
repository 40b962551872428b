// Replacement for xUtils' WhereBuilder: a WHERE clause built from (column, operator, value) with the values kept as SQL parameters.
package com.lidroid.xutils.db.sqlite;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

public class WhereBuilder {
	private static final Pattern COLUMN = Pattern.compile("[A-Za-z_][A-Za-z0-9_]*");
	private static final List<String> OPS = Arrays.asList("=", "!=", "<>", "<", ">", "<=", ">=", "LIKE");

	private final StringBuilder sql = new StringBuilder();
	private final List<String> args = new ArrayList<String>();

	private WhereBuilder() {
	}

	/**
	 * Column must be a plain identifier and op one of = != <> < > <= >= like; a null value is only
	 * allowed with = / != (IS NULL / IS NOT NULL). Booleans compare as 1/0.
	 */
	public static WhereBuilder b(String column, String op, Object value) {
		WhereBuilder w = new WhereBuilder();
		if (column == null || !COLUMN.matcher(column).matches())
			throw new IllegalArgumentException("bad column name: " + column);
		String o = op == null ? "" : op.trim().toUpperCase(java.util.Locale.ROOT);
		// Only these operators pass in this stub; xUtils' WhereBuilder also accepts IN and
		// BETWEEN, which throw IllegalArgumentException here.
		if (!OPS.contains(o))
			throw new IllegalArgumentException("unsupported operator: " + op);
		w.sql.append('`').append(column).append('`');
		if (value == null) {
			if (o.equals("="))
				w.sql.append(" IS NULL");
			else if (o.equals("!=") || o.equals("<>"))
				w.sql.append(" IS NOT NULL");
			else
				throw new IllegalArgumentException("null value with operator " + op);
		} else {
			w.sql.append(' ').append(o).append(" ?");
			w.args.add(toArg(value));
		}
		return w;
	}

	/** The clause, with ? placeholders, for DbUtils. */
	public String getSql() {
		return sql.toString();
	}

	/** The values for the placeholders, in order, for DbUtils. */
	public String[] getArgs() {
		return args.toArray(new String[args.size()]);
	}

	static String toArg(Object value) {
		if (value instanceof Boolean)
			return ((Boolean) value) ? "1" : "0";
		return String.valueOf(value);
	}
}
