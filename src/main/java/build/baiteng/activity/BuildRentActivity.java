/*
 * Shows a paged list of rental listings. A worker thread fetches ten rows per page, UIHandler
 * appends them and advances the page, and pulling up at the footer fetches the next page. Tapping
 * a row copies all of its fields into extras and opens the details screen. getUrl() and
 * getDetailsClass() are the two hooks a subclass can override to reuse this list for another kind
 * of listing.
 */
package build.baiteng.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import build.baiteng.adapter.BuildRentAdapter;
import build.baiteng.httpmethod.BuildNetConnection;
import build.baiteng.parser.BuildSecondHandHousingParser;
import build.baiteng.util.BuildJsonUtil;
import build.baiteng.util.BuildMyEOFException;
import build.baiteng.util.BuildTools;
import build.baiteng.widget.PullToRefreshView;
import build.privinex.data.BuildSecondHandHousingItem;

import com.privinex.application.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 房产首页第三栏"租房"：房源列表，每页10条，上拉加载更多，点击进入房源详情。
 */
public class BuildRentActivity extends BuildBaseActivity {

	protected Context context = this;
	protected TextView mTitle_txt;
	protected PullToRefreshView mPullToRefreshView;
	protected ListView mListView;
	protected List<BuildSecondHandHousingItem> mList = new ArrayList<BuildSecondHandHousingItem>();
	protected BaseAdapter mAdapter;
	/**
	 * The next page to request; it advances only after a non-empty reply.
	 */
	protected int page = 1;

	@Override
	protected void setContentView() {
		setContentView(R.layout.building_ac_rent);
	}

	@Override
	protected void findViewById() {
		mTitle_txt = (TextView) findViewById(R.id.rent_title);
		mPullToRefreshView = (PullToRefreshView) findViewById(R.id.rent_refresh_view);
		mListView = (ListView) findViewById(R.id.rent_listview);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				BuildSecondHandHousingItem item = mList.get(position);
				// The target class comes from getDetailsClass() at tap time, so an override
				// changes where every row leads.
				Intent intent = new Intent(context, getDetailsClass());
				// The listing is passed field by field rather than as one object, so adding a
				// field to the item means adding an extra here too.
				intent.putExtra("fid", item.getFid());
				intent.putExtra("title", item.getTitle());
				intent.putExtra("structure", item.getStructure());
				intent.putExtra("area", item.getArea());
				intent.putExtra("price", item.getPrice());
				intent.putExtra("address", item.getAddress());
				intent.putExtra("image", item.getImage());
				intent.putExtra("image2", item.getImage2());
				intent.putExtra("image3", item.getImage3());
				intent.putExtra("image4", item.getImage4());
				intent.putExtra("images", item.getImages());
				intent.putExtra("use", item.getUse());
				intent.putExtra("floor", item.getFloor());
				intent.putExtra("year", item.getYear());
				intent.putExtra("face", item.getFace());
				intent.putExtra("decoration", item.getDecoration());
				intent.putExtra("payment", item.getPayment());
				intent.putExtra("periphery", item.getPeriphery());
				intent.putExtra("description", item.getDescription());
				intent.putExtra("tel", item.getTel());
				startActivity(intent);
			}
		});
	}

	@Override
	protected void bodymethod() {
		mTitle_txt.setText("租房");
		mAdapter = new BuildRentAdapter(context, mList);
		mListView.setAdapter(mAdapter);
		// Only a footer listener is registered, so a pull loads the next page.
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

	/** 房源列表的请求地址 */
	protected String getUrl() {
		return "http://api.listing.example/index.php?c=fangchan_house&a=getRent&api_key=YOUR_API_KEY&pagenum=10&page=" + page;
	}

	/** 房源详情界面 */
	protected Class<?> getDetailsClass() {
		return BuildRentDetailsActivity.class;
	}

	protected void getDataFromServer() {
		// The address is taken before the thread starts, so it captures the page number of this
		// request.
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
					List<BuildSecondHandHousingItem> list = new BuildSecondHandHousingParser().parseJSON(json);
					// Example: page 1 with ten rows appends them and moves page to 2. An empty
					// list leaves page unchanged, so the next pull asks for the same page.
					if (list != null && list.size() > 0) {
						mList.addAll(list);
						mAdapter.notifyDataSetChanged();
						page++;
					} else if ("false".equals(BuildJsonUtil.getJsonField(json, "return"))) {
						BuildTools.showToast(context, BuildJsonUtil.getFalseMessage(json));
					} else {
						BuildTools.showToast(context, "没有更多房源");
					}
					return;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Reached for message 11, a network failure, and for replies that fail to parse.
			BuildTools.showToast(context, "网络出错，请重新加载");
		}
	};
}
