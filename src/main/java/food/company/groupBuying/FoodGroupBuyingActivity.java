/*
 * Shows a paged list of group-buying dishes loaded from a server, which the user can narrow by
 * zone, cuisine and sort order. findViewById builds the list, a hidden "load more" footer and the
 * adapter. bodymethod then requests the first page with message code 888 and wires the item and
 * footer clicks. Every request goes through initRequestParams, which advances mPage, and the reply
 * reaches handler, where parseJsonData appends rows to datas and sets total and retinfo before the
 * footer is shown or removed. A filter picked in a dialog posts code 1, 2 or 3, which clears the
 * list, resets mPage to 0 and reloads with code 999.
 */
package food.company.groupBuying;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privinex.application.R;
import com.privinex.utils.CommonUtil;

import food.privinex.httpmethod.FoodBasicNamePairValue;
import food.company.activity.FoodBaseActivity;
import food.company.adapter.FoodGroupBuyingAdapter;
import food.company.data.FoodDishDetails;
import food.company.util.FoodTools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述：团购首页界面
 */
public class FoodGroupBuyingActivity extends FoodBaseActivity implements
		View.OnClickListener {
	/**
	 * Passed to the connectivity helpers, the dialogs, the toasts and the adapter.
	 */
	protected Context context = this;
	protected ListView mListView;
	protected TextView mTextView_bTextView;
	protected ProgressBar mProgressBar_bottom;
	protected  View mFView;// 底部更多的头部
	protected FoodGroupBuyingAdapter adapter_GroupBuyingAdapter;
	/**
	 * Shared with the adapter. parseJsonData appends to it and filter changes clear it, so the
	 * adapter must be notified after each change.
	 */
	protected List<FoodDishDetails> datas = new ArrayList<FoodDishDetails>();
	/**
	 * Holds the server's last message. It starts non-null, so the equals checks in handler cannot
	 * throw before any reply has been parsed.
	 */
	protected String retinfo = "赋值防崩";

	/**
	 * mPage is the last requested page, counted from 1. total is the server's row count. The three
	 * flags hold the last choice from each filter dialog and stay 0 until one is picked.
	 */
	protected int mPage, total,flagZone,flagDish,flagOrder;

	@Override
	protected void setContentView() {
		setContentView(R.layout.food_ac_groupbuying);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_left:
			finish();
			break;

		case R.id.tabbar_zone:// 区域
			// The last argument matches the case in handler that reloads the list, and handler
			// reads the chosen value from arg1; cuisine uses 2 and sort uses 3.
			FoodTools.showSelectDialogflag(handler,
					(TextView) findViewById(R.id.tx_zone), "区域", context,
					"food_zone.txt", 1);
			break;

		case R.id.tabbar_cuisine:// 菜系
			FoodTools.showSelectDialogflag(handler,
					(TextView) findViewById(R.id.tx_cuisine), "菜系", context,
					"food_dish.txt", 2);
			break;

		case R.id.tabbar_distance:// 排序
			FoodTools.showSelectDialogflag(handler,
					(TextView) findViewById(R.id.tx_distance), "排序", context,
					"food_order.txt", 3);
			break;
		default:
			break;
		}
	}

	@Override
	protected void findViewById() {
		// With no connection, only the network prompt is shown and no view is bound, so bodymethod
		// repeats the same check before using mListView.
		boolean isConnet = CommonUtil.isConn(context);
		if (!isConnet) {
			CommonUtil.setNetworkMethod(context);
		} else {
			((TextView) findViewById(R.id.common_tx)).setText("团购");
			((ImageView) findViewById(R.id.common_left))
					.setOnClickListener(this);
			((ImageView) findViewById(R.id.common_left)).setVisibility(View.GONE);
			// The back arrow is hidden by default and revealed only when the launching intent
			// carries "isMain".
			if(getIntent().hasExtra("isMain")){
				((ImageView) findViewById(R.id.common_left)).setVisibility(View.VISIBLE);
			}
			((RelativeLayout) findViewById(R.id.tabbar_zone))
					.setOnClickListener(this);
			((RelativeLayout) findViewById(R.id.tabbar_cuisine))
					.setOnClickListener(this);
			((RelativeLayout) findViewById(R.id.tabbar_distance))
					.setOnClickListener(this);

			mListView = (ListView) findViewById(R.id.listView_groupBuying);
			mListView.setDivider(null);

			// Inflated with no parent and kept hidden until handler learns from total that more
			// pages exist.
			mFView = LayoutInflater.from(context).inflate(
					R.layout.food_item_list_bottom_more, null);
			mFView.setVisibility(View.GONE);
			mTextView_bTextView = (TextView) mFView
					.findViewById(R.id.head_tipsTextView);
			mTextView_bTextView.setText("加载更多数据");
			mProgressBar_bottom = (ProgressBar) mFView
					.findViewById(R.id.head_progressBar);
			mProgressBar_bottom.setVisibility(View.GONE);
			mListView.addFooterView(mFView);
			// 初始化适配器
			adapter_GroupBuyingAdapter = new FoodGroupBuyingAdapter(context,
					datas);
			mListView.setAdapter(adapter_GroupBuyingAdapter);
		}
	}

	@Override
	protected void bodymethod() {
		boolean isConnet = CommonUtil.isConn(context);
		if (!isConnet) {
			CommonUtil.setNetworkMethod(context);
		} else {
			/*******************************************************************
			 * 从后台拿到数据
			 ********************************************************************/
			FoodTools.showProgressDialog(context);// 进度条
			String body_url = "http://api.groupdeals.example/index.php?c=food_tuan&a=getDeal";

			// First request with no filters; initRequestParams raises mPage from 0 to 1, so page 1
			// is asked for.
			getDataUI(initRequestParams(0, 0, 0), body_url, 888, handler);
			/*******************************************************************
			 * 点击跳转详情页面的功能
			 ********************************************************************/
			mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					int position = arg2;
					Intent intent = new Intent();
					// The clicked position indexes datas directly, and the id is what the details
					// screen receives.
					intent.putExtra("id", datas.get(position).getId());
					intent.setClass(context, FoodGroupBuyingDetailsActivity.class);
					startActivity(intent);
				}
				
			});
			mFView.setOnClickListener(new View.OnClickListener() {
			
				@Override
				public void onClick(View v) {
					
					// Asks for the next page with the current filters. The reply arrives as 888,
					// which appends to the rows already shown.
					mProgressBar_bottom.setVisibility(View.VISIBLE);
					mTextView_bTextView.setText("亲，玩命加载中");
					getDataUI(initRequestParams(flagZone, flagDish, flagOrder), "http://api.groupdeals.example/index.php?c=food_tuan&a=getDeal", 888, handler);
					
				}
			});

		}
	}

	ArrayList<FoodBasicNamePairValue> params;

	/**
	 * 生成下一页的请求参数
	 * @parm:flagZone--区域；flagDish--菜系；flagOrder--排序
	 */
	private ArrayList<FoodBasicNamePairValue> initRequestParams(int flagZone,int flagDish,int flagOrder) {
		// The field is replaced on every call, so it always holds the most recent request.
		params = new ArrayList<FoodBasicNamePairValue>();

		// The page advances before the request is sent. When a 888 reply is empty, handler
		// subtracts 1 so the same page is asked for again.
		mPage = mPage + 1;

		params.add(new FoodBasicNamePairValue("page", mPage + ""));
		params.add(new FoodBasicNamePairValue("pagenum", "10"));
		params.add(new FoodBasicNamePairValue("field_str", "1,2,3,4,5,6,7,8"));
		params.add(new FoodBasicNamePairValue("area", flagZone+""));
		// Cuisine choices 4 through 11 are sent one higher, e.g. 4 gives style 5 and 11 gives 12.
		// Any other value, including 0, is sent unchanged.
		if(flagDish==4){
			params.add(new FoodBasicNamePairValue("style", "5"));
		}else if(flagDish==5){
			params.add(new FoodBasicNamePairValue("style", "6"));
		}else if(flagDish==6){
			params.add(new FoodBasicNamePairValue("style", "7"));
		}else if(flagDish==7){
			params.add(new FoodBasicNamePairValue("style", "8"));
		}else if(flagDish==8){
			params.add(new FoodBasicNamePairValue("style", "9"));
		}else if(flagDish==9){
			params.add(new FoodBasicNamePairValue("style", "10"));
		}else if(flagDish==10){
			params.add(new FoodBasicNamePairValue("style", "11"));
		}else if(flagDish==11){
			params.add(new FoodBasicNamePairValue("style", "12"));
		}else{
			params.add(new FoodBasicNamePairValue("style", flagDish+""));
		}
		
		// Order 1 is sent as 2 and 2 as 3, while any other value, including 0 and 3, passes
		// through unchanged; so choices 2 and 3 both send 3.
		if(flagOrder==1){
			params.add(new FoodBasicNamePairValue("order", "2"));
		}else if(flagOrder==2){
			params.add(new FoodBasicNamePairValue("order", "3"));
		}else{
			params.add(new FoodBasicNamePairValue("order", flagOrder+""));
		}
		return params;
	}

	/**
	 * Created with the default constructor while the activity is built, so messages run on the
	 * main thread and may touch views.
	 */
	protected Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// Replies to the first page and to load-more requests, both of which add to the
			// existing rows.
			case 888:
				// No reply body: the page counter and footer are restored so the same page can be
				// retried.
				if (msg.obj == null) {
					mPage = mPage - 1;
					mProgressBar_bottom.setVisibility(View.GONE);
					mTextView_bTextView.setText("加载更多数据");
					FoodTools.closeProgressDialog();
					FoodTools.showToast(context, "服务器没有返回数据");
					return;
				}
				String result = (String) msg.obj;
				parseJsonData(result);
				// Paging is decided from the server's "count". Pages hold 10 rows, so the footer
				// is dropped when everything fits on one page, or when mPage reaches the last page
				// (total + 9) / 10. For example, total 25 gives 3 and total 20 gives 2.
				if (total <= 10) {
					mFView.setVisibility(View.GONE);
					mListView.removeFooterView(mFView);
				} else if ((total + 9) / 10 == mPage) {
					mFView.setVisibility(View.GONE);
					mListView.removeFooterView(mFView);
				} else {
					mFView.setVisibility(View.VISIBLE);
					mProgressBar_bottom.setVisibility(View.GONE);
					mTextView_bTextView.setText("加载更多数据");
				}
				// A "无数据" reply removes the footer. retinfo is then overwritten so the check does
				// not fire again until a later reply sets it.
				if (retinfo.equals("无数据")) {
					mListView.removeFooterView(mFView);
					retinfo = "为了区别第二次进入时不再是第一次赋值（无数据）";
				}
				adapter_GroupBuyingAdapter.notifyDataSetChanged();
				FoodTools.closeProgressDialog();
				break;
			// Replies to a filter change. Cases 1 to 3 removed the footer, so it is added back
			// here only when more pages remain.
			case 999:
				if (msg.obj == null) {
					FoodTools.closeProgressDialog();
					FoodTools.showToast(context, "服务器没有返回数据");
					return;
				}
				String results = (String) msg.obj;
				parseJsonData(results);
				if (total <= 10) {
					mFView.setVisibility(View.GONE);
					mListView.removeFooterView(mFView);
				} else if ((total + 9) / 10 == mPage) {
					mFView.setVisibility(View.GONE);
					mListView.removeFooterView(mFView);
				} else {
					mFView.setVisibility(View.VISIBLE);
					mProgressBar_bottom.setVisibility(View.GONE);
					mTextView_bTextView.setText("加载更多数据");
					mListView.addFooterView(mFView);
				}
				if (retinfo.equals("无数据")) {
					mListView.removeFooterView(mFView);
					retinfo = "为了区别第二次进入时不再是第一次赋值（无数据）";
				}
				adapter_GroupBuyingAdapter.notifyDataSetChanged();
				FoodTools.closeProgressDialog();
				break;
			// Cases 1, 2 and 3 differ only in which filter they store. Each one clears the rows
			// and sets mPage to 0 so the reload asks for page 1.
			case 1:
				FoodTools.showProgressDialog(context);// 进度条
				mFView.setVisibility(View.GONE);
				mListView.removeFooterView(mFView);
				datas.clear();
				adapter_GroupBuyingAdapter.notifyDataSetChanged();
				// 选择了新的区域
				flagZone = msg.arg1;
				mPage = 0;
				getDataUI(
						initRequestParams(flagZone, flagDish, flagOrder),
						"http://api.groupdeals.example/index.php?c=food_tuan&a=getDeal", 999, handler);
				break;
			case 2:
				FoodTools.showProgressDialog(context);// 进度条
				mFView.setVisibility(View.GONE);
				mListView.removeFooterView(mFView);
				datas.clear();
				adapter_GroupBuyingAdapter.notifyDataSetChanged();
				// 选择了新的菜系
				flagDish = msg.arg1;
				mPage = 0;
				getDataUI(
						initRequestParams(flagZone, flagDish, flagOrder),
						"http://api.groupdeals.example/index.php?c=food_tuan&a=getDeal", 999, handler);
				break;
			case 3:
				FoodTools.showProgressDialog(context);// 进度条
				mFView.setVisibility(View.GONE);
				mListView.removeFooterView(mFView);
				datas.clear();
				adapter_GroupBuyingAdapter.notifyDataSetChanged();
				// 选择了新的排序
				flagOrder = msg.arg1;
				mPage = 0;
				getDataUI(
						initRequestParams(flagZone, flagDish, flagOrder),
						"http://api.groupdeals.example/index.php?c=food_tuan&a=getDeal", 999, handler);
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * 解析团购列表数据
	 * @param result
	 */
	protected void parseJsonData(String result) {
		try {
			JSONObject jObjects = new JSONObject(result);
			// The three header keys are read before the array, so a missing one throws before any
			// row is added. A row missing a field ends the loop, and rows already added are kept.
			boolean flag = jObjects.getBoolean("return");
			retinfo = jObjects.getString("retinfo");
			total = jObjects.getInt("count");
			if (flag) {
				JSONArray array = jObjects.getJSONArray("array");
				for (int i = 0; i < array.length(); i++) {
					JSONObject json = array.getJSONObject(i);
					FoodDishDetails data = new FoodDishDetails();
					data.setId(json.getString("did"));
					data.setImage(json.getString("image"));
					data.setTitle(json.getString("title"));
					data.setContent(json.getString("content"));
					data.setDistance(json.getString("distance"));
					data.setPrice(json.getString("price"));
					data.setPrice2(json.getString("price2"));
					data.setSaleNm(json.getString("sales"));
					datas.add(data);
				}
			} else {
				// When the server answers false, its own message is shown and the footer is
				// removed.
				FoodTools.showToast(context, retinfo);
				mListView.removeFooterView(mFView);
			}
		} catch (JSONException e) {
			// On a parse failure, total and retinfo keep whatever was last read, and handler still
			// decides the footer from them.
			FoodTools.showToast(context, "服务器忙，请稍后再试！");
			e.printStackTrace();
		}
	}
}
