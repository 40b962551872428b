/*
 * Shows a single category of navigation links. The nid extra from the launching intent is sent as
 * the sort parameter of a getNavList request, and the string answer comes back to handler as a
 * GETDATA message. paserJsonData turns the category array into TypeNetsItem objects, each holding
 * its NetsData links, in datasType, and closes the progress dialog opened by RequestParams.
 * fillTypeData then fills the title, the tag image and the grid from the first entry only, and
 * tapping a cell opens WebViewActivity with that link's url.
 */
package com.privinex.website.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.privinex.application.R;
import com.privinex.phonebook.activity.BasicActivity;
import com.privinex.utils.Tools;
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

public class InsideActivity extends BasicActivity {

	@ViewInject(R.id.common_img_backNets)
	private ImageView common_img_backNets;

	@ViewInject(R.id.common_txt_middle)
	private TextView common_txt_middle;

	@ViewInject(R.id.img_typeTag_inside)
	private ImageView img_typeTag_inside;

	@ViewInject(R.id.txt_typeName_inside)
	private TextView txt_typeName_inside;

	@ViewInject(R.id.myGridViewType_inside)
	private MyGridView myGridViewType_inside;

	@ViewInject(R.id.view_line)
	private View view_line;
	
	private ArrayList<FoodBasicNamePairValue> params;
	private Context context = this;
	private static final int GETDATA = 0;
	private List<TypeNetsItem> datasType = new ArrayList<TypeNetsItem>();

	/**
	 * Stays empty when the intent has no nid extra, so the request then goes out with an empty
	 * sort value.
	 */
	private String nid = "";
	private String[] AllItems = new String[] { "手写浏览器", "第三方浏览器" };

	@Override
	protected void setContentView() {

		setContentView(R.layout.ac_inside);
		ViewUtils.inject(this);

		Intent intent = getIntent();
		if (intent.hasExtra("nid")) {
			nid = intent.getStringExtra("nid");
		}
	}

	@Override
	protected void initView() {

		common_img_backNets.setOnClickListener(headBackListener);
		
		// Hidden until fillTypeData has at least one category to show; INVISIBLE keeps its space
		// in the layout.
		view_line.setVisibility(View.INVISIBLE);

	}

	@Override
	protected void bodymethod() {

		// The progress dialog is opened inside RequestParams() and closed in the finally block of
		// paserJsonData or on an empty response, so the two must stay paired.
		getDataUI(RequestParams(),
				"http://api.sitenav.example/index.php?c=site_navigation&a=getNavList",
				GETDATA, handler);

		// A transparent selector keeps tapped cells from being highlighted.
		myGridViewType_inside.setSelector(new ColorDrawable(Color.TRANSPARENT));

	}

	/**
	 * Each call also shows the progress dialog and replaces params with a new one-entry list.
	 */
	private ArrayList<FoodBasicNamePairValue> RequestParams() {

		// 加个Dialog
		Tools.showProgressDialog(context);

		params = new ArrayList<FoodBasicNamePairValue>();
		params.add(new FoodBasicNamePairValue("sort", nid));

		return params;
	}

	/**
	 * handler 处理服务器返回的数据
	 */
	private Handler handler = new Handler() {

		public void handleMessage(Message msg) {

			super.handleMessage(msg);

			switch (msg.what) {
			case GETDATA:
				// A null obj skips paserJsonData, whose finally block would otherwise close the
				// dialog, so it is closed here instead.
				if (msg.obj == null) {

					Tools.closeProgressDialog();
					Tools.showToast(context, "服务器返回为空");

				} else {
					String result = (String) msg.obj;
					paserJsonData(result);
					// datasType stays empty when return is false or parsing failed before the
					// first item; in that case the views keep their initial state.
					if (datasType.size() > 0) {
						fillTypeData();
					}
				}
				break;

			}
		}
	};

	/**
	 * Expects an object with a boolean return; when it is true, array holds categories with nid,
	 * pic, name and a nav array of links with sid, name, pic and url. Any missing key or wrong
	 * type throws JSONException and shows the busy toast, but items already appended stay: if the
	 * third of five categories lacks nav, two remain in datasType.
	 */
	protected void paserJsonData(String result) {

		try {

			JSONObject object = new JSONObject(result);
			boolean flag = object.getBoolean("return");
			if (flag) {

				// 模块部分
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
				// When return is false the server's retinfo text is shown; a missing retinfo
				// throws and falls through to the generic toast.
				Tools.showToast(context, object.getString("retinfo"));
			}
		} catch (JSONException e) {
			Tools.showToast(context, "服务器忙，请稍后再试");
			e.printStackTrace();
		} finally {

			// Runs on every path, including the false-return and exception ones, so the dialog is
			// closed once any non-null response has been handled.
			Tools.closeProgressDialog();

		}

	}

	/**
	 * Called only when datasType holds at least one item; only index 0 is shown, and its name goes
	 * to both the title bar and the type label.
	 */
	protected void fillTypeData() {

		view_line.setVisibility(View.VISIBLE);
		
		common_txt_middle.setText(datasType.get(0).getName());
		txt_typeName_inside.setText(datasType.get(0).getName());

		// A pic equal to 暂无 means there is no image, so the tag image is left as the layout sets
		// it.
		if (!"暂无".equals(datasType.get(0).getImg())) {
			setImageResource(img_typeTag_inside, datasType.get(0).getImg());

		}
		myGridViewType_inside.setAdapter(new MyGrideViewTypeAdapter(context,
				datasType.get(0).getNetsDatas()));

		myGridViewType_inside.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {

				Intent intent = new Intent();
				// arg2 is the tapped position and indexes the same list handed to the adapter, so
				// each cell maps to its own link.
				intent.putExtra("url", datasType.get(0).getNetsDatas()
						.get(arg2).getUrl());
				intent.setClass(context, WebViewActivity.class);
				startActivity(intent);
			}
		});
	}
}
