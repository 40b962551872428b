/*
 * Saved app version name stored as an xUtils row, with the int id as its key and versionname as
 * the stored text.
 */
package com.privinex.data.db;

/**
 * 保存的版本名，xUtils 实体。
 */
public class VersionData {

	private int id;
	private String versionname;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getVersionname() {
		return versionname;
	}

	public void setVersionname(String versionname) {
		this.versionname = versionname;
	}

}
