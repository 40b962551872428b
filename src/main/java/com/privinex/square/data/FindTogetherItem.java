/*
 * Plain holder for one find-together entry: an id and an image URL.
 */
package com.privinex.square.data;

public class FindTogetherItem {
	
	public String id;//id
	public String image;//url
	
}
