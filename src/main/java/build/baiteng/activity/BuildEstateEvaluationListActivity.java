/*
 * Shows a paged grid of estate evaluations loaded from a web API and narrowed by four filters
 * whose choices come from semicolon-separated asset text files. onCreate injects the views and
 * binds the adapter to dataList. It then enables footer refresh, loads the filter arrays, sets
 * every filter index to 0 and requests the first page. Each request comes from the initial load, a
 * footer pull or a filter choice, and builds its URL from the shared paramMap and page. The answer
 * returns through onSuccess or onError, which update the list and close the progress dialog.
 */
package build.baiteng.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import build.baiteng.adapter.BuildEvaluationListAdapter;
import build.privinex.data.BuildEstateEvaluation;
import build.baiteng.parser.BuildEstateParser;
import build.baiteng.util.BuildJsonUtil;
import build.baiteng.util.BuildMyLog;
import build.baiteng.util.BuildTools;
import build.baiteng.util.BuildVolleyNetKit;
import build.baiteng.util.BuildVolleyNetKit.VolleyNetCallback;
import build.baiteng.widget.PullToRefreshView;
import build.baiteng.widget.PullToRefreshView.OnFooterRefreshListener;

import com.privinex.application.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.json.JSONException;

public class BuildEstateEvaluationListActivity extends Activity implements
		VolleyNetCallback {
	private static final String TAG = "BuildEstateEvaluationListActivity";
	/**
	 * Holds the activity itself and is used for assets, dialogs, toasts and intents.
	 */
	private Context context = this;
	@ViewInject(R.id.main_pull_refresh_view)
	private PullToRefreshView mPullToRefreshView;
	@ViewInject(R.id.gridview_evaluation_list)
	private GridView gridView;
	@ViewInject(R.id.txt_location)
	private TextView txt_location;
	@ViewInject(R.id.txt_type)
	private TextView txt_type;
	@ViewInject(R.id.txt_price)
	private TextView txt_price;
	@ViewInject(R.id.txt_decoration)
	private TextView txt_decoration;

	/**
	 * The same list instance backs the adapter; it is cleared when a page-1 answer arrives and
	 * appended to for later pages.
	 */
	private List<BuildEstateEvaluation> dataList = new ArrayList<BuildEstateEvaluation>();
	/**
	 * Maps each filter name to the chosen index in its array, and every key is sent on each
	 * request. The order of the pairs in the URL follows HashMap iteration, not insertion.
	 */
	private Map<String, Integer> paramMap = new HashMap<String, Integer>();
	/**
	 * The next page to request; it starts at 1 and is incremented only after a response parses
	 * without JSONException.
	 */
	private int page = 1;
	private BuildEvaluationListAdapter adapter;
	private String[] loactionArrs;
	private String[] typeArrs;
	private String[] priceArrs;
	private String[] decorationArrs;
	/**
	 * A pending label change, set when a filter item is picked and applied in onSuccess, so the
	 * label changes only once the server answers; it is never cleared, so later successes set the
	 * same text again.
	 */
	private ChangeData changeData;
	@ViewInject(R.id.common_middle_txt_inside)
	private TextView common_middle_txt_inside;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.building_ac_estate_evaluation_list);
		// 注解的依赖注入
		ViewUtils.inject(this);

		common_middle_txt_inside.setText("专家评测");
		// 设置数据源
		adapter = new BuildEvaluationListAdapter(this, dataList);
		gridView.setAdapter(adapter);

		// getAssetsItems must run before getDataFromServer because it fills paramMap; otherwise
		// the first URL would carry no filter parameters.
		initRefresh();
		getAssetsItems();
		getDataFromServer();

	}

	/**
	 * 获取筛选有关的数据
	 */
	private void getAssetsItems() {
		String s1 = BuildTools.getStringFromAssets(context,
				"evaluationDecoration.txt");
		String s2 = BuildTools.getStringFromAssets(context,
				"evaluationLoaction.txt");
		String s3 = BuildTools
				.getStringFromAssets(context, "evaluationPrice.txt");
		String s4 = BuildTools
				.getStringFromAssets(context, "evaluationType.txt");

		// The position in each array is the value sent to the server, e.g. "a;b;c" with "c" picked
		// sends 2.
		decorationArrs = s1.split(";");
		loactionArrs = s2.split(";");
		priceArrs = s3.split(";");
		typeArrs = s4.split(";");

		BuildMyLog.v(TAG, "decorationArrs >>> " + Arrays.toString(decorationArrs));
		BuildMyLog.v(TAG, "loactionArrs >>> " + Arrays.toString(loactionArrs));
		BuildMyLog.v(TAG, "priceArrs >>> " + Arrays.toString(priceArrs));
		BuildMyLog.v(TAG, "typArrs >>> " + Arrays.toString(typeArrs));

		// 添加请求参数
		paramMap.put("decoration", 0);
		paramMap.put("location", 0);
		paramMap.put("price", 0);
		paramMap.put("type", 0);
	}

	/**
	 * 底部刷新
	 */
	private void initRefresh() {
		// Only the footer pull (load more) is used; the header refresh is turned off.
		mPullToRefreshView.setHead(false);
		mPullToRefreshView.setFocusable(false);
		mPullToRefreshView
				.setOnFooterRefreshListener(new OnFooterRefreshListener() {
					@Override
					public void onFooterRefresh(PullToRefreshView view) {
						// Requests the current page, which onSuccess has already moved past the
						// last page loaded.
						getDataFromServer();
					}
				});
	}

	/**
	 * griview的item点击事件
	 */
	@OnItemClick(R.id.gridview_evaluation_list)
	public void gridViewOnItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		Intent intent = new Intent(context,
				BuildEstateEvaluationActivity.class);
		// 获取bean对象
		BuildEstateEvaluation buildEstateEvaluation = dataList.get(position);
		// 跳转
		String lid = buildEstateEvaluation.getLid();
		intent.putExtra("id", lid);
		intent.putExtra("titleName", buildEstateEvaluation.getLname());
		startActivity(intent);

	}

	@OnClick(R.id.v_location)
	public void loactionOnclick(View v_location) {
		showSelectDialog("区域", loactionArrs, txt_location, "location");
	}

	@OnClick(R.id.v_type)
	public void typeOnclick(View v_type) {
		showSelectDialog("类型", typeArrs, txt_type, "type");

	}

	@OnClick(R.id.v_price)
	public void priceOnclick(View v_price) {
		showSelectDialog("价格", priceArrs, txt_price, "price");

	}

	@OnClick(R.id.v_decoration)
	public void decorationOnclick(View v_decoration) {
		showSelectDialog("装修", decorationArrs, txt_decoration, "decoration");

	}

	/**
	 * 显式selection对话框
	 */
	private void showSelectDialog(String title, final String[] items,
			final TextView tv, final String fieldName) {
		// 构造选择筛选的对话框
		Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("请选择" + title);
		builder.setItems(items, new OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

				String text = items[which];
				// Stores the index which, not the text, so the server receives the item's
				// position.
				paramMap.put(fieldName, which);

				changeData = new ChangeData(tv, text);
				// 刷新数据
				page = 1;
				getDataFromServer();
			}
		});
		builder.setNegativeButton("取消", null);
		builder.show();
	}

	/**
	 * 获取服务器数据
	 */
	private void getDataFromServer() {
		String url = initRequestParam();
		// The dialog is closed in onSuccess or onError.
		BuildTools.showProgressDialog(context);
		// This activity is the callback, so the answer arrives in onSuccess or onError.
		new BuildVolleyNetKit(BuildEstateEvaluationListActivity.this)
				.getWebJsonData(context, url);

	}

	/**
	 * 拼接查询字符串
	 */
	private String initRequestParam() {
		String urlParam = "";
		Set<Entry<String, Integer>> entrySet = paramMap.entrySet();
		for (Iterator<Entry<String, Integer>> iterator = entrySet.iterator(); iterator
				.hasNext();) {
			Entry<String, Integer> entry = iterator.next();
			String key = entry.getKey();
			Integer value = entry.getValue();
			// Every pair starts with "&" so the string joins the fixed query directly, e.g.
			// price=2 then type=0 gives "&price=2&type=0".
			urlParam += "&" + key + "=" + value;
		}
		BuildMyLog.v(TAG, "拼接参数 >>> " + urlParam);

		String url = "http://api.listing.example/index.php?c=fangchan_loupan&a=getEvaluation";
		url += "&api_key=YOUR_API_KEY";
		url += "&field_str=1,2,3,24";
		url += urlParam;
		url += "&pagenum=10";
		url += "&page=" + page;

		return url;

	}

	@Override
	public void onSuccess(String result) {

		BuildMyLog.v(TAG, "json >> " + result);

		if (changeData != null) {
			changeData.tv.setText(changeData.value);
		}

		try {
			List<BuildEstateEvaluation> parseJSON = new BuildEstateParser()
					.parseJSON(result);

			// 第一页时清空旧数据
			if (page == 1) {
				dataList.clear();
				adapter.notifyDataSetChanged();
			}

			// 添加进入集合
			if (parseJSON != null && parseJSON.size() > 0) {
				dataList.addAll(parseJSON);
				adapter.setDataList(dataList);
				adapter.notifyDataSetChanged();
			} else {
				// 解析错误的json数据
				String falseMessage = BuildJsonUtil.getFalseMessage(result);
				// 显示消息
				Toast.makeText(context, falseMessage, Toast.LENGTH_SHORT)
						.show();
			}

			// page advances even when no items came, so the next footer pull asks for the
			// following page.
			page++;
			mPullToRefreshView.onFooterRefreshComplete();

		} catch (JSONException e) {
			// On a JSONException page does not advance and the footer refresh is not marked
			// complete; the progress dialog is still closed below.
			e.printStackTrace();
		}
		BuildTools.closeProgressDialog();
	}

	@Override
	public void onError(Exception e) {
		Toast.makeText(context, "网络出错，请重新加载", Toast.LENGTH_SHORT).show();
		// page is left unchanged, so a retry asks for the same page again.
		mPullToRefreshView.onFooterRefreshComplete();
		BuildTools.closeProgressDialog();
	}

	/**
	 * 返回上一个界面
	 */
	@OnClick(R.id.v_back)
	public void finishSelf(View v_back) {
		this.finish();
	}

	/**
	 * Pairs a label view with the text it should show after the next successful load.
	 */
	class ChangeData implements Serializable {
		private static final long serialVersionUID = -2716230632301169806L;
		TextView tv;
		String value;

		public ChangeData(TextView tv, String value) {
			super();
			this.tv = tv;
			this.value = value;
		}

	}

}
