/*
 * Serializable bean for one phone-book unit, passed between activities as an intent extra. Every
 * field is a String, including the two counts, and each has a plain getter and setter.
 */
package com.privinex.phonebook.data;

import java.io.Serializable;

/**
 * 电话本里的一个单位；Serializable，可作为Intent的extra传递。
 */
public class StoreInformation implements Serializable {
	/**
	 * A fixed serialVersionUID stops Java serialization from deriving one from the class shape.
	 */
	private static final long serialVersionUID = 1L;
	private String id;// 单位id
	private String name;// 单位名称
	private String address;// 地址
	private String phone;// 电话
	private String pcount;// 相关电话的个数
	private String icount;// 相关图片的个数

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getPcount() {
		return pcount;
	}

	public void setPcount(String pcount) {
		this.pcount = pcount;
	}

	public String getIcount() {
		return icount;
	}

	public void setIcount(String icount) {
		this.icount = icount;
	}
}
