/*
 * Shows six news tabs in a ViewPager, each a pull-to-refresh list with a banner gallery head and a
 * "more" footer, and loads pages from a news endpoint on background threads. initSubLayout fills
 * parallel per-tab lists (data, adapters, list views, heads, footers, progress bars), so the same
 * index means the same tab in all of them. getDataFromServer posts each reply to the handler,
 * which appends the items, advances that tab's page parameter and drops the footer once the total
 * count is reached. It then requests that tab's banner images through getDataLstHeadFromSerVer.
 * Tab 3 shows activity items through a separate adapter and skips the banner.
 */
package com.privinex.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.privinex.adapter.HuoDongAdapter;
import com.privinex.adapter.NewsAdapter;
import com.privinex.adapter.NewsGalleryAdapter;
import com.privinex.application.R;
import com.privinex.data.AddPhotosItem;
import com.privinex.data.HuoDong;
import com.privinex.data.News;
import com.privinex.data.NewsSource;
import com.privinex.data.db.WelcomeUIDbEngine;
import com.privinex.httpmethod.BasicNamePairValue;
import com.privinex.httpmethod.NetConnection;
import com.privinex.parser.AddphotosParser;
import com.privinex.parser.HuoDongParser;
import com.privinex.parser.NewsParser;
import com.privinex.utils.CommonUtil;
import com.privinex.utils.JsonUtils;
import com.privinex.utils.MyLog;
import com.privinex.utils.ReflectUtils;
import com.privinex.utils.Tools;
import com.privinex.utils.UserPreferenceUtil;
import com.privinex.widget.RefreshListView;
import com.umeng.analytics.MobclickAgent;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Every per-tab list below is filled in tab order by initSubLayout, so a list index equals the
 * page position in the pager and the index into newsTitleArr.
 */
