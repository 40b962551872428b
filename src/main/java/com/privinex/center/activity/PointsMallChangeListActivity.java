/*
 * Shows the user's points-mall exchange records in two ViewPager tabs. Tab 0 requests status 0 and
 * tab 1 requests status 1, and each tab's list, adapter, footer, page counter, total count and
 * loaded flag sit at the same index in parallel collections. bodymethod builds both tabs, wires
 * their listeners and fetches tab 0. Tab 1 is fetched the first time it is selected while still
 * unloaded. Each request carries ENDDATA plus the tab index, so handler appends the parsed rows to
 * the right tab, advances that tab's page and lets isShowFootLayout compare the row count with the
 * server's total.
 */
package com.privinex.center.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.privinex.adapter.MyPagerAdapter;
import com.privinex.application.R;
import com.privinex.center.adapter.PointsMallAdapter;
import com.privinex.center.domain.DataFlag;
import com.privinex.center.domain.PointsMallData;
import com.privinex.phonebook.activity.BasicActivity;
import com.privinex.utils.Tools;
import com.privinex.widget.RefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import food.privinex.httpmethod.FoodBasicNamePairValue;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PointsMallChangeListActivity extends BasicActivity implements
		View.OnClickListener {

	private String TAG = "PointsMallListActivity";

	private Context context = this;

	@ViewInject(R.id.viewPager_pointsMall)
	private ViewPager viewPager_pointsMall;

	// 设置界面
	private List<View> views = new ArrayList<View>();
	/**
	 * Built in inintViewPager over views, so it only sees the pages once the loop in bodymethod
	 * has filled that list.
	 */
	private MyPagerAdapter pagerAdapter;
	// 界面内的listview设置
	private List<PointsMallAdapter> AdapterCollections = new ArrayList<PointsMallAdapter>();
	/**
	 * Together with the four collections around it, this is filled once per tab in bodymethod, so
	 * index i in every collection refers to the same tab.
	 */
	private List<View> viewsFootLayoutCollections = new ArrayList<View>();
	private List<RefreshListView> ListViewCollections = new ArrayList<RefreshListView>();
	private List<TextView> moreTextViewCollectuons = new ArrayList<TextView>();
	private List<ProgressBar> progressBarCollectuons = new ArrayList<ProgressBar>();

	// 当前tab页面
	private int tabIndex = 0;

	// count
	private String[] counts = new String[2];

	// data
	private List<DataFlag> datasCollections = new ArrayList<DataFlag>();

	// 下载数据
	private String[] pages = new String[2];
	/**
	 * Replaced by each requestParams call; nothing reads it outside that method.
	 */
	private ArrayList<FoodBasicNamePairValue> params;

	/**
	 * Base message code: tab i's replies arrive as ENDDATA + i, so the codes are 0 and 1.
	 */
	private static final int ENDDATA = 0;
	@ViewInject(R.id.txt_none_exchange)
	private TextView txt_none_exchange;
	@ViewInject(R.id.txt_has_exchange)
	private TextView txt_has_exchange;

	/**
	 * Empty until initView reads the stored user id, and sent as-is with every request.
	 */
	private String uid = "";

	@Override
	protected void setContentView() {
		setContentView(R.layout.ac_points_mall);
		// Runs after the layout is set, so the @ViewInject fields can be looked up in it.
		ViewUtils.inject(this);
	}

	@Override
	protected void initView() {
		uid = mSettings.getString("user_id", "");
		// 返回上一层
		((ImageView) findViewById(R.id.imgBack_pointsMall))
				.setOnClickListener(headBackListener);
		txt_none_exchange.setOnClickListener(this);
		txt_has_exchange.setOnClickListener(this);
	}

	@Override
	protected void bodymethod() {
		// Exactly two tabs; every collection is appended in this loop, so their indexes stay
		// aligned.
		for (int i = 0; i < 2; i++) {
			// Page numbers are kept as strings and sent unchanged as the page parameter.
			pages[i] = "1";
			// The total stays "0" until a successful reply overwrites it in paserJsonDataList.
			counts[i] = "0";
			// flag false marks the tab as never loaded, which onPageSelected uses to decide
			// whether to fetch.
			datasCollections.add(new DataFlag(false, new ArrayList<PointsMallData>()));
			View view = LayoutInflater.from(context).inflate(
					R.layout.viewpager_listview, null);
			RefreshListView listView = (RefreshListView) view
					.findViewById(R.id.listView_pointsMall);
			View viewFootlayout = LayoutInflater.from(context).inflate(
					R.layout.item_list_bottom_more, null);
			// Hidden until isShowFootLayout finds more rows on the server than are loaded.
			viewFootlayout.setVisibility(View.GONE);
			viewsFootLayoutCollections.add(viewFootlayout);

			TextView txt_more = (TextView) viewFootlayout
					.findViewById(R.id.head_tipsTextView);
			txt_more.setText("点击加载更多数据");
			moreTextViewCollectuons.add(txt_more);
			ProgressBar progressBar = (ProgressBar) viewFootlayout
					.findViewById(R.id.head_progressBar);
			progressBarCollectuons.add(progressBar);

			listView.addFooterView(viewFootlayout);
			ListViewCollections.add(listView);

			PointsMallAdapter adapter = new PointsMallAdapter(
					context);
			AdapterCollections.add(adapter);
			listView.setAdapter(adapter);

			views.add(view);

			// Listeners capture i, so each tab's callbacks touch only its own slot in the
			// collections.
			onItemClick(i);

			refresh(i);

			loadingMore(i);
		}

		inintViewPager();
		Tools.showProgressDialog(context);
		// Only tab 0 is requested up front, with code ENDDATA.
		getDataUI(requestParams(0),"http://api.pointsshop.example/index.php?c=points_mall&a=getConvert", ENDDATA, handler);
	}

	private void onItemClick(final int i) {
		ListViewCollections.get(i).setOnItemClickListener(
				new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						
						DataFlag dataFlag = datasCollections.get(i);
						Intent intent = new Intent();
						// The position is shifted down by one before indexing the data, so tapping
						// position 1 opens the tab's first row.
						intent.putExtra("upid", dataFlag.list.get(position-1).getUpid());
						intent.putExtra("id", dataFlag.list.get(position-1).getId());
						intent.setClass(context, ExchangeDetailsActivity.class);
						startActivity(intent);
						
					}
				});
	}

	private void refresh(final int i) {
		ListViewCollections.get(i).setonRefreshListener(
				new RefreshListView.OnRefreshListener() {

					@Override
					public void onRefresh() {
						// Resets to page 1 and empties the list, so the reply replaces the old
						// rows rather than adding to them.
						pages[i] = "1";
						datasCollections.get(i).list.clear();
						AdapterCollections.get(i).notifyDataSetChanged();
						// The footer is dropped during a refresh, and isShowFootLayout re-adds it
						// once the reply arrives if rows remain.
						ListViewCollections.get(i).removeFooterView(
								viewsFootLayoutCollections.get(i));
						ListViewCollections.get(i).changeHeaderViewByState(RefreshListView.REFRESHING);
						getDataUI(requestParams(i),"http://api.pointsshop.example/index.php?c=points_mall&a=getConvert", ENDDATA + i, handler);
					}
				});
	}

	private void loadingMore(final int i) {
		viewsFootLayoutCollections.get(i).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						progressBarCollectuons.get(i).setVisibility(
								View.VISIBLE);
						moreTextViewCollectuons.get(i).setText("正在加载");
						// Uses the current pages[i], which handler advanced after the last reply,
						// so this asks for the next page.
						getDataUI(requestParams(i),"http://api.pointsshop.example/index.php?c=points_mall&a=getConvert", ENDDATA + i, handler);
					}
				});
	}

	private void inintViewPager() {
		pagerAdapter = new MyPagerAdapter(views);
		viewPager_pointsMall.setAdapter(pagerAdapter);
		viewPager_pointsMall.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int index) {
				// Remembers the tab that is showing; the fetch below uses it as the index.
				tabIndex = index;
				DataFlag dataFlag = datasCollections.get(tabIndex);
				switch (index) {
				case 0:
					txt_none_exchange.setBackgroundResource(R.drawable.bg_left_n);
					txt_has_exchange.setBackgroundResource(R.drawable.bg_right_p);
					txt_none_exchange.setTextColor(Color.parseColor("#ffffff"));
					txt_has_exchange.setTextColor(Color.parseColor("#4e4e4e"));
					break;
				case 1:
					txt_none_exchange.setBackgroundResource(R.drawable.bg_left_p);
					txt_has_exchange.setBackgroundResource(R.drawable.bg_right_n);
					txt_none_exchange.setTextColor(Color.parseColor("#4e4e4e"));
					txt_has_exchange.setTextColor(Color.parseColor("#ffffff"));
					break;
				}
				// Fetches only when the tab has never had a non-null reply, so switching back and
				// forth does not reload it.
				if (!dataFlag.flag) {
					pages[tabIndex] = "1";
					Tools.showProgressDialog(context);
					getDataUI(requestParams(tabIndex),"http://api.pointsshop.example/index.php?c=points_mall&a=getConvert", ENDDATA + tabIndex, handler);
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {

			case ENDDATA:
			case ENDDATA + 1:
				// msg.what - ENDDATA is the tab that made the request, which may no longer be the
				// one showing.
				int index = msg.what - ENDDATA;
				// A null reply shows a toast and resets the dialog, header and footer, leaving the
				// page counter and the loaded flag unchanged.
				if (msg.obj == null) {
					Tools.showToast(context, "服务器返回为空");
					Tools.closeProgressDialog();
					ListViewCollections.get(index).changeHeaderViewByState(RefreshListView.DONE);
					isShowFootLayout(index, datasCollections.get(index));
				} else {

					String result = (String) msg.obj;
					// The reply is stored under the tab that made the request.
					DataFlag dataFlag = datasCollections
							.get(index);
					// Set even when parsing yields no rows, so the tab is not fetched again on
					// selection.
					dataFlag.flag = true;
					dataFlag.list.addAll(paserJsonDataList(index, result));
					PointsMallAdapter adapter = AdapterCollections
							.get(index);
					adapter.setList(dataFlag.list,index);
					adapter.notifyDataSetChanged();
					// Advances this tab's page by one, for example "1" becomes "2", whatever the
					// parse returned.
					String page = pages[index];
					int parseInt = Integer.parseInt(page);
					parseInt = parseInt + 1;
					pages[index] = parseInt + "";
					isShowFootLayout(index, dataFlag);
				}
				break;
			}
		}
	};

	/**
	 * Builds the request for tab i: uid, a status equal to the tab index, the tab's current page
	 * and a page size of 15.
	 */
	private ArrayList<FoodBasicNamePairValue> requestParams(int i) {
		params = new ArrayList<FoodBasicNamePairValue>();
		params.add(new FoodBasicNamePairValue("uid", uid));
		// Only indexes 0 and 1 add a status, and pages[i] below also only holds two entries.
		if (i == 0) {
			params.add(new FoodBasicNamePairValue("status", "0"));
		}if(i == 1){
			params.add(new FoodBasicNamePairValue("status", "1"));
		}
		params.add(new FoodBasicNamePairValue("page", pages[i]));
		params.add(new FoodBasicNamePairValue("pageNum", "15"));
		return params;

	}

	/**
	 * Keeps the load-more footer only while fewer rows are loaded than the server's total. With a
	 * count of 40, 15 or 30 loaded rows keep it, 40 remove it, and an empty list also removes it.
	 */
	protected void isShowFootLayout(int index, DataFlag dataFlag) {
		int parseInt = Integer.parseInt(counts[index]);
		if (dataFlag.list.size() >= parseInt || dataFlag.list.size() == 0) {
			ListViewCollections.get(index).removeFooterView(
					viewsFootLayoutCollections.get(index));
		} else {
			// Removed before adding so that repeated replies never attach the footer twice.
			ListViewCollections.get(index).removeFooterView(
					viewsFootLayoutCollections.get(index));
			ListViewCollections.get(index).addFooterView(
					viewsFootLayoutCollections.get(index));
			// Resets the footer to its idle state after a load-more click switched it to loading.
			viewsFootLayoutCollections.get(index).setVisibility(View.VISIBLE);
			moreTextViewCollectuons.get(index).setText("点击加载更多数据");
			progressBarCollectuons.get(index).setVisibility(View.GONE);
		}
	}

	/**
	 * Parses one reply for tab index. On success it stores the total and maps each array entry to
	 * a row. When "return" is false it toasts retinfo and returns an empty list. On a JSON error
	 * it toasts and returns the rows parsed before the error.
	 */
	protected List<PointsMallData> paserJsonDataList(int index, String result) {
		List<PointsMallData> list = new ArrayList<PointsMallData>();
		try {
			JSONObject object = new JSONObject(result);
			boolean re = object.getBoolean("return");
			if (re) {
				// Overwrites the tab's total on every successful reply; isShowFootLayout reads it
				// as an integer.
				counts[index] = object.getString("count");

				JSONArray array = object
						.getJSONArray("array");
				for (int i = 0; i < array.length(); i++) {
					JSONObject object2 = array.getJSONObject(i);
					PointsMallData pmd = new PointsMallData();
					pmd.setId(object2.getString("id"));

					pmd.setImg(object2.getString("thumb"));
					pmd.setTitle(object2.getString("name"));
					pmd.setIntegral(object2.getString("points"));
					pmd.setNum(object2.getString("quantity"));
					pmd.setUpid(object2.getString("upid"));

					list.add(pmd);
				}

			}else{
				Tools.showToast(context, object.getString("retinfo"));
			}

		} catch (JSONException e) {
			e.printStackTrace();
			Tools.showToast(context, "服务器返回数据异常，解析数据失败");
		}finally{
			// Runs on every outcome, so the dialog closes and the refresh header stops even when
			// parsing fails.
			Tools.closeProgressDialog();
			ListViewCollections.get(index).changeHeaderViewByState(RefreshListView.DONE);
		}
		return list;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.txt_none_exchange:
			// Switching pages also fires onPageSelected, which may fetch the tab; the styling
			// below matches what that listener applies.
			viewPager_pointsMall.setCurrentItem(0);
			txt_none_exchange.setBackgroundResource(R.drawable.bg_left_n);
			txt_has_exchange.setBackgroundResource(R.drawable.bg_right_p);
			txt_none_exchange.setTextColor(Color.parseColor("#ffffff"));
			txt_has_exchange.setTextColor(Color.parseColor("#4e4e4e"));
			break;
		case R.id.txt_has_exchange:
			viewPager_pointsMall.setCurrentItem(1);
			txt_none_exchange.setBackgroundResource(R.drawable.bg_left_p);
			txt_has_exchange.setBackgroundResource(R.drawable.bg_right_n);
			txt_none_exchange.setTextColor(Color.parseColor("#4e4e4e"));
			txt_has_exchange.setTextColor(Color.parseColor("#ffffff"));
			break;

		default:
			break;
		}
	}

}
