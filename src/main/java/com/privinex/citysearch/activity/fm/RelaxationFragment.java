/*
 * Sets category 2 before `onCreateView` sends it as the request's "type".
 */
package com.privinex.citysearch.activity.fm;

/**
 * 休闲页：类型2的榜单列表(见CitySearchSuperFragment)。
 */
public class RelaxationFragment extends CitySearchSuperFragment {
	public RelaxationFragment() {
		mCategoryIndex = 2;
	}
}