public class TestNewsActivity extends FragmentActivity {
	private static final String TAG = "TestNewsActivity";
	protected WelcomeUIDbEngine wu;
	/**
	 * Holds the activity itself; inner listeners and worker threads use it as the Context for
	 * adapters, dialogs, toasts and intents.
	 */
	private Context context = this;
	protected Button mGo_Sotre_Btn;
	/** Gallery适配器 */
	private List<NewsGalleryAdapter> listGalleryAdapters = new ArrayList<NewsGalleryAdapter>();
	/** 列表数据 */
	private List<DataFlag> dataListCollection = new ArrayList<DataFlag>();
	/** 刷新的listview容器 */
	private List<RefreshListView> listViewCollection = new ArrayList<RefreshListView>();
	/** 添加listview头 */
	private List<View> listViewHeadCollection = new ArrayList<View>();
	/** 由View构成的集合,TabPageIndicator使用 */
	private List<View> subLayoutCollection = new ArrayList<View>();
	/** 由View构成的集合,添加底部View容器 */
	private List<View> footerViewCollection = new ArrayList<View>();
	/** 进度条容器 */
	private List<ProgressBar> progressBarCollection = new ArrayList<ProgressBar>();
	/** 显示更多新闻TextView */
	private List<TextView> moreTextViewCollection = new ArrayList<TextView>();
	/** 列表适配器 */
	private List<BaseAdapter> adapterCollections = new ArrayList<BaseAdapter>();
	/** 标识:旁观 */
	private int onlooker = 3;
	/** 活动列表适配器 */
	private HuoDongAdapter huoDongAdapter;
	/** 活动数据 */
	private List<HuoDong> datasHuoDong = new ArrayList<HuoDong>();
	/** viewpager指示器TabPageIndicator */
	private TabPageIndicator indicator;
	/**
	 * 指示器TabPageIndicator改变时，记录所在栏目索引 0:热点(实时要闻) 1:民生 2:要闻 3:看客 4:房产 5:汽车
	 */
	private int tabIndex = 0;
	/** 主题个数,动态建立TabPageIndicator */
	private String newsTitleArr[] = { "热点", "民生", "要闻", "看客", "房产", "汽车" };
	/** 请求数据的参数集合 */
	private List<BasicNamePairValue> paramQueueHead = new ArrayList<BasicNamePairValue>();
	/**
	 * One parameter list per tab, in the same order as newsTitleArr. The lists are changed in
	 * place: onRefresh sets their "page" entry to 1 and each parsed list reply increments it, so
	 * the next request for that tab sends the updated page.
	 */
	private List<List<BasicNamePairValue>> paramQueue = new ArrayList<List<BasicNamePairValue>>();
	/** 栏目ViewPager */
	private ViewPager viewPager;
	/** 顶部图片选项卡容器描述 */
	private TextView txInfo;
	/**
	 * Row of indicator dots under the gallery; loadGallery rebuilds it for the current tab's head
	 * and again on each gallery selection.
	 */
	private LinearLayout layoutPoint;
	/** 头部图片指示点 */
	private ImageView img_indicator;
	/** 顶部图片选项卡容器头 */
	private View frameHead;
	/**
	 * Endpoint for news and activity list pages; each request sends the whole parameter list of
	 * its tab.
	 */
	private String requestUrl = "http://api.portal.example/index.php?c=news&a=getNews";
	/**
	 * Endpoint for banner images; each request sends a single "type" parameter chosen from the tab
	 * index.
	 */
	private String requestUrlHead = "http://api.portal.example/index.php?c=banner&a=get";
	/**
	 * Codes for handler.handleMessage: list replies use JSON_SUCCESS and JSON_NULL, banner replies
	 * use the _HEAD variants.
	 */
	private static final int JSON_SUCCESS = 11;
	private static final int JSON_SUCCESS_HEAD = 18;
	private static final int JSON_NULL_HEAD = 13;
	private static final int JSON_NULL = 12;
	/**
	 * Posted when either request throws. The handler then closes the dialog and restores the footer of the failed list request's tab.
	 */
	private static final int JSON_EOF = 17452;
	private ImageView home;
	private ImageView category;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Orientation and window feature are set before setContentView, since requestWindowFeature
		// has to come before any content is added.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_news);
		// When the database engine returns a non-null value for key "4", the welcome screen is
		// started with extra tag 4; setup continues either way, so this activity still loads
		// underneath it.
		wu = new WelcomeUIDbEngine(context);
		String yin = wu.getIsPic("4");
		if (yin != null) {
			Intent intent = new Intent();
			intent.setClass(context, WelcomeMainActivity.class);
			intent.putExtra("tag", 4);
			startActivity(intent);
		}
		// Order matters: the parameters and layouts must exist before findViewById gives the pager
		// an adapter that reads subLayoutCollection, and before the first request reads
		// paramQueue.
		initRequestParam();
		initSubLayout(context);
		findViewById();
		setListener();
		// 第一次加载，showProgressDialog
		CommonUtil.showProgressDialog(context);
		// Only tab 0 is requested here; every other tab gets its first request from onPageSelected
		// while its flag is still false.
		getDataFromServer(0);
		int systemVersion = UserPreferenceUtil
				.getSystemVersion(getApplicationContext());
		MyLog.d(TAG, "systemVersion : " + systemVersion);
	}

	/** 初始化请求参数 */
	private void initRequestParam() {
		// Adds one parameter list per tab in tab order. A conversion that throws is only printed,
		// and every tab after the failing one is left without a parameter list.
		try {
			paramQueue.add(ReflectUtils.conversionObj2List(NewsSource.redian));
			paramQueue.add(ReflectUtils.conversionObj2List(NewsSource.minsheng));
			paramQueue.add(ReflectUtils.conversionObj2List(NewsSource.yaowen));
			paramQueue.add(ReflectUtils.conversionObj2List(NewsSource.kanke));
			paramQueue.add(ReflectUtils.conversionObj2List(NewsSource.fangChan));
			paramQueue.add(ReflectUtils.conversionObj2List(NewsSource.qiChe));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 加载布局 */
	private void initSubLayout(Context context) {
		// 添加listview数据容器
		for (int i = 0; i < newsTitleArr.length; i++)
			dataListCollection.add(new DataFlag(i, false, new ArrayList<News>(),
					new ArrayList<AddPhotosItem>()));
		// 创建列表适配器
		for (int i = 0; i < newsTitleArr.length; i++) {
			// Tab 3 gets the HuoDongAdapter kept in a field, which the refresh and reply code feed
			// from datasHuoDong. Every tab still gets its own gallery adapter, so
			// listGalleryAdapters stays aligned by index.
			if (i == onlooker) {
				huoDongAdapter = new HuoDongAdapter(context);
				NewsGalleryAdapter galleryAdapter = new NewsGalleryAdapter(
						context);
				adapterCollections.add(huoDongAdapter);
				listGalleryAdapters.add(galleryAdapter);
			} else {
				NewsAdapter newsAdapter = new NewsAdapter(context);
				NewsGalleryAdapter galleryAdapter = new NewsGalleryAdapter(
						context);
				adapterCollections.add(newsAdapter);
				listGalleryAdapters.add(galleryAdapter);
			}
		}
		// 动态建立列表list布局
		for (int i = 0; i < newsTitleArr.length; i++) {
			View view = LayoutInflater.from(context).inflate(
					R.layout.layout_listview, null);
			RefreshListView listView = (RefreshListView) view
					.findViewById(R.id.listview_f);
			// The banner head is stored per tab so loadGallery can find the current tab's gallery
			// and dots; tab 3 removes it after its first parsed reply.
			View head = View.inflate(context, R.layout.layout_listhead, null);
			listViewHeadCollection.add(head);
			listView.addHeaderView(head);
			if (i == onlooker) {
				listView.setDivider(null);
				// 设置列表适配器
				listView.setAdapter(huoDongAdapter);
			} else {
				// 设置列表适配器
				NewsAdapter newsAdapter = (NewsAdapter) adapterCollections
						.get(i);
				listView.setAdapter(newsAdapter);
			}
			// Both callbacks are empty, so scrolling never loads a page; more items come only from
			// a footer tap.
			listView.setOnScrollListener(new OnScrollListener() {
				@Override
				public void onScrollStateChanged(AbsListView view,
						int scrollState) {

				}

				@Override
				public void onScroll(AbsListView view, int firstVisibleItem,
						int visibleItemCount, int totalItemCount) {

				}
			});
			// 下拉刷新：本栏目从第一页重新加载
			final int index = i;
			listView.setonRefreshListener(new RefreshListView.OnRefreshListener() {
				@Override
				public void onRefresh() {
					// Refresh starts again at page 1 and clears the tab's items before the
					// request, because replies append and the old rows would otherwise stay. The
					// footer is added back if an earlier reply removed it after the total count
					// was reached.
					for (BasicNamePairValue pairValue : paramQueue.get(index)) {
						if ("page".equals(pairValue.key))
							pairValue.value = "1";
					}
					if (index == onlooker)
						datasHuoDong.clear();
					else
						dataListCollection.get(index).list.clear();
					adapterCollections.get(index).notifyDataSetChanged();
					if (listViewCollection.get(index).getFooterViewsCount() == 0)
						listViewCollection.get(index).addFooterView(
								footerViewCollection.get(index));
					getDataFromServer(index);
				}
			});
			View footerView = View.inflate(context,
					R.layout.item_list_bottom_more, null);
			footerViewCollection.add(footerView);
			listView.addFooterView(footerView);
			TextView txt_more = (TextView) footerView
					.findViewById(R.id.head_tipsTextView);
			// Each footer starts with the "more" prompt and a hidden progress bar; both are stored
			// per tab so the handler can reset them when a reply comes back.
			txt_more.setText("点击查看更多新闻");
			moreTextViewCollection.add(txt_more);
			ProgressBar progressBar = (ProgressBar) footerView
					.findViewById(R.id.head_progressBar);
			progressBar.setVisibility(View.INVISIBLE);
			progressBarCollection.add(progressBar);
			footerView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The tap uses the field tabIndex rather than the loop index, so it loads the
					// page currently shown. A visible progress bar marks a request in flight, and
					// a second tap returns without sending another one.
					if (progressBarCollection.get(tabIndex).getVisibility() == View.VISIBLE)
						return;
					progressBarCollection.get(tabIndex).setVisibility(
							View.VISIBLE);
					moreTextViewCollection.get(tabIndex).setText("正在紧张地撰写新闻");
					getDataFromServer(tabIndex);
				}
			});
			listViewCollection.add(listView);
			subLayoutCollection.add(view);
			// Click handling is attached only after listViewCollection holds this list at index i.
			select(i);
		}

	}

	/**
	 * For tab 3 a row maps to datasHuoDong at position - 1. For the other tabs, positions 0 and 1
	 * are ignored and the rest map to the current tab's list at position - 2, so position 2 opens
	 * the first news item.
	 */
	private void select(final int i) {
		listViewCollection.get(i).setOnItemClickListener(
				new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						Intent intent = new Intent();
						if (i == onlooker) {
							HuoDong huodong = datasHuoDong.get(position - 1);
							intent.putExtra("huodong", huodong);
							intent.setClass(context, HuoDongDetialActivity.class);
							startActivity(intent);
						} else {
							if (position < 2)
								return;
							News news = dataListCollection.get(tabIndex)
									.getList().get(position - 2);
							// The item is marked as opened and the adapter refreshed afterwards. A
							// getImages2 value other than "暂无" opens the photo detail screen with
							// the whole item; otherwise only the id goes to the text detail
							// screen.
							news.setFlag(true);
							if (!news.getImages2().equals("暂无")) {
								intent.putExtra("news", news);
								intent.setClass(context,
										NewsPhotosDetailsActivity_new.class);
								startActivity(intent);
							} else {
								intent.putExtra("newsId", news.getId());
								intent.setClass(context,
										NewsDetailsActivity.class);
								startActivity(intent);
							}
							NewsAdapter newsAdapter = (NewsAdapter) adapterCollections
									.get(tabIndex);
							newsAdapter.notifyDataSetChanged();
						}
					}
				});
	}

	private void findViewById() {
		viewPager = (ViewPager) findViewById(R.id.pager);
		indicator = (TabPageIndicator) findViewById(R.id.indicator);
		mGo_Sotre_Btn = (Button) findViewById(R.id.watch_store_btn);
		// The pager adapter reads subLayoutCollection, so this needs initSubLayout to have run;
		// the indicator takes its tab titles from getPageTitle.
		MyViewPagerAdapter adapter = new MyViewPagerAdapter();
		viewPager.setAdapter(adapter);
		indicator.setViewPager(viewPager);
		home = (ImageView) findViewById(R.id.txt_head_home);
		category = (ImageView) findViewById(R.id.img_head_category);
		frameHead = findViewById(R.id.frameHead);
		mGo_Sotre_Btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, NewsStoreActivity.class);
				startActivity(intent);
			}
		});
	}

	private void setListener() {
		// Page changes are received through the indicator rather than set directly on the pager.
		indicator.setOnPageChangeListener(new MyOnPageChangeListener());
		// 返回键返回
		home.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// 选择类型,启用投票页面Activity
		category.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(context, VoteActivity.class));
			}
		});

	}

	/***
	 * 更新头部Gallery数据集
	 */
	private void loadGallery() {
		// Works on the tab in tabIndex. The handler calls this only for a reply to the tab
		// currently shown.
		final DataFlag dataFlag = dataListCollection.get(tabIndex);
		final View v = listViewHeadCollection.get(tabIndex);
		txInfo = (TextView) v.findViewById(R.id.txInfo);
		Gallery gallery = (Gallery) v.findViewById(R.id.gallery_item);
		layoutPoint = (LinearLayout) v.findViewById(R.id.layout_Point);
		// The head view is reused for every reply, so the old dots are removed first; otherwise
		// each reload would add another row of dots.
		layoutPoint.removeAllViews();
		NewsGalleryAdapter galleryAdapter = listGalleryAdapters.get(tabIndex);
		galleryAdapter.setDatas(dataFlag.datasLstHead);
		gallery.setSpacing(5);
		gallery.setAdapter(galleryAdapter);
		galleryAdapter.notifyDataSetChanged();
		// One dot per banner item, the first one focused; for example three items give one focused
		// dot and two normal ones.
		for (int k = 0; k < dataFlag.datasLstHead.size(); k++) {
			img_indicator = new ImageView(context);
			img_indicator.setLayoutParams(new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			img_indicator.setPadding(5, 0, 5, 0);
			if (k == 0) {
				img_indicator
						.setImageResource(R.drawable.ic_vota_dot_focused);
			} else {
				img_indicator.setImageResource(R.drawable.ic_vota_dot_normal);
			}
			layoutPoint.addView(img_indicator);
		}
		// Each selection sets the title text and rebuilds every dot, focusing only the one at the
		// selected position.
		gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				txInfo.setText(dataFlag.datasLstHead.get(position).getTitle());
				layoutPoint.removeAllViews();
				for (int i = 0; i < dataFlag.datasLstHead.size(); i++) {
					img_indicator = new ImageView(context);
					img_indicator.setLayoutParams(new LayoutParams(
							LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT));
					img_indicator.setPadding(5, 0, 5, 0);
					if (i == position) {
						img_indicator
								.setImageResource(R.drawable.ic_vota_dot_focused);
					} else {
						img_indicator
								.setImageResource(R.drawable.ic_vota_dot_normal);
					}
					layoutPoint.addView(img_indicator);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		// gallery设置点击监听事件
		gallery.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent();
				// An item whose nid is "暂无" only shows a toast; any other nid opens the text
				// detail screen for that id.
				if (dataFlag.datasLstHead.get(position).getNid().equals("暂无"))
					Tools.showToast(context, "亲，暂无相关信息！");
				else {
					intent.putExtra("newsId", dataFlag.datasLstHead
							.get(position).getNid());
					intent.setClass(context, NewsDetailsActivity.class);
					startActivity(intent);
				}
			}
		});
	}

	// 自定义handler对象处理线程返回的数据
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// The handler is created on the activity's thread, so all view updates for
			// worker-thread replies happen here. The tab is read from the message data rather than
			// the field, because the user may have switched tabs while the request was running.
			switch (msg.what) {
			case JSON_SUCCESS: {
				try {
					String responseStr = (String) msg.obj;
					Bundle bundle = msg.getData();
					int tabIndex = bundle.getInt("tabIndex");
					DataFlag dataFlag = dataListCollection.get(tabIndex);
					if (tabIndex == onlooker) {
						// 旁观解析json
						List<HuoDong> responseList = new HuoDongParser()
								.parseJSON(responseStr);
						// A null parse result means the server sent an error reply. Its message is
						// shown and the footer reset, and the return skips advancing the page.
						if (responseList == null) {
							String errorMsg = JsonUtils
									.checkErrorMessage(responseStr);
							CommonUtil.closeProgressDialog();
							Tools.showToast(context, errorMsg);
							moreTextViewCollection.get(tabIndex).setText(
									"点击查看更多新闻");
							progressBarCollection.get(tabIndex).setVisibility(
									View.GONE);
							return;
						}
						dataFlag.flag = true;
						datasHuoDong.addAll(new HuoDongParser()
								.parseJSON(responseStr));
					} else {
						// 新闻解析json
						List<News> responseList = new NewsParser()
								.parseJSON(responseStr);
						if (responseList == null) {
							String errorMsg = JsonUtils
									.checkErrorMessage(responseStr);
							CommonUtil.closeProgressDialog();
							Log.v(TAG, errorMsg);
							Tools.showToast(context, errorMsg);
							moreTextViewCollection.get(tabIndex).setText(
									"点击查看更多新闻");
							progressBarCollection.get(tabIndex).setVisibility(
									View.GONE);
							return;
						}
						dataFlag.flag = true;
						dataFlag.list.addAll(responseList);

					}
					// page增加
					List<BasicNamePairValue> pairValues = paramQueue
							.get(tabIndex);
					// The page advances only after a parsed reply; for example "1" becomes "2", so
					// the next footer tap fetches the following page.
					for (BasicNamePairValue pairValue : pairValues) {
						if ("page".equals(pairValue.key)) {
							int page = Integer.parseInt(pairValue.value);
							page++;
							pairValue.value = page + "";
						}
					}
					moreTextViewCollection.get(tabIndex).setText("点击查看更多新闻");
					progressBarCollection.get(tabIndex).setVisibility(
							View.GONE);
					// 移除底部footer
					String responseCount = CommonUtil
							.getResponseCount(responseStr);
					// The reply's total count decides when the footer goes. Once the loaded items
					// reach it, for example 20 items against a count of 20, no further page is
					// offered.
					int count = Integer.parseInt(responseCount);
					MyLog.e(TAG, "count = " + count + " ::: tabIndex = "
							+ tabIndex);
					if (tabIndex == onlooker) {
						if (datasHuoDong.size() >= count) {
							listViewCollection.get(tabIndex).removeFooterView(
									footerViewCollection.get(tabIndex));
						}
					} else {
						if (dataFlag.list.size() >= count) {
							MyLog.e(TAG, "移除底部footer ::: tabIndex = " + tabIndex);
							listViewCollection.get(tabIndex).removeFooterView(
									footerViewCollection.get(tabIndex));
						}
					}
					// 填充adapter数据集
					if (tabIndex == onlooker) {
						HuoDongAdapter huodongAdapter = (HuoDongAdapter) adapterCollections
								.get(tabIndex);
						huodongAdapter.setList(datasHuoDong);
						huodongAdapter.notifyDataSetChanged();
					} else {
						NewsAdapter newsAdapter = (NewsAdapter) adapterCollections
								.get(tabIndex);
						newsAdapter.setList(dataFlag.list);
						newsAdapter.notifyDataSetChanged();
					}
					RefreshListView refreshListView = listViewCollection
							.get(tabIndex);
					if (!refreshListView.isShown())
						refreshListView.setVisibility(View.VISIBLE);
					// Puts the pull-to-refresh header back to its idle state after a refresh or
					// first load.
					refreshListView.changeHeaderViewByState(RefreshListView.DONE);
					// Tab 3 has no banner: its head view is dropped and the dialog closed here, so
					// no banner request is made.
					if (tabIndex == 3) {
						listViewCollection.get(tabIndex).removeHeaderView(
								listViewHeadCollection.get(tabIndex));
						CommonUtil.closeProgressDialog();
						return;
					}
					// The other tabs chain a banner request, and the progress dialog stays open
					// until the banner reply's branch closes it.
					getDataLstHeadFromSerVer(tabIndex);
				} catch (JSONException e) {
					e.printStackTrace();
					CommonUtil.closeProgressDialog();
					int index = msg.getData().getInt("tabIndex");
					moreTextViewCollection.get(index).setText("点击查看更多新闻");
					progressBarCollection.get(index).setVisibility(View.GONE);
				}
				break;
			}
			case JSON_SUCCESS_HEAD: {
				try {
					String responseStr = (String) msg.obj;
					Bundle bundle = msg.getData();
					int tabIndex = bundle.getInt("tabIndex");
					// 图片集描述
					List<AddPhotosItem> list = new AddphotosParser()
							.parseJSON(responseStr);
					if (list == null) {
						String errorMsg = JsonUtils
								.checkErrorMessage(responseStr);
						Log.v(TAG, errorMsg);
						Tools.showToast(context, errorMsg);
						return;
					}

					// Banner items replace the old ones instead of being appended, so reloading a
					// tab never grows its gallery.
					DataFlag dataFlag = dataListCollection.get(tabIndex);
					dataFlag.flag = true;
					dataFlag.datasLstHead.clear();
					dataFlag.datasLstHead.addAll(list);
					// The gallery is redrawn only if the reply's tab is still shown; otherwise
					// onPageSelected draws the stored items when the user comes back to that tab.
					if (tabIndex == TestNewsActivity.this.tabIndex)
						loadGallery();
				} catch (JSONException e) {
					e.printStackTrace();
				} finally {
					CommonUtil.closeProgressDialog();
				}
				break;
			}

			case JSON_NULL: {
				// For an empty list reply, the footer of the tab named in the message is reset so
				// the user can tap it again.
				moreTextViewCollection.get(msg.getData().getInt("tabIndex")).setText(
						"点击查看更多新闻");
				progressBarCollection.get(msg.getData().getInt("tabIndex")).setVisibility(
						View.GONE);
				Tools.showToast(context, "服务器离家出走啦....");
				CommonUtil.closeProgressDialog();
				break;
			}
			case JSON_NULL_HEAD: {
				Tools.showToast(context, "服务器离家出走啦....");
				CommonUtil.closeProgressDialog();
				break;
			}
			case JSON_EOF:
				MyLog.e(TAG, "发生eof异常，重新加载数据");
				// A failed list request restores its tab's footer, so tapping "more" retries. A
				// failed banner request carries no tab and only closes the dialog.
				Tools.showToast(context, "服务器离家出走啦....");
				CommonUtil.closeProgressDialog();
				if (msg.getData().containsKey("tabIndex")) {
					moreTextViewCollection.get(msg.getData().getInt("tabIndex")).setText(
							"点击查看更多新闻");
					progressBarCollection.get(msg.getData().getInt("tabIndex")).setVisibility(
							View.GONE);
				}
				break;
			}

		}
	};

	/**
	 * Keeps the field tabIndex in step with the pager and starts lazy loading for tabs that have
	 * not been loaded yet.
	 */
	private class MyOnPageChangeListener implements OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int position) {
			// The shown tab is recorded first, because loadGallery and the footer click both read
			// the field. A tab whose flag is still false gets a request with the dialog shown. The
			// gallery is then drawn from the stored items, which stay empty until a banner reply
			// arrives.
			tabIndex = position;
			final DataFlag dataFlag = dataListCollection.get(position);
			MyLog.d(TAG, "tabIndex == " + position + ",,dataFlag.flag --> "
					+ dataFlag.flag);
			MyLog.d(TAG, "tabIndex == " + position
					+ ",,dataFlag.list.size() --> " + dataFlag.list.size());
			DataFlag dataFlags = dataListCollection.get(position);
			if (!dataFlags.flag) {
				CommonUtil.showProgressDialog(context);
				getDataFromServer(position);
			}
			loadGallery();
		}

	}

	/**
	 * All six page views are built up front and kept in subLayoutCollection. The pager only
	 * attaches and detaches them, so scroll position and loaded rows survive leaving a page.
	 */
	private class MyViewPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return newsTitleArr.length;
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(subLayoutCollection.get(position));
			return subLayoutCollection.get(position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			MyLog.d(TAG, "移除一个布局  --> " + newsTitleArr[position]);
			container.removeView(subLayoutCollection.get(position));
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return newsTitleArr[position];
		}

	}

	/**
	 * 保存要显示数据的类
	 * 
	 */
	private class DataFlag {
		int tabIndex;
		/**
		 * Set true after a parsed list or banner reply; onPageSelected sends a request only while
		 * it is false.
		 */
		boolean flag;
		/**
		 * News rows of the tab. Tab 3 does not use it, because its items go to datasHuoDong.
		 */
		List<News> list;
		/**
		 * Banner items of the tab, replaced as a whole on each parsed banner reply.
		 */
		List<AddPhotosItem> datasLstHead;

		public DataFlag(int tabIndex, boolean flag, List<News> list,
				List<AddPhotosItem> datasLstHead) {
			super();
			this.tabIndex = tabIndex;
			this.flag = flag;
			this.list = list;
			this.datasLstHead = datasLstHead;
		}

		public List<News> getList() {
			return list;
		}

		public List<AddPhotosItem> getListHead() {
			return datasLstHead;
		}
	}

	/** 获取网络数据: */
	private void getDataFromServer(final int tabIndex) {
		// The tab index is put into the message before the request, so JSON_NULL and JSON_EOF from
		// this method still carry it. The tab's parameter list is passed as-is, so the request
		// sends whatever page value the handler last stored.
		new Thread(new Runnable() {

			@Override
			public void run() {
				Message message = handler.obtainMessage();
				Bundle tabBundle = new Bundle();
				tabBundle.putInt("tabIndex", tabIndex);
				message.setData(tabBundle);
				ArrayList<BasicNamePairValue> paramList = (ArrayList<BasicNamePairValue>) paramQueue
						.get(tabIndex);
				try {
					String jsonData = NetConnection.GetJsonDataFromPHP(
							paramList, null, requestUrl);
					// A null or empty reply is reported as JSON_NULL, with the tab index attached.
					if (TextUtils.isEmpty(jsonData) || jsonData == null) {
						message.what = JSON_NULL;// 为空
					} else {
						message.what = JSON_SUCCESS;// 成功获取
						message.obj = jsonData;
						Bundle bundle = new Bundle();
						bundle.putInt("tabIndex", tabIndex);
						message.setData(bundle);
					}
				} catch (Exception e) {
					e.printStackTrace();
					message.what = JSON_EOF;
				}
				handler.sendMessage(message);
			}
		}).start();
	}

	/** 获取网络数据:新聞頭部的圖片 */
	private void getDataLstHeadFromSerVer(int flag) {
		// 启动线程来获取数据
		final int tabIndex = flag;
		// The type parameter comes from the tab index: tabs 0 to 5 give 15, 16, 17, 18, 7 and 8,
		// and any other index gives 15. Only a non-empty reply gets the tab index attached.
		new Thread(new Runnable() {
			@Override
			public void run() {
				Message message = handler.obtainMessage();
				BasicNamePairValue pairValue = null;
				if (tabIndex == 0) {
					pairValue = new BasicNamePairValue("type",
							String.valueOf(15));
				} else if (tabIndex == 1) {
					pairValue = new BasicNamePairValue("type",
							String.valueOf(16));
				} else if (tabIndex == 2) {
					pairValue = new BasicNamePairValue("type",
							String.valueOf(17));
				} else if (tabIndex == 3) {
					pairValue = new BasicNamePairValue("type",
							String.valueOf(18));
				} else if (tabIndex == 4) {
					pairValue = new BasicNamePairValue("type",
							String.valueOf(7));
				} else if (tabIndex == 5) {
					pairValue = new BasicNamePairValue("type",
							String.valueOf(8));
				} else {
					pairValue = new BasicNamePairValue("type",
							String.valueOf(15));
				}
				// 设置参数
				ArrayList<BasicNamePairValue> paramList = new ArrayList<BasicNamePairValue>();
				paramList.add(pairValue);
				try {
					// 通过GetJsonDataFromPHP()获取json数据
					String jsonData = NetConnection.GetJsonDataFromPHP(
							paramList, null, requestUrlHead);
					if (TextUtils.isEmpty(jsonData) || jsonData == null) {
						message.what = JSON_NULL_HEAD;// 为空
					} else {
						message.what = JSON_SUCCESS_HEAD;// 成功获取
						message.obj = jsonData;
						Bundle bundle = new Bundle();
						bundle.putInt("tabIndex", tabIndex);
						message.setData(bundle);
					}
				} catch (Exception e) {
					e.printStackTrace();
					message.what = JSON_EOF;
				}
				// 通过handler发送消息到主UI线程
				handler.sendMessage(message);
			}
		}).start();
	}

	@Override
	public void onBackPressed() {
		// Finishes at once, the same as the home button.
		finish();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pause and resume are reported to the Umeng analytics agent in matching pairs.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
