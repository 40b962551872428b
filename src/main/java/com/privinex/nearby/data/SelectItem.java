/*
 * A serializable record of an id string, an int rid and a name.
 */
package com.privinex.nearby.data;

import java.io.Serializable;

public class SelectItem implements Serializable {
	
	private static final long serialVersionUID = 1548L;
	public String id = "";
	public int rid = 0;
	public String name = "";
	
}
