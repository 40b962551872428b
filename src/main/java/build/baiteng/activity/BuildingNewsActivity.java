/*
 * Shows a banner gallery above a news list, plus four shortcut buttons. bodymethod attaches
 * adapters to the empty mBannerList and mNewsList. A background thread then fetches banners, then
 * news, and posts each raw JSON string to UIHandler, which parses it on the main thread, appends
 * it and refreshes the adapter. bodymethod uses views found in findViewById, so that hook must run
 * first.
 */
package build.baiteng.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ListView;

import build.baiteng.adapter.BuildNewsAdapter;
import build.baiteng.adapter.BuildNewsGalleryAdapter;
import build.baiteng.httpmethod.BuildNetConnection;
import build.baiteng.parser.BuildBannerParser;
import build.baiteng.parser.BuildNewsItemParser;
import build.baiteng.util.BuildJsonUtil;
import build.baiteng.util.BuildMyEOFException;
import build.baiteng.util.BuildTools;
import build.privinex.data.BuildBanner;
import build.privinex.data.BuildNewsItem;

import com.privinex.application.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 房产首页第一栏"资讯"：轮播图、最新优惠/专家评测/看房活动入口、资讯列表。
 */
public class BuildingNewsActivity extends BuildBaseActivity implements View.OnClickListener {

	/**
	 * Shared base address; each request appends its own &a= action and paging.
	 */
	private static final String URL = "http://api.dealsapp.example/index.php?c=fangchan_news&api_key=YOUR_API_KEY";

	/**
	 * Kept as a field so the anonymous listeners and handler can reach the activity, where this
	 * would mean the inner object.
	 */
	protected Context context = this;
	protected Gallery mGallery;
	protected ListView mListView;
	protected BuildNewsGalleryAdapter mGalleryAdapter;
	protected BuildNewsAdapter mNewsAdapter;
	/**
	 * Both lists are owned here and handed to the adapters by reference, so UIHandler appends in
	 * place and then calls notifyDataSetChanged.
	 */
	protected List<BuildBanner> mBannerList = new ArrayList<BuildBanner>();
	protected List<BuildNewsItem> mNewsList = new ArrayList<BuildNewsItem>();

	@Override
	protected void setContentView() {
		setContentView(R.layout.building_ac_news);
	}

	@Override
	protected void findViewById() {
		findViewById(R.id.news_search).setOnClickListener(this);
		findViewById(R.id.news_deals).setOnClickListener(this);
		findViewById(R.id.news_evaluation).setOnClickListener(this);
		findViewById(R.id.news_events).setOnClickListener(this);
		mGallery = (Gallery) findViewById(R.id.news_gallery);
		mListView = (ListView) findViewById(R.id.news_listview);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				BuildNewsItem item = mNewsList.get(position);
				// 看过的资讯标题变灰
				item.setRead(true);
				// Redraws the list so the read flag set above shows at once.
				mNewsAdapter.notifyDataSetChanged();
				Intent intent = new Intent(context, BuildNewsDetailActivity.class);
				intent.putExtra("id", item.getNid());
				startActivity(intent);
			}
		});
	}

	@Override
	protected void bodymethod() {
		mGalleryAdapter = new BuildNewsGalleryAdapter(context, mBannerList);
		mGallery.setAdapter(mGalleryAdapter);
		mNewsAdapter = new BuildNewsAdapter(context, mNewsList);
		mListView.setAdapter(mNewsAdapter);
		BuildTools.showProgressDialog(context);
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// A failure here skips the news request entirely, and only message 3 is sent.
					String banner = BuildNetConnection.GetJsonDataFromPHP(null, null, URL + "&a=getBanner");
					UIHandler.obtainMessage(1, banner).sendToTarget();
					String news = BuildNetConnection.GetJsonDataFromPHP(null, null,
							URL + "&a=getNews&sort=1&page=1&pagenum=15");
					UIHandler.obtainMessage(2, news).sendToTarget();
				} catch (BuildMyEOFException e) {
					UIHandler.obtainMessage(3, e).sendToTarget();
				}
			}
		}).start();
	}

	/**
	 * Created with the activity on the main thread, so handleMessage runs there: what 1 carries
	 * banner JSON, 2 news JSON and 3 the network exception.
	 */
	private Handler UIHandler = new Handler() {
		public void handleMessage(Message msg) {
			try {
				switch (msg.what) {
				case 1:
					List<BuildBanner> banners = new BuildBannerParser().parseJSON((String) msg.obj);
					if (banners != null) {
						mBannerList.addAll(banners);
						mGalleryAdapter.notifyDataSetChanged();
					}
					break;
				case 2:
					// The dialog shown in bodymethod is closed only by message 2, message 3 or a
					// parse error, so a banner reply alone leaves it open.
					BuildTools.closeProgressDialog();
					List<BuildNewsItem> news = new BuildNewsItemParser().parseJSON((String) msg.obj);
					if (news != null) {
						mNewsList.addAll(news);
						mNewsAdapter.notifyDataSetChanged();
					} else {
						// A null parse result is taken as an error reply; if its retinfo key is
						// missing, getFalseMessage throws and the catch below shows the generic
						// toast.
						BuildTools.showToast(context, BuildJsonUtil.getFalseMessage((String) msg.obj));
					}
					break;
				case 3:
					BuildTools.closeProgressDialog();
					BuildTools.showToast(context, "网络出错，请重新加载");
					break;
				}
			} catch (JSONException e) {
				e.printStackTrace();
				BuildTools.closeProgressDialog();
				BuildTools.showToast(context, "网络出错，请重新加载");
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.news_search:
			startActivity(new Intent(context, BuildSearchActivity.class));
			break;
		case R.id.news_deals:
			startActivity(new Intent(context, BuildDealsActivity.class));
			break;
		case R.id.news_evaluation:
			startActivity(new Intent(context, BuildEstateEvaluationListActivity.class));
			break;
		case R.id.news_events:
			startActivity(new Intent(context, BuildEventsActivity.class));
			break;
		}
	}
}
