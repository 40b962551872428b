/*
 * Sets category 0 before `onCreateView` sends it as the request's "type".
 */
package com.privinex.citysearch.activity.fm;

/**
 * 美食页：类型0的榜单列表(见CitySearchSuperFragment)。
 */
public class FoodFragment extends CitySearchSuperFragment {
	public FoodFragment() {
		mCategoryIndex = 0;
	}
}
