/*
 * Shows a paged list of buildings. Each request fetches ten rows for the current page on a worker
 * thread, and UIHandler appends them and advances the page counter. Pulling up at the footer
 * requests the next page, and tapping a row opens the details screen with that row's id. getUrl()
 * is the hook a subclass overrides to change what is fetched.
 */
package build.baiteng.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import build.baiteng.adapter.BuildNewHouseBusinessAdapter;
import build.baiteng.httpmethod.BuildNetConnection;
import build.baiteng.parser.BuildBusinessParser;
import build.baiteng.util.BuildJsonUtil;
import build.baiteng.util.BuildMyEOFException;
import build.baiteng.util.BuildTools;
import build.baiteng.widget.PullToRefreshView;
import build.privinex.data.BuildNewHouseBusinessData;

import com.privinex.application.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 房产首页第二栏"新房"：楼盘列表，每页10条，上拉加载更多，点击进入楼盘详情。
 */
public class BuildNewHouseActivity extends BuildBaseActivity implements View.OnClickListener {

	protected Context context = this;
	protected TextView mTitle_txt;
	protected View mBack, mSearch;
	protected PullToRefreshView mPullToRefreshView;
	protected ListView mListView;
	protected List<BuildNewHouseBusinessData> mList = new ArrayList<BuildNewHouseBusinessData>();
	protected BuildNewHouseBusinessAdapter mAdapter;
	/**
	 * The next page to request. It starts at 1 and only grows when a request returns rows.
	 */
	protected int page = 1;

	@Override
	protected void setContentView() {
		setContentView(R.layout.building_ac_new_house);
	}

	@Override
	protected void findViewById() {
		mTitle_txt = (TextView) findViewById(R.id.newhouse_title);
		mBack = findViewById(R.id.newhouse_back);
		mSearch = findViewById(R.id.newhouse_search);
		mPullToRefreshView = (PullToRefreshView) findViewById(R.id.newhouse_refresh_view);
		mListView = (ListView) findViewById(R.id.newhouse_listview);
		mBack.setOnClickListener(this);
		mSearch.setOnClickListener(this);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(context, BuildNewHouseDetailsActivity.class);
				intent.putExtra("lid", mList.get(position).getId_NewHouseBusiness());
				startActivity(intent);
			}
		});
	}

	@Override
	protected void bodymethod() {
		mAdapter = new BuildNewHouseBusinessAdapter(context, mList);
		mListView.setAdapter(mAdapter);
		// Only a footer listener is registered, so a pull loads more rows rather than reloading.
		mPullToRefreshView.setHead(false);
		mPullToRefreshView.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {
			@Override
			public void onFooterRefresh(PullToRefreshView view) {
				getDataFromServer();
			}
		});
		BuildTools.showProgressDialog(context);
		getDataFromServer();
	}

	/** 楼盘列表的请求地址 */
	protected String getUrl() {
		return "http://api.listing.example/index.php?c=fangchan_loupan&a=getList&api_key=YOUR_API_KEY&pagenum=10&page=" + page;
	}

	protected void getDataFromServer() {
		// The address is built on the UI thread before the thread starts, so it captures the
		// current page number.
		final String url = getUrl();
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					UIHandler.obtainMessage(10, BuildNetConnection.GetJsonDataFromPHP(null, null, url)).sendToTarget();
				} catch (BuildMyEOFException e) {
					UIHandler.obtainMessage(11, e).sendToTarget();
				}
			}
		}).start();
	}

	private Handler UIHandler = new Handler() {
		public void handleMessage(Message msg) {
			// Both the progress dialog and the footer spinner are closed first, whatever the
			// outcome.
			BuildTools.closeProgressDialog();
			mPullToRefreshView.onFooterRefreshComplete();
			try {
				if (msg.what == 10) {
					String json = (String) msg.obj;
					List<BuildNewHouseBusinessData> list = new BuildBusinessParser().parseJSON(json);
					// Example: page 2 returning ten rows appends them and sets page to 3. An empty
					// list leaves page at 2, so the next pull asks for it again.
					if (list != null && list.size() > 0) {
						mList.addAll(list);
						mAdapter.notifyDataSetChanged();
						page++;
					} else if ("false".equals(BuildJsonUtil.getJsonField(json, "return"))) {
						BuildTools.showToast(context, BuildJsonUtil.getFalseMessage(json));
					} else {
						BuildTools.showToast(context, "没有更多楼盘");
					}
					return;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Reached for message 11, a network failure, and when the reply cannot be parsed.
			BuildTools.showToast(context, "网络出错，请重新加载");
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.newhouse_back:
			finish();
			break;
		case R.id.newhouse_search:
			startActivity(new Intent(context, BuildSearchActivity.class));
			break;
		}
	}
}
