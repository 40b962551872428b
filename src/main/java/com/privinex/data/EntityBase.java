/*
 * Base class giving subclasses a single int id, used as the primary key.
 */
package com.privinex.data;

/**
 * xUtils 实体的基类，id 为主键。
 */
public class EntityBase {

	private int id;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

}
