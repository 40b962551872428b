/*
 * Shows the user's points-mall exchanges in two swipeable tabs: tab 0 sends status 0 and tab 1
 * sends status 1, and each tab is a RefreshListView with its own adapter, load-more footer and
 * data list. The parallel lists and the pages and counts arrays are indexed by tab number. Every
 * request goes to the same getConvert URL through getDataUI, with message code ENDDATA plus the
 * tab index. The handler appends the parsed rows to that tab, advances its page and decides
 * whether the footer shows. Pull-to-refresh restarts a tab at page 1, the footer fetches the next
 * page, and selecting a page fetches it only until it has had a response.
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
import com.privinex.center.adapter.PointsMallAdapter_new;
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

public class PointsMallChangeListActivity_new extends BasicActivity implements View.OnClickListener{
	private String TAG = "PointsMallListActivity";
	private Context context = this;
	// http请求返回的消息类型
	private static final int ENDDATA = 0;
	/**
	 * Replaced by every requestParams call, so each request works with the list built for it at
	 * that moment.
	 */
	private ArrayList<FoodBasicNamePairValue> params;
	@ViewInject(R.id.txt_none_exchange)private TextView txt_none_exchange;
	@ViewInject(R.id.txt_has_exchange)private TextView txt_has_exchange;
	@ViewInject(R.id.viewPager_pointsMall)private ViewPager viewPager_pointsMall;
	private MyPagerAdapter pagerAdapter;
	private List<View> views = new ArrayList<View>();
	/**
	 * These collections, together with views and datasCollections, get one entry per tab in the
	 * same loop pass of bodymethod, so index 0 or 1 names the same tab in each of them.
	 */
	private List<PointsMallAdapter_new> AdapterCollections = new ArrayList<PointsMallAdapter_new>();// 存放多个Adapter对象
	private List<View> viewsFootLayoutCollections = new ArrayList<View>();
	private List<RefreshListView> ListViewCollections = new ArrayList<RefreshListView>();// 存放多个ListView对象
	private List<TextView> moreTextViewCollectuons = new ArrayList<TextView>();// 存放多个TextView对象
	private List<ProgressBar> progressBarCollectuons = new ArrayList<ProgressBar>();// 存放多个progressBar对象
	/**
	 * Set and read only in onPageSelected; responses find their tab from the message code rather
	 * than from this field.
	 */
	private int tabIndex = 0;// 当前选择的tab
	/**
	 * Totals from the latest successful response, kept as strings and parsed in isShowFootLayout;
	 * they stay "0" until a response sets them.
	 */
	private String counts[] = new String[2];// 存放每个tab所有数据总数量
	private List<DataFlag> datasCollections = new ArrayList<DataFlag>();// 存放每个tab的标签和数据集合
	/**
	 * Next page to request per tab; the handler raises it by one after each non-null response, and
	 * refresh or a first page selection sets it back to "1".
	 */
	private String pages[] = new String[2];// 存放每次加载更多要的page值，默认为1
	// 当前用户id
	private String uid = "";
	@Override
	protected void setContentView() {
		setContentView(R.layout.ac_points_mall_new);
		ViewUtils.inject(this);
	}

	@Override
	protected void initView() {
		// An empty uid is sent with every request if no user_id is stored.
		uid = mSettings.getString("user_id", "");
		((ImageView) findViewById(R.id.imgBack_pointsMall)).setOnClickListener(headBackListener);
		txt_none_exchange.setOnClickListener(this);
		txt_has_exchange.setOnClickListener(this);
	}
	@Override
	protected void bodymethod() {
		// Builds both tabs the same way; each footer starts attached but hidden, until
		// isShowFootLayout or a refresh changes it.
		for(int i=0;i<2;i++){
			pages[i]="1";// 初始化第1页开始加载更多
			counts[i]="0";// 初始化所有数据为0
			datasCollections.add(new DataFlag(false, new ArrayList<PointsMallData>()));// 存放数据集合及是否已加载的标记
			View view = LayoutInflater.from(context).inflate(R.layout.viewpager_listview, null);
			RefreshListView listView = (RefreshListView) view.findViewById(R.id.listView_pointsMall);// 获取listView
			View viewFootlayout = LayoutInflater.from(context).inflate(R.layout.item_list_bottom_more, null);// 加载加载更多布局
			viewFootlayout.setVisibility(View.GONE);// 初始化把加载更多隐藏
			viewsFootLayoutCollections.add(viewFootlayout);
			TextView txt_more = (TextView) viewFootlayout.findViewById(R.id.head_tipsTextView);// 获取更多布局的TextView
			txt_more.setText("点击加载更多数据");
			moreTextViewCollectuons.add(txt_more);
			ProgressBar progressBar = (ProgressBar) viewFootlayout.findViewById(R.id.head_progressBar);// 获取更多布局的progressBar
			progressBarCollectuons.add(progressBar);
			listView.addFooterView(viewFootlayout);
			ListViewCollections.add(listView);
			PointsMallAdapter_new adapter = new PointsMallAdapter_new(context);
			AdapterCollections.add(adapter);
			listView.setAdapter(adapter);
			views.add(view);
			// Each listener captures its tab index i, so clicks, refreshes and load-more requests
			// always act on their own tab's collections.
			onItemClick(i);//监听某Item项
			refresh(i);//监听下拉刷新
			loadingMore(i);//监听加载更多
		}
		//viewpager切换初始化
		inintViewPager();
		// 显示加载提示
		Tools.showProgressDialog(context);
		// 获取兑换列表
		getDataUI(requestParams(0), "http://api.mall-service.example/index.php?c=points_mall&a=getConvert", ENDDATA, handler);
	}
	
	private void onItemClick(final int i) {
		ListViewCollections.get(i).setOnItemClickListener(
				new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						// The clicked position minus one indexes the tab's rows, and that row's
						// upid and id are passed to ExchangeDetailsActivity as extras.
						DataFlag dataFlag = datasCollections.get(i);
						Intent intent = new Intent();
						intent.putExtra("upid", dataFlag.list.get(arg2-1).getUpid());
						intent.putExtra("id", dataFlag.list.get(arg2-1).getId());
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
						// Resetting the page, clearing the rows and removing the footer before the
						// request makes the page-1 response get appended to an empty list; code
						// ENDDATA + i sends it back to this tab.
						pages[i] = "1";// 初始化第1页开始加载更多
						datasCollections.get(i).list.clear();// 下拉刷新时清除已有数据
						AdapterCollections.get(i).notifyDataSetChanged();
						// 移除加载更多布局
						ListViewCollections.get(i).removeFooterView(viewsFootLayoutCollections.get(i));
						// 切换头部为刷新中状态
						ListViewCollections.get(i).changeHeaderViewByState(RefreshListView.REFRESHING);
						// 获取数据
						getDataUI(requestParams(i), "http://api.mall-service.example/index.php?c=points_mall&a=getConvert", ENDDATA + i, handler);
					}
				});
	}
	private void loadingMore(final int i) {
		viewsFootLayoutCollections.get(i).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// Requests the current pages[i], which the handler already moved past the
						// last page loaded; after page 1 arrives, for example, this fetches page
						// 2.
						progressBarCollectuons.get(i).setVisibility(View.VISIBLE);
						moreTextViewCollectuons.get(i).setText("正在加载");
						// 获取数据
						getDataUI(requestParams(i), "http://api.mall-service.example/index.php?c=points_mall&a=getConvert", ENDDATA + i, handler);
					}
				});
	}
	
	/**
	 * 初始化viewpager
	 */
	
	private void inintViewPager() {
		pagerAdapter = new MyPagerAdapter(views);
		viewPager_pointsMall.setAdapter(pagerAdapter);
		viewPager_pointsMall.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int arg0) {
				tabIndex = arg0; // 更新标签
				DataFlag dataFlag = datasCollections.get(tabIndex);
				switch(arg0){
				case 0:
					txt_none_exchange.setBackgroundResource(R.drawable.bg_change_none_p);
					txt_has_exchange.setBackgroundResource(R.drawable.bg_change_n);
					txt_none_exchange.setTextColor(Color.parseColor("#02c0fa"));
					txt_has_exchange.setTextColor(Color.parseColor("#ffffff"));
					break;
				case 1:
					txt_none_exchange.setBackgroundResource(R.drawable.bg_change_none_n);
					txt_has_exchange.setBackgroundResource(R.drawable.bg_change_p);
					txt_none_exchange.setTextColor(Color.parseColor("#ffffff"));
					txt_has_exchange.setTextColor(Color.parseColor("#02c0fa"));
					break;
				}
				// flag becomes true on a tab's first non-null response, so selecting the page
				// fetches it only until it has answered once; tab 0 is already requested by
				// bodymethod.
				if (!dataFlag.flag) { // 判断是否需要请求数据
					pages[tabIndex] = "1";// 初始化第1页开始加载更多
					Tools.showProgressDialog(context);
					getDataUI(requestParams(tabIndex),
							"http://api.mall-service.example/index.php?c=points_mall&a=getConvert", ENDDATA + tabIndex, handler);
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
	
	
	/**
	 * 根据tabindex返回请求参数
	 * 
	 * @param index
	 *            标签
	 * @return 请求参数
	 */
	private ArrayList<FoodBasicNamePairValue> requestParams(int index) {
		// For tab 1 on its second load this yields uid, status=1, page=2 and pageNum=15; an index
		// other than 0 or 1 adds no status.
		params = new ArrayList<FoodBasicNamePairValue>();
		params.add(new FoodBasicNamePairValue("uid", uid));
		if (index == 0){
			params.add(new FoodBasicNamePairValue("status", "0"));
		}else if(index == 1){
			params.add(new FoodBasicNamePairValue("status", "1"));
		}
		params.add(new FoodBasicNamePairValue("page", pages[index]));
		params.add(new FoodBasicNamePairValue("pageNum", "15"));
		return params;
	}
	
	/**
	 * 更新界面数据
	 */

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// Both codes share one branch; ENDDATA is 0, so the message code equals the tab index.
			case ENDDATA:
			case ENDDATA + 1:
				// msg.what - ENDDATA is the tab that made the request, which may no longer be the
				// one showing.
				int index = msg.what - ENDDATA;
				// A null result shows a toast and resets the dialog, header and footer; the page
				// number is left as it was.
				if(msg.obj != null){// 获取到网络JSON数据对象
					String result = (String) msg.obj;
					DataFlag dataFlag = datasCollections.get(index);
					// The tab counts as loaded once any non-null response arrives, even if parsing
					// yields no rows.
					dataFlag.flag = true;
					// Rows are appended, so the list grows page by page until a refresh clears it.
					dataFlag.list.addAll(paserJsonDataList(index, result));
					PointsMallAdapter_new adapter = AdapterCollections.get(index);
					adapter.setList(dataFlag.list,index);
					adapter.notifyDataSetChanged();
					String page = pages[index];
					// For example, "2" parses to 2, becomes 3 and is stored as "3" for the next
					// load-more request.
					int pageInt = Integer.parseInt(page);  
					pageInt++;
					pages[index]= new StringBuilder(String.valueOf(pageInt)).toString();
					isShowFootLayout(index, dataFlag);
				} else {
					Tools.showToast(context, "服务器返回为空");
					Tools.closeProgressDialog();
					ListViewCollections.get(index).changeHeaderViewByState(RefreshListView.DONE);
					isShowFootLayout(index, datasCollections.get(index));
				}
				break;		
			}
		};
	};
	
	/**
	 * 是否显示加载更多布局
	 * 
	 * @param index
	 *            请求数据的标签
	 * @param dataFlag
	 */
	protected void isShowFootLayout(int index, DataFlag dataFlag) {
		// With count 40: 15 rows shows the footer; 40 rows removes it; 0 rows also removes it,
		// because the size must be non-zero.
		int count = Integer.parseInt(counts[index]);
		if (dataFlag.list.size() < count && dataFlag.list.size() != 0) {
			// 已加载的数据少于总数，则显示更多
			ListViewCollections.get(index).removeFooterView(viewsFootLayoutCollections.get(index));
			ListViewCollections.get(index).addFooterView(viewsFootLayoutCollections.get(index));
			viewsFootLayoutCollections.get(index).setVisibility(View.VISIBLE);
			moreTextViewCollectuons.get(index).setText("点击加载更多数据");
			progressBarCollectuons.get(index).setVisibility(View.GONE);
		} else {
			ListViewCollections.get(index).removeFooterView(viewsFootLayoutCollections.get(index));
		}
	}
	
	/**
	 * 把json数据集转换成PointsMall数据集
	 * 
	 * @param index
	 *            请求数据的标签
	 * @param result
	 *            json数据集
	 */
	protected List<PointsMallData> paserJsonDataList(int index, String result) {
		PointsMallData pointsMallData = null;
		List<PointsMallData> pointsMallList = new ArrayList<PointsMallData>();
		try {
			JSONObject jsonObject = new JSONObject(result);
			// The boolean is turned into text and compared with "true"; a missing or non-boolean
			// "return" throws JSONException and goes to the catch.
			String return_info = jsonObject.getBoolean("return")+ "";
			if (return_info.equals("true")) {// 判断是否获取成功	
				// The total is stored for the requesting tab before the rows are parsed;
				// isShowFootLayout reads it afterwards.
				counts[index] = jsonObject.getString("count");
				JSONArray jsonArray =jsonObject.getJSONArray("array");
				// A missing key in a row throws, and the rows parsed before it are still returned,
				// since the return follows the try block.
				for (int j = 0; j < jsonArray.length(); j++) {
					JSONObject jsonObject_json = jsonArray.getJSONObject(j);
					pointsMallData = new PointsMallData();
					pointsMallData.setId(jsonObject_json.getString("id"));
					pointsMallData.setImg(jsonObject_json.getString("thumb"));
					pointsMallData.setTitle(jsonObject_json.getString("name"));
					pointsMallData.setIntegral(jsonObject_json.getString("points"));
					pointsMallData.setNum(jsonObject_json.getString("quantity"));
					pointsMallData.setUpid(jsonObject_json.getString("upid"));
					pointsMallData.setEtime(jsonObject_json.getString("etime"));
					pointsMallData.setCategory(jsonObject_json.getString("category"));
					pointsMallData.setIsGuoqi(jsonObject_json.getString("expired"));	
					pointsMallList.add(pointsMallData);
				}
			} else {
				Tools.showToast(context,jsonObject.getString("retinfo"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Tools.showToast(context, "服务器返回数据异常，解析数据失败");
		} finally {
			// Runs on success, on a server-reported failure and on a parse error alike, so the
			// dialog closes and the pull header resets after every non-null response.
			Tools.closeProgressDialog();// 完成加载关闭提示
			ListViewCollections.get(index).changeHeaderViewByState(RefreshListView.DONE);
		}
		return pointsMallList;
	}
	@Override
	public void onClick(View arg0) {
		// Repeats the styling from onPageSelected, so the buttons match even when the chosen page
		// is already showing.
		switch(arg0.getId()){
		case R.id.txt_none_exchange://未换
			viewPager_pointsMall.setCurrentItem(0);
			txt_none_exchange.setBackgroundResource(R.drawable.bg_change_none_p);
			txt_has_exchange.setBackgroundResource(R.drawable.bg_change_n);
			txt_none_exchange.setTextColor(Color.parseColor("#02c0fa"));
			txt_has_exchange.setTextColor(Color.parseColor("#ffffff"));
			break;
			case R.id.txt_has_exchange://已换
				viewPager_pointsMall.setCurrentItem(1);
				txt_none_exchange.setBackgroundResource(R.drawable.bg_change_none_n);
				txt_has_exchange.setBackgroundResource(R.drawable.bg_change_p);
				txt_none_exchange.setTextColor(Color.parseColor("#ffffff"));
				txt_has_exchange.setTextColor(Color.parseColor("#02c0fa"));
				break;
		}
				
	}
	
}
