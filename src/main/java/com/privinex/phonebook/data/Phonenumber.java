/*
 * Serializable value object for one phonebook entry, holding an id, a display name and a number as
 * strings, so the whole entry can be put into an intent extra.
 */
package com.privinex.phonebook.data;

import java.io.Serializable;

public class Phonenumber implements Serializable{

	/**
	 * A fixed serialVersionUID keeps serialized instances readable after compatible changes to the
	 * class.
	 */
	private static final long serialVersionUID = -7142988214492735334L;
	private String id;
	private String phonenumbername;
	private String phonenumber;
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getPhonenumbername() {
		return phonenumbername;
	}
	public void setPhonenumbername(String phonenumbername) {
		this.phonenumbername = phonenumbername;
	}
	public String getPhonenumber() {
		return phonenumber;
	}
	public void setPhonenumber(String phonenumber) {
		this.phonenumber = phonenumber;
	}
	
}
