/*
 * Plain holder of four public strings, each starting as an empty string rather than null.
 */
package com.privinex.center.chengyu.data;

public class ChengYuItem {
	public String id ="";
	public String pic="";
	public String options="";
	public String answer="";
}
