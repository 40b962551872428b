/*
 * Lists category 1 as shops instead of top-ten rankings, and a tap opens the shop's details by its
 * "cid". Its own `mObjects` and `mAdapter` hide the base class's fields, so `bodymethod` and
 * `fillData` are overridden together. The base `handler` still checks the "return" flag and then
 * calls this `fillData`, which parses the whole reply with `CitySearchItemParser`.
 */
package com.privinex.citysearch.activity.fm;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.privinex.citysearch.activity.CitySearchDetailsActivity;
import com.privinex.citysearch.adapter.CitySearchStoresAdapter;
import com.privinex.citysearch.domain.CitySearchItem;
import com.privinex.citysearch.parser.CitySearchItemParser;

import food.privinex.httpmethod.FoodBasicNamePairValue;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 逛店页：类型1的店铺列表，点击打开该店铺的详情。
 */
public class StoresFragment extends CitySearchSuperFragment {

	/**
	 * Hides the base list; only this class's overrides read or write it.
	 */
	private List<CitySearchItem> mObjects = new ArrayList<CitySearchItem>();
	private CitySearchStoresAdapter mAdapter;

	public StoresFragment() {
		mCategoryIndex = 1;
	}

	@Override
	protected void bodymethod() {
		mAdapter = new CitySearchStoresAdapter(getActivity(), mObjects);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(getActivity(), CitySearchDetailsActivity.class);
				// The position indexes `mObjects` directly, which matches because the adapter
				// shows this same list in the same order.
				intent.putExtra("cid", mObjects.get(position).getCid());
				startActivity(intent);
			}
		});
		ArrayList<FoodBasicNamePairValue> params = new ArrayList<FoodBasicNamePairValue>();
		params.add(new FoodBasicNamePairValue("type", String.valueOf(mCategoryIndex)));
		getDataUI(params, "http://api.lifeservice.example/index.php?c=ranking&a=getList");
	}

	@Override
	protected void fillData(String result) throws JSONException {
		mObjects.clear();
		// Any `JSONException` from the parser reaches the base handler's catch and shows its
		// toast.
		mObjects.addAll(new CitySearchItemParser().parseJSON(result));
		mAdapter.notifyDataSetChanged();
	}
}
