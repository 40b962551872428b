/*
 * Adapter for saved city entries that reuses CitySearch_listAdapter unchanged, adding only a
 * constructor that takes an ArrayList.
 */
package com.privinex.citysearch.adapter;

import android.content.Context;

import com.privinex.citysearch.domain.CitySearchItem;

import java.util.ArrayList;

/*
 * 城觅收藏列表：行与榜单内容列表相同(标题、地址、赞的个数、图片)
 */
public class CitySearchStoreAdapter extends CitySearch_listAdapter {

	public CitySearchStoreAdapter(Context context, ArrayList<CitySearchItem> mObjects) {
		super(context, mObjects);
	}
}
