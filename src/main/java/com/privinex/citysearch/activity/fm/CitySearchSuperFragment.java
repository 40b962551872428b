/*
 * Shows one category's ranking list, fetched in the background and filled into the screen on the
 * main thread. `onCreateView` inflates the layout and finds the list, then `bodymethod` binds an
 * adapter over `mObjects` and starts a request that sends `mCategoryIndex` as "type". The worker
 * thread hands the reply to `handler`. `handler` checks the reply's "return" flag, then `fillData`
 * refills `mObjects` and notifies the adapter. Subclasses set `mCategoryIndex` in their
 * constructors, and may override `bodymethod` and `fillData` as a pair.
 */
package com.privinex.citysearch.activity.fm;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.privinex.application.R;
import com.privinex.citysearch.adapter.CitySearchHomeAdapter;
import com.privinex.citysearch.domain.CategoryTopTen;
import com.privinex.utils.Tools;

import food.company.util.FoodTools;
import food.privinex.httpmethod.FoodBasicNamePairValue;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

//城市搜索Fragment
public class CitySearchSuperFragment extends Fragment{
	/**
	 * Message code given to `FoodTools.getDatagFromServer` along with `handler`.
	 */
	private static final int GETDATA = 0;
	/** 当前类型--美食0  逛店1  休闲2 */
	protected int mCategoryIndex;
	protected ListView mListView;
	/**
	 * The adapter holds this same list object, so `fillData` changes it in place rather than
	 * replacing it.
	 */
	private List<CategoryTopTen> mObjects = new ArrayList<CategoryTopTen>();
	private CitySearchHomeAdapter mAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fm_citysearch, container, false);
		mListView = (ListView) view.findViewById(R.id.list_citysearch);
		// Must run after `mListView` is assigned, because `bodymethod` sets the adapter on it.
		bodymethod();
		return view;
	}

	/** 本类型的榜单 */
	protected void bodymethod() {
		mAdapter = new CitySearchHomeAdapter(getActivity(), mObjects);
		mAdapter.setCurrentCatagoryIndex(mCategoryIndex);
		mListView.setAdapter(mAdapter);
		ArrayList<FoodBasicNamePairValue> params = new ArrayList<FoodBasicNamePairValue>();
		params.add(new FoodBasicNamePairValue("type", String.valueOf(mCategoryIndex)));
		getDataUI(params, "http://api.lifeservice.example/index.php?c=ranking&a=getTopTen");
	}

	/** 解析服务器返回的数据并显示 */
	protected void fillData(String result) throws JSONException {
		// The reply must hold an "array" field whose string is a JSON array; if the field is
		// missing, a `JSONException` reaches the handler's catch, which shows the parse-failure
		// toast.
		JSONObject object = new JSONObject(result);
		// Clearing first makes a repeated load replace the rows instead of appending to them.
		mObjects.clear();
		mObjects.addAll(JSON.parseArray(object.getString("array"), CategoryTopTen.class));
		mAdapter.notifyDataSetChanged();
	}

	/** 在新线程中向服务器请求数据，结果通过handler返回 */
	protected void getDataUI(final ArrayList<FoodBasicNamePairValue> paras, final String url) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					// Runs off the main thread; an exception here is only printed, so the list
					// keeps its current rows and no toast appears.
					FoodTools.getDatagFromServer(paras, url, GETDATA, handler);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The reply may arrive after the fragment was replaced by another tab.
			if (getActivity() == null) {
				return;
			}
			// A null reply object means nothing came back from the server.
			if (msg.obj == null) {
				Tools.showToast(getActivity(), "服务器返回为空");
				return;
			}
			try {
				JSONObject object = new JSONObject((String) msg.obj);
				// `getBoolean` throws if "return" is missing or not boolean-like, which also ends
				// in the parse-failure toast.
				if (object.getBoolean("return")) {
					fillData((String) msg.obj);
				} else {
					Tools.showToast(getActivity(), object.getString("retinfo"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Tools.showToast(getActivity(), "服务器返回数据异常，解析数据失败");
			}
		}
	};
}
