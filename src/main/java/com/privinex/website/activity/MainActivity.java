/*
 * Builds the navigation home page from one getNavList request with no parameters, whose answer has
 * a flat list of recommended links and a list of categories. paserJsonData appends the rec entries
 * to datas, which the grid adapter created in bodymethod already wraps, so notifyDataSetChanged in
 * the handler is enough to show them. Category entries go to datasType, and fillTypeData inflates
 * one part_type block per category into layout_maxParents, each with its own grid. Tapping any
 * link opens WebViewActivity with its url, a category's more icon opens InsideActivity with its
 * nid, and the search button opens SearchResultActivity with the trimmed keyword.
 */
package com.privinex.website.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privinex.application.R;
import com.privinex.phonebook.activity.BasicActivity;
import com.privinex.utils.Tools;
import com.privinex.website.adapter.MyGrideViewAdapter;
import com.privinex.website.adapter.MyGrideViewTypeAdapter;
import com.privinex.website.bean.NetsData;
import com.privinex.website.bean.TypeNetsItem;
import com.privinex.widget.MyGridView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import food.privinex.httpmethod.FoodBasicNamePairValue;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BasicActivity implements OnClickListener {

	@ViewInject(R.id.common_img_backNets)
	private ImageView img_back;

	@ViewInject(R.id.common_txt_middle)
	private TextView common_txt_middle;

	@ViewInject(R.id.layout_maxParents)
	private LinearLayout layout_maxParents;

	@ViewInject(R.id.view_line)
	private View view_line;

	@ViewInject(R.id.myGridView)
	private MyGridView myGridView;

	@ViewInject(R.id.edt_search)
	private EditText edt_search;

	@ViewInject(R.id.txt_search)
	private TextView txt_search;

	/**
	 * Reassigned for each block inflated in fillTypeData, so after the loop they point at the last
	 * block only; that is why the listeners are bound inside the loop.
	 */
	private ImageView img_typeTag, img_more;
	private TextView txt_typeName;
	private MyGridView myGridViewType;

	private ArrayList<FoodBasicNamePairValue> params;
	private String TAG = MainActivity.class.getSimpleName();
	private Context context = this;
	private static final int GETDATA = 0;
	private List<TypeNetsItem> datasType = new ArrayList<TypeNetsItem>();
	/**
	 * Shared with adapter. paserJsonData appends to this same list rather than replacing it, which
	 * is what lets notifyDataSetChanged show the new rows.
	 */
	private List<NetsData> datas = new ArrayList<NetsData>();
	private String[] AllItems = new String[] { "手写浏览器", "第三方浏览器" };
	private MyGrideViewAdapter adapter;

	@Override
	public void setContentView() {

		setContentView(R.layout.ac_main_website);
		ViewUtils.inject(this);

	}

	@Override
	public void initView() {

		common_txt_middle.setText("微商导航");
		img_back.setOnClickListener(this);
		view_line.setVisibility(View.INVISIBLE);
		txt_search.setOnClickListener(this);
	}

	@Override
	public void bodymethod() {

		// adapter is assigned a few lines below, and handler dereferences it on a GETDATA message,
		// so the response must not be delivered before this method finishes.
		getDataUI(RequestParams(),
				"http://api.sitenav.example/index.php?c=site_navigation&a=getNavList",
				GETDATA, handler);

		myGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		adapter = new MyGrideViewAdapter(context, datas);
		myGridView.setAdapter(adapter);
		myGridView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {

				Intent intent = new Intent();
				intent.putExtra("url", datas.get(arg2).getUrl());
				intent.setClass(context, WebViewActivity.class);
				startActivity(intent);

			}
		});
	}

	/**
	 * No filter parameters are sent, unlike the sort of InsideActivity or the keyword of
	 * SearchResultActivity. The call still shows the dialog that paserJsonData or the null branch
	 * of handler closes.
	 */
	private ArrayList<FoodBasicNamePairValue> RequestParams() {

		// 加个Dialog
		Tools.showProgressDialog(context);

		params = new ArrayList<FoodBasicNamePairValue>();

		return params;
	}

	@Override
	public void onClick(View arg0) {

		switch (arg0.getId()) {
		case R.id.txt_search:
			// Whitespace-only input counts as empty: "  " trims to "" and shows a toast, while "
			// shoes " is passed on as "shoes".
			if ("".equals(edt_search.getText().toString().trim())) {
				Tools.showToast(context, "请输入关键字搜索");
			} else {

				Intent intent = new Intent();
				intent.putExtra("search", edt_search.getText().toString()
						.trim());
				intent.setClass(context, SearchResultActivity.class);
				startActivity(intent);
			}
			break;
		// The back image shares this listener, so a tap on it closes the page.
		case R.id.common_img_backNets:
			finish();
			break;

		}

	}

	/**
	 * handler 处理服务器返回的数据
	 */
	private Handler handler = new Handler() {

		public void handleMessage(Message msg) {

			super.handleMessage(msg);

			switch (msg.what) {
			case GETDATA:
				// Without a body paserJsonData is not called, so its finally block cannot close
				// the dialog and the dialog is closed here.
				if (msg.obj == null) {

					Tools.closeProgressDialog();
					Tools.showToast(context, "服务器返回为空");

				} else {
					String result = (String) msg.obj;
					paserJsonData(result);
					// Runs even when parsing threw, so rec items read before the error still
					// appear.
					adapter.notifyDataSetChanged();
					if (datasType.size() > 0) {
						fillTypeData();
					}
				}
				break;

			}
		}
	};

	/**
	 * Has the same category parsing as InsideActivity, preceded by a rec array of flat links with
	 * sid, name, pic and url. Because rec is read first, a missing rec aborts the method before
	 * any category is parsed.
	 */
	protected void paserJsonData(String result) {

		try {

			JSONObject object = new JSONObject(result);
			boolean flag = object.getBoolean("return");
			if (flag) {

				// 模块部分
				JSONArray rec = object.getJSONArray("rec");
				for (int i = 0; i < rec.length(); i++) {
					JSONObject object2 = rec.getJSONObject(i);
					NetsData data = new NetsData();

					data.setNetId(object2.getString("sid"));
					data.setName(object2.getString("name"));
					data.setImg(object2.getString("pic"));
					data.setUrl(object2.getString("url"));

					datas.add(data);
				}

				JSONArray array = object.getJSONArray("array");
				for (int i = 0; i < array.length(); i++) {
					JSONObject object2 = array.getJSONObject(i);

					TypeNetsItem item = new TypeNetsItem();
					item.setNid(object2.getString("nid"));
					item.setImg(object2.getString("pic"));
					item.setName(object2.getString("name"));

					JSONArray nav = object2.getJSONArray("nav");
					List<NetsData> datasInside = new ArrayList<NetsData>();
					for (int j = 0; j < nav.length(); j++) {

						JSONObject object3 = nav.getJSONObject(j);
						NetsData data = new NetsData();
						data.setNetId(object3.getString("sid"));
						data.setName(object3.getString("name"));
						data.setImg(object3.getString("pic"));
						data.setUrl(object3.getString("url"));

						datasInside.add(data);

					}
					item.setNetsDatas(datasInside);
					datasType.add(item);

				}

			} else {
				Tools.showToast(context, object.getString("retinfo"));
			}
		} catch (JSONException e) {
			Tools.showToast(context, "服务器忙，请稍后再试");
			e.printStackTrace();
		} finally {

			Tools.closeProgressDialog();

		}

	}

	/**
	 * Adds one block per category in server order: with three categories, three part_type views
	 * are appended to layout_maxParents after anything it already holds.
	 */
	private void fillTypeData() {

		view_line.setVisibility(View.VISIBLE);

		for (int i = 0; i < datasType.size(); i++) {

			// The loop index is copied to a final local so each listener keeps its own category;
			// for example, the second block's listeners always read datasType.get(1).
			final int j = i;
			// Inflating with a null parent drops the layout attributes of the part_type root, so
			// addView gives the block the container's default layout params.
			View view = LayoutInflater.from(context).inflate(
					R.layout.part_type, null);
			img_typeTag = (ImageView) view.findViewById(R.id.img_typeTag);
			txt_typeName = (TextView) view.findViewById(R.id.txt_typeName);
			img_more = (ImageView) view.findViewById(R.id.img_more);
			myGridViewType = (MyGridView) view.findViewById(R.id.myGridViewType);

			myGridViewType.setSelector(new ColorDrawable(Color.TRANSPARENT));
			myGridViewType.setAdapter(new MyGrideViewTypeAdapter(context,
					datasType.get(i).getNetsDatas()));

			txt_typeName.setText(datasType.get(i).getName());
			// A pic equal to 暂无 means there is no image, so the tag image keeps its layout
			// default.
			if (!"暂无".equals(datasType.get(i).getImg())) {
				setImageResource(img_typeTag, datasType.get(i).getImg());

			}
			layout_maxParents.addView(view);

			myGridViewType.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {

					Intent intent = new Intent();
					intent.putExtra("url", datasType.get(j).getNetsDatas()
							.get(arg2).getUrl());
					intent.setClass(context, WebViewActivity.class);
					startActivity(intent);
				}
			});

			// Passes the category's nid, which InsideActivity sends back as sort to load that
			// category on its own.
			img_more.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {

					Intent intent = new Intent();
					intent.putExtra("nid", datasType.get(j).getNid());
					intent.setClass(context, InsideActivity.class);
					startActivity(intent);

				}
			});

		}
	}

}
