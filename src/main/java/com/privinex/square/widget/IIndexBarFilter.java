/*
 * Callback receiving a touch Y, an item height and a selected string.
 */
package com.privinex.square.widget;

public interface IIndexBarFilter {
	void filterList(float downY, int ItemHeight,
			String slectString);
}
