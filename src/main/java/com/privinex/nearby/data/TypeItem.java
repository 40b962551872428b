/*
 * A plain record of four fields: id, rid, ic_url and name.
 */
package com.privinex.nearby.data;

public class TypeItem {

	public String id = "";
	
	public int rid = 0;
	
	public String ic_url = "";
	
	public String name = "";

}
