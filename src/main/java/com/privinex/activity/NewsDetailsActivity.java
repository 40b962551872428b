/*
 * Shows one news article fetched from the server for the "newsId" extra, and lets the user add it
 * to or remove it from the local favourites. onCreate wires the views, opens a progress dialog and
 * calls getDataFromServer. Its worker thread posts the raw response to handler, which runs on the
 * main thread. The handler closes the dialog, fills the three text views and builds mNews from the
 * first parsed detail. The collect button ignores clicks until mNews exists, and after every
 * change showCollect relabels it from the database.
 */
package com.privinex.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.privinex.application.R;
import com.privinex.data.News;
import com.privinex.data.NewsDetail;
import com.privinex.datamanager.BDManager;
import com.privinex.httpmethod.BasicNamePairValue;
import com.privinex.httpmethod.NetConnection;
import com.privinex.parser.NewsDetailParser;
import com.privinex.utils.CommonUtil;
import com.privinex.utils.JsonUtils;
import com.privinex.utils.Tools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 新闻详情：按newsId取新闻正文；收藏按钮把新闻存入(或移出)本地收藏。
 */
public class NewsDetailsActivity extends Activity {
	/**
	 * Message codes the worker thread puts in what. Only JSON_NULL is tested; any other value
	 * falls through to parsing.
	 */
	private static final int JSON_SUCCESS = 1;
	private static final int JSON_NULL = 2;
	private String requestUrl = "http://api.portal.example/index.php?c=news&a=getNewsDetail";
	private Context context = this;
	private String newsId;
	/** 收藏用的新闻，详情取到后才有 */
	private News mNews;
	private BDManager mDbManager;
	private TextView mTitle;
	private TextView mInfo;
	private TextView mContent;
	private Button mCollect;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_news_details);
		newsId = getIntent().getStringExtra("newsId");
		mDbManager = new BDManager(context);
		((TextView) findViewById(R.id.txt_head_activityTitle)).setText("新闻详情");
		findViewById(R.id.img_head_left).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mTitle = (TextView) findViewById(R.id.txt_news_detail_title);
		mInfo = (TextView) findViewById(R.id.txt_news_detail_info);
		mContent = (TextView) findViewById(R.id.txt_news_detail_content);
		mCollect = (Button) findViewById(R.id.btn_news_detail_collect);
		mCollect.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Until the detail has arrived there is no News to store, so an early click does
				// nothing.
				if (mNews == null)
					return;
				// isHadNewsData为true表示还没有收藏
				if (mDbManager.isHadNewsData(mNews.getId())) {
					mDbManager.insertNewsData(mNews);
					Tools.showToast(context, "收藏成功");
				} else {
					mDbManager.DelNewsData(mNews.getId());
					Tools.showToast(context, "已取消收藏");
				}
				showCollect();
			}
		});
		CommonUtil.showProgressDialog(context);
		getDataFromServer();
	}

	/**
	 * Reads the stored state from the database each time instead of keeping a flag. The label is
	 * "收藏" while the id is not stored and "取消收藏" once it is. It dereferences mNews, so it may only
	 * run after the handler has set it.
	 */
	private void showCollect() {
		mCollect.setText(mDbManager.isHadNewsData(mNews.getId()) ? "收藏" : "取消收藏");
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The dialog opened in onCreate is closed before any branch, so it goes away on
			// success, on an empty response and on a parse error alike.
			CommonUtil.closeProgressDialog();
			if (msg.what == JSON_NULL) {
				Tools.showToast(context, "服务器离家出走啦....");
				return;
			}
			String responseStr = (String) msg.obj;
			try {
				List<NewsDetail> list = new NewsDetailParser().parseJSON(responseStr);
				if (list == null || list.isEmpty()) {
					Tools.showToast(context, JsonUtils.checkErrorMessage(responseStr));
					return;
				}
				// Only the first parsed entry is shown. An empty or null list was turned into an
				// error toast just above.
				NewsDetail detail = list.get(0);
				mTitle.setText(detail.getTitle());
				mInfo.setText(detail.getDate() + "  " + detail.getSource());
				mContent.setText(detail.getContent());
				// Copies the fields the favourites table needs from the detail into a News. That
				// object is what the collect button inserts, and its id is what showCollect looks
				// up.
				mNews = new News();
				mNews.setId(detail.getId());
				mNews.setTitle(detail.getTitle());
				mNews.setSubtitle(detail.getSubtitle());
				mNews.setImages(detail.getImages());
				mNews.setDate(detail.getDate());
				mNews.setAuthor(detail.getAuthor());
				mNews.setSource(detail.getSource());
				mNews.setTag3(detail.getTag3());
				showCollect();
			} catch (JSONException e) {
				e.printStackTrace();
				Tools.showToast(context, JsonUtils.checkErrorMessage(responseStr));
			}
		}
	};

	private void getDataFromServer() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// The message is obtained from handler, which was created on the main thread, so
				// handleMessage runs there and may touch views.
				Message message = handler.obtainMessage();
				ArrayList<BasicNamePairValue> paramList = new ArrayList<BasicNamePairValue>();
				paramList.add(new BasicNamePairValue("id", newsId));
				String jsonData = null;
				try {
					// Any exception leaves jsonData null. Below, that is reported as JSON_NULL,
					// the same as an empty response.
					jsonData = NetConnection.GetJsonDataFromPHP(paramList, null, requestUrl);
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (TextUtils.isEmpty(jsonData)) {
					message.what = JSON_NULL;
				} else {
					message.what = JSON_SUCCESS;
					message.obj = jsonData;
				}
				handler.sendMessage(message);
			}
		}).start();
	}
}
