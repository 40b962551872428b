// Replacement for xUtils' DbException: the checked exception DbUtils throws when a database operation fails.
package com.lidroid.xutils.exception;

public class DbException extends Exception {
	private static final long serialVersionUID = 1L;

	public DbException(String message, Throwable cause) {
		super(message, cause);
	}
}
