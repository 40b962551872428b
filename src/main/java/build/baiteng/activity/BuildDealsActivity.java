/*
 * Shows property deals one per page in a pull-to-refresh ViewPager, fetching 15 records per
 * request on a worker thread and passing the JSON back to the main thread through a Handler.
 * dataList and inDB share pager indices, and viewPagerContainer holds the view created for each
 * index. inDB records which deals are already in the local favourites database; it is rebuilt
 * after every successful load, and the follow button changes both the database row and the flag.
 * Pulling while the last loaded page is showing requests the next server page, and the page number
 * advances only after a non-empty result.
 */
package build.baiteng.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import build.privinex.DBManager.BuildDBManager;
import build.privinex.data.BuildDeals;
import build.baiteng.httpmethod.BuildNetConnection;
import build.baiteng.parser.BuildDealsParser;
import build.baiteng.util.BuildJsonUtil;
import build.baiteng.util.BuildMyEOFException;
import build.baiteng.util.BuildMyLog;
import build.baiteng.util.BuildTools;
import build.baiteng.util.BuildVolleyNetKit;
import build.baiteng.widget.PullToRefreshViewPager;
import build.baiteng.widget.pullToRefreshCore.PullToRefreshBase;

import com.privinex.application.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class BuildDealsActivity extends Activity implements BuildVolleyNetKit.VolleyNetCallback,PullToRefreshBase.OnRefreshListener<ViewPager> {
	
	private static final String TAG = "BuildDealsActivity";
	
	private Context context = this;
	
	/**
	 * Zero means the follow button has not been tapped yet; together with currentPressTime it
	 * rejects follow taps that come less than one second apart.
	 */
	private long prePressTime; // 上次点击事件戳
	private long currentPressTime;
	
	@ViewInject(R.id.common_middle_txt_inside)
	private TextView common_middle_txt_inside;
	private TextView txt_pagerNum; // 页码
	private PullToRefreshViewPager mPullToRefreshViewPager; // 下拉控件
	
	private ViewPager viewPager;// viewpager
	private List<View> viewPagerContainer = new ArrayList<View>();// 缓存View
	private List<BuildDeals> dataList = new ArrayList<BuildDeals>();// 数据集合
	
	/**
	 * Set by onPageSelected and read by the click listener, processGuanzhu and onRefresh, so every
	 * action applies to the page currently on screen.
	 */
	private int currentPagerIndex; // 记录当前pager的下标
	
	private ImageLoader imageLoader = ImageLoader.getInstance(); // 加载图片
	/**
	 * Static, so every instance of this activity shares one set of options; a missing, empty or
	 * failed image URI shows the same placeholder drawable.
	 */
	private static DisplayImageOptions options = new DisplayImageOptions.Builder()
	.showStubImage(R.drawable.building_detail_pic_null)
	.showImageForEmptyUri(R.drawable.building_detail_pic_null) // 资源文件ID，为空时显示该图片
	.showImageOnFail(R.drawable.building_detail_pic_null) // 下载失败时显示该图片
	.cacheInMemory()
	.cacheOnDisc()
	.bitmapConfig(Bitmap.Config.RGB_565)
	.build();
	
	// viewPager 子容器
	private View layout_see_detail;
	/**
	 * These fields always point into the most recently inflated page view, so fillViewData must
	 * run right after initSubView to write into the right page.
	 */
	private View layout_see_detail02;
	private View layout_tel;
	private TextView txt_guanzhu;
	private ImageView img_deals_pic;
	private TextView txt_deal_name; // 开发商
	private TextView txt_deal_price;
	private TextView txt_youhuixinxi;
	private TextView txt_deal_release_time;
	private View layout_price;
	
	private BuildDBManager mDB;
	/**
	 * Kept the same length as dataList and indexed the same way; it stays null until the first
	 * successful load calls initDBData.
	 */
	private boolean[] inDB;
	
	private PagerAdapter pagerAdapter = new PagerAdapter() {
		
		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}
		
		@Override
		public int getCount() {
			return dataList.size();
		}
		
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// The cached view is only removed from the container, never from the list, so
			// instantiateItem later replaces the entry at the same index.
			View view = viewPagerContainer.get(position);
			container.removeView(view);
		}
		
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View view = null;
			// A page already in the cache gets a freshly inflated view stored at its own index, so
			// the cache index always equals the page position; any other page gets a freshly
			// inflated view appended to the cache. This holds only while pages are first created
			// in ascending order.
			if (position < viewPagerContainer.size()) {
				// 被回收了
				view  = initSubView();
				viewPagerContainer.set(position, view);
				fillViewData(position); // 重新设置数据
				container.addView(view);
			} else {
				view = initSubView();
				fillViewData(position); // 初始化视图完毕，给控件设置内容
				viewPagerContainer.add(view);
				container.addView(view);
			}
			
			return view;
		}
		
		/** 初始化Pager子视图 */
		private View initSubView() {
			// Inflated without a parent; instantiateItem adds it to the pager container after
			// filling it.
			View view = View.inflate(context, R.layout.building_sub_deals, null);
			
			layout_see_detail = view.findViewById(R.id.layout_see_detail);
			layout_see_detail02 = view.findViewById(R.id.layout_see_detail02);
			layout_tel = view.findViewById(R.id.layout_tel);
			layout_price = view.findViewById(R.id.layout_price);
			
			txt_guanzhu = (TextView) view.findViewById(R.id.txt_guanzhu);
			img_deals_pic = (ImageView) view.findViewById(R.id.img_deals_pic);
			txt_deal_name = (TextView) view.findViewById(R.id.txt_deal_name);
			txt_deal_price = (TextView) view.findViewById(R.id.txt_deal_price);
			txt_youhuixinxi = (TextView) view.findViewById(R.id.txt_youhuixinxi);
			txt_deal_release_time = (TextView) view.findViewById(R.id.txt_deal_release_time);
			
			layout_see_detail.setOnClickListener(viewPagerClick);
			layout_see_detail02.setOnClickListener(viewPagerClick);
			layout_tel.setOnClickListener(viewPagerClick);
			
			return view;
		}
	};
	
	private View.OnClickListener viewPagerClick = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// The deal is taken from the current pager index rather than from the clicked view,
			// since all pages share this one listener.
			BuildDeals buildDeals = dataList.get(currentPagerIndex);
			switch (v.getId()) {
			
			case R.id.layout_see_detail:
				// 查看优惠详情
				Intent intent = new Intent(context, BuildNewsDetailActivity.class);
				intent.putExtra("id", buildDeals.getNid());
				startActivity(intent);
				break;
			case R.id.layout_see_detail02:
				currentPressTime = System.currentTimeMillis(); // 按下的时间戳
				// 判断是否点击过
				if (prePressTime != 0 ) {
					if (currentPressTime - prePressTime < 1000) { // 间隔小于1S，进入
						Toast.makeText(context, "请不要操作太快", Toast.LENGTH_SHORT).show();
						prePressTime = System.currentTimeMillis(); // 更新时间戳
						break;
					}
				}
				
				processGuanzhu();
				prePressTime = currentPressTime;
				break;
			case R.id.layout_tel:
				// 拨打开发商电话
				
				String ltel = buildDeals.getLtel();
				// The placeholder text "暂无" is swapped for a fixed digit string; any other value
				// goes through BuildTools.getTel before dialling.
				if ("暂无".equals(ltel)) {
					ltel = "00000000000";
				} else {
					ltel = BuildTools.getTel(ltel);
				}
				
				BuildTools.phone(context, ltel); // 拨打电话
				break;
			default:
				break;
			}
		}
	};
	private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
		
		@Override
		public void onPageSelected(int arg0) {
			currentPagerIndex = arg0;
			// The counter is one-based: selecting index 2 of 15 loaded deals shows "3/15".
			txt_pagerNum.setText((arg0 + 1) + "/" + dataList.size());
		}
		
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}
		
		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 去除标题
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.building_ac_deals);
		ViewUtils.inject(this); // 注解
		
		findView(); // 找控件
		
		// The dialog opened here is closed by the handler while closeProcess is still true, or by
		// onSuccess/onError.
		BuildTools.showProgressDialog(context);
		getDataFromServer();
		
		// Created after the request starts, but the result is handled by a main-thread message
		// that runs only after onCreate returns, so mDB exists by the time initDBData uses it.
		mDB = new BuildDBManager(context);
	}
	
	/** 分页参数 */
	private int page = 1;
	/**
	 * Written by getDataFromServer on the main thread and read by the worker thread in
	 * oldMethodGetData.
	 */
	private String requestUrl;
	
	/** 找控件 */
	private void findView() {
		common_middle_txt_inside.setText("最新优惠");
		
		txt_pagerNum = (TextView) findViewById(R.id.txt_pagerNum);
		
		mPullToRefreshViewPager = (PullToRefreshViewPager) findViewById(R.id.viewpager_deals);
		mPullToRefreshViewPager.setOnRefreshListener(this);
		viewPager = mPullToRefreshViewPager.getRefreshableView();
		viewPager.setAdapter(pagerAdapter); // 设置适配器
		viewPager.setOnPageChangeListener(pageChangeListener); // 响应pager滑动事件
	}
	
	/**
	 * Becomes false once a pull-to-refresh load starts, so later load results end only the refresh
	 * animation and no longer close the progress dialog.
	 */
	private boolean closeProcess = true;
	/** 添加/取消 关注楼盘 */
	private void processGuanzhu() {
		BuildMyLog.v(TAG, "当前page下标 >>> " + currentPagerIndex);
		// A tap either removes the current deal from favourites or inserts it, depending on its
		// flag.
		if (inDB[currentPagerIndex]) {
			BuildMyLog.v(TAG, "从数据库中移除");
			
			long l = mDB.DelPalateData(dataList.get(currentPagerIndex).getNid());
			// -1 is treated as a database failure; the flag, label and toast are then left
			// unchanged.
			if (l != -1) {
				// The label is found in this page's cached view, not through txt_guanzhu, because
				// that field points at whichever page was inflated last.
				inDB[currentPagerIndex] = false;
				((TextView) viewPagerContainer.get(currentPagerIndex).findViewById(R.id.txt_guanzhu)).setText("点击关注");
				Toast.makeText(context, "已取消关注", Toast.LENGTH_SHORT).show();
			}
		} else {
			BuildMyLog.v(TAG, "插入数据库");
			long l = mDB.insertPalateData(dataList.get(currentPagerIndex));
			if (l != -1) {
				inDB[currentPagerIndex] = true;
				((TextView) viewPagerContainer.get(currentPagerIndex).findViewById(R.id.txt_guanzhu)).setText("已关注");
				Toast.makeText(context, "关注成功", Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	/** 填充控件数据 */
	private void fillViewData(int position) {
		// Needs inDB built for this position; the position indexes both dataList and inDB.
		BuildDeals buildDeals = dataList.get(position);
		
		txt_youhuixinxi.setText(buildDeals.getTitle());
		txt_deal_release_time.setText(buildDeals.getDate());
		
		imageLoader.displayImage(buildDeals.getImage2(), img_deals_pic, options);
		
		// Each page view is freshly inflated, so hiding the price row here does not carry over to
		// another deal.
		if ("暂无".equals(buildDeals.getLprice())) {
			layout_price.setVisibility(View.GONE);
		} else {
			txt_deal_price.setText(buildDeals.getLprice() + "元/M²");
		}
		if ("暂无".equals(buildDeals.getLname())) {
			txt_deal_name.setText("示例公司");
		} else {
			txt_deal_name.setText(buildDeals.getLname());
		}
		
		if (inDB[position]) {
			txt_guanzhu.setText("已关注");
		} else {
			txt_guanzhu.setText("点击关注");
		}
	}
	
	/** 从服务器获取数据 */
	private void getDataFromServer() {
		String url = "http://api.dealsapp.example/index.php?c=fangchan_news&a=getNews";
		
		url += "&api_key=" + "YOUR_API_KEY"; // API密钥
		// page starts at 1 and is raised only after a non-empty response, so a failed or empty
		// load asks for the same page again next time.
		url += "&page=" + page; // 页数
		url += "&pagenum=15"; // 每页记录数
		
		Intent intent = getIntent();
		// When started with a "lid" extra, the request is narrowed to that one property; otherwise
		// a sort parameter is sent instead.
		if (intent.hasExtra("lid")) {
			// 根据楼盘ID查询跳转过来的
			String lid = intent.getStringExtra("lid");
			url += "&lid=" + lid;
			url += "&gbNum=2";
			
		} else {
			url += "&sort=7";
		}
		
		requestUrl = url;
		BuildMyLog.v(TAG, "url >>> " + requestUrl);
		oldMethodGetData();
	}
	
	/** 原生方式 */
	private void oldMethodGetData() {
		// The network call runs off the main thread; its result or exception is handed to handler
		// as a Message.
		new Thread(new Runnable() { // 网络请求，非UI线程，
			@Override
			public void run() {
				try {
					String jsonStr = BuildNetConnection.GetJsonDataFromPHP(null, null, requestUrl);
					Message msg = Message.obtain();
					// 10 carries the JSON string, 11 carries the BuildMyEOFException;
					// handleMessage switches on these codes.
					msg.what = 10;
					msg.obj = jsonStr;
					handler.sendMessage(msg);
				} catch (BuildMyEOFException e) {
					Message msg = Message.obtain();
					msg.what = 11;
					msg.obj = e;
					handler.sendMessage(msg);
				}
			}
		}).start();
	}
	
	
	////////////////////// Volley回调接口 ////////////////////////
	@Override
	public void onSuccess(String jsonStr) {
		// Unlike the handler path, this resets the adapter and shows the counter as starting from
		// page 1, and it neither advances page nor ends the refresh animation.
		try {
			BuildDealsParser parser = new BuildDealsParser();
			List<BuildDeals> parseJSON = parser.parseJSON(jsonStr);
			if (parseJSON != null && parseJSON.size() > 0) { // 网络请求成功
				// 向真正用于显示的数据集合中填充数据
				dataList.addAll(parseJSON);
				initDBData();
				
				ViewPager viewPager = mPullToRefreshViewPager.getRefreshableView();
				viewPager.setAdapter(pagerAdapter); // 设置适配器
				viewPager.setOnPageChangeListener(pageChangeListener); // 响应pager滑动事件
				txt_pagerNum.setText("1/"+dataList.size());
			} else {
				String jsonField = BuildJsonUtil.getJsonField(jsonStr, "return");
				if ("false".equals(jsonField)) {
					String falseMessage = BuildJsonUtil.getFalseMessage(jsonStr);
					Toast.makeText(context, falseMessage, Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(context, "没有更多数据", Toast.LENGTH_SHORT).show();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		BuildTools.closeProgressDialog();
	}
	
	@Override
	public void onError(Exception e) {
		// 请求出错的时候，显示提示信息
		Toast.makeText(context, "网络出错，请重新加载", Toast.LENGTH_SHORT).show();
		
		BuildTools.closeProgressDialog();
	}
	
	/**
	 * Rebuilds the whole flag array against the favourites list. Example: three loaded deals with
	 * nids a, b, c and stored favourites b and d give {false, true, false}.
	 */
	private void initDBData() {
		ArrayList<BuildDeals> palateList = mDB.getPalateList();
		inDB = new boolean[dataList.size()];
		for (int i = 0; i < dataList.size(); i++) {
			BuildDeals buildDeals = dataList.get(i);
			String nid = buildDeals.getNid();
			for (int j = 0; j < palateList.size(); j++) {
				String nid2 = palateList.get(j).getNid();
				if (nid.equals(nid2)) {
					inDB[i] = true;
					break;
				}
				// Clears the flag after each non-matching entry until a match breaks out; with an
				// empty favourites list the inner loop never runs and the flag keeps its default
				// false.
				inDB[i] = false;
			}
		}
	}
	
	// finish
	@OnClick(R.id.common_top_layout_left)
	public void finishSelf(View v){
		finish();
	}
	
	@Override
	protected void onDestroy() {
		// 关闭楼盘收藏数据库
		mDB.CloseDB();
		super.onDestroy();
	}

	@Override
	public void onRefresh(PullToRefreshBase<ViewPager> refreshView) {
		// Posting with zero delay runs the check after the current event finishes rather than
		// inside the refresh callback.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				// More data is fetched only when the last loaded page is showing or nothing has
				// loaded yet; any other pull just ends the refresh animation at once.
				if (dataList.isEmpty() || currentPagerIndex + 1 == dataList.size()) { // 加载更多
					
					getDataFromServer();
					// Set after the request thread starts, but its result is handled on the main
					// thread only after this runnable ends, so that result already sees false.
					closeProcess = false;
				} else {
					mPullToRefreshViewPager.onRefreshComplete();
				}
			}
		}, 0);
	}
	
	/**
	 * Created on the main thread along with the activity, so handleMessage runs there and may
	 * update views and adapter state.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 10:
				try {
					String jsonStr = (String) msg.obj;
					BuildDealsParser parser = new BuildDealsParser();
					List<BuildDeals> parseJSON = parser.parseJSON(jsonStr);
					if (parseJSON != null && parseJSON.size() > 0) { // 网络请求成功
						// 向真正用于显示的数据集合中填充数据
						dataList.addAll(parseJSON);

						initDBData();
						
						// Lets the pager add pages for the new entries while the counter keeps the
						// current position and shows the new total.
						pagerAdapter.notifyDataSetChanged();
						txt_pagerNum.setText((currentPagerIndex + 1) + "/" + dataList.size());
						page++;
					} else {
						Toast.makeText(context, "网络加载出错，请重新加载", Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// The refresh animation is ended whether the parse succeeded, returned nothing, or
				// threw.
				mPullToRefreshViewPager.onRefreshComplete();
				if (closeProcess) {
					BuildTools.closeProgressDialog();
				}
				break;
			case 11:
				// The exception sent by the worker thread is logged, a short error toast is shown,
				// and loading ends the same way as in case 10.
				Exception e = (Exception) msg.obj;
				e.printStackTrace();
				
				Toast.makeText(context, "i/o error", Toast.LENGTH_SHORT)
						.show();
				mPullToRefreshViewPager.onRefreshComplete();
				if (closeProcess) {
					BuildTools.closeProgressDialog();
				}
				break;

			}
		}
	};
}
