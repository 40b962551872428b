/*
 * Shows the entries of one ranking list and opens an entry's detail page on tap. initView takes
 * rid, the titles and the header image from the intent and binds the adapter to mObjects.
 * bodymethod posts rid to the ranking getList endpoint behind a progress dialog. The handler
 * closes the dialog, checks the reply's boolean "return" and, when true, appends the entries
 * parsed by CitySearchItemParser. Each tap passes that entry's cid to CitySearchDetailsActivity.
 */
package com.privinex.citysearch.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.privinex.application.R;
import com.privinex.citysearch.adapter.CitySearch_listAdapter;
import com.privinex.citysearch.domain.CitySearchItem;
import com.privinex.citysearch.parser.CitySearchItemParser;
import com.privinex.phonebook.activity.BasicActivity;
import com.privinex.utils.Tools;

import food.privinex.httpmethod.FoodBasicNamePairValue;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一个榜单的内容列表：由首页榜单进入(rid, image2, activityTitle, bangdanTitle)，点击进入详情。
 */
public class CitySearchCategoryListActivity extends BasicActivity {

	private static final int GETDATA = 0;
	private Context context = this;
	private ListView mListView;
	private CitySearch_listAdapter mAdapter;
	private List<CitySearchItem> mObjects = new ArrayList<CitySearchItem>();
	/**
	 * Stays empty unless the intent carries rid; the request is still sent with the empty value.
	 */
	private String rid = "";

	@Override
	protected void setContentView() {
		setContentView(R.layout.ac_citysearch_category_list);
	}

	@Override
	protected void initView() {
		Intent intent = getIntent();
		if (intent.hasExtra("rid")) {
			rid = intent.getStringExtra("rid");
		}
		findViewById(R.id.citysearch_back).setOnClickListener(headBackListener);
		((TextView) findViewById(R.id.txt_title)).setText(intent.getStringExtra("activityTitle"));
		((TextView) findViewById(R.id.txt_name)).setText(intent.getStringExtra("bangdanTitle"));
		String image2 = intent.getStringExtra("image2");
		// 暂无 marks a list with no large image, so the layout's default header background is kept.
		if (image2 != null && !"暂无".equals(image2)) {
			setImageResource((ImageView) findViewById(R.id.img_topBg), image2);
		}
		mListView = (ListView) findViewById(R.id.list_citysearch);
		mAdapter = new CitySearch_listAdapter(context, mObjects);
		mAdapter.setBangdanTitle(intent.getStringExtra("bangdanTitle"));
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(context, CitySearchDetailsActivity.class);
				// position indexes mObjects directly because no header views are added to this
				// list.
				intent.putExtra("cid", mObjects.get(position).getCid());
				startActivity(intent);
			}
		});
	}

	@Override
	protected void bodymethod() {
		Tools.showProgressDialog(context);
		ArrayList<FoodBasicNamePairValue> params = new ArrayList<FoodBasicNamePairValue>();
		params.add(new FoodBasicNamePairValue("rid", rid));
		getDataUI(params, "http://api.lifeservice.example/index.php?c=ranking&a=getList",
				GETDATA, handler);
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The dialog closes before any check, so an empty or failed reply never leaves it
			// showing.
			Tools.closeProgressDialog();
			if (msg.obj == null) {
				Tools.showToast(context, "服务器返回为空");
				return;
			}
			try {
				JSONObject object = new JSONObject((String) msg.obj);
				if (object.getBoolean("return")) {
					// The reply is parsed twice, once here for the flag and once by the parser for
					// the entries, which are appended to what is already listed.
					mObjects.addAll(new CitySearchItemParser().parseJSON((String) msg.obj));
					mAdapter.notifyDataSetChanged();
				} else {
					Tools.showToast(context, object.getString("retinfo"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Tools.showToast(context, "服务器返回数据异常，解析数据失败");
			}
		}
	};
}
