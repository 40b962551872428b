/*
 * Data holder for one phone-book category, extending EntityBase. It holds a string id, a display
 * name and the name of the category's icon drawable, each with a plain getter and setter.
 */
package com.privinex.phonebook.data;

import com.privinex.data.EntityBase;

/**
 * 电话本的一个分类；缓存在本地数据库(PhonetypeDBEngine)，typepic是图标的drawable名称。
 */
public class Typephone extends EntityBase {
	private String typeid;// 分类id
	private String typename;// 分类名称
	private String typepic;// 图标的drawable名称

	public String getTypeid() {
		return typeid;
	}

	public void setTypeid(String typeid) {
		this.typeid = typeid;
	}

	public String getTypename() {
		return typename;
	}

	public void setTypename(String typename) {
		this.typename = typename;
	}

	public String getTypepic() {
		return typepic;
	}

	public void setTypepic(String typepic) {
		this.typepic = typepic;
	}
}
