/*
 * Shows one city entry, chosen by the cid extra, with its image, titles, shop address, like state
 * and favourite state. setContentView reads cid, initView looks up the views, and bodymethod posts
 * cid and the user id to the getContent endpoint. The handler parses the reply, and fillData fills
 * the views from the first entry. Like count, like flag and favourite flag live in public static
 * fields so another screen can change them, and onResume redraws them through showState once
 * loaded is true. Tapping the details area opens CitySearchDetailsDetailsActivity with the same
 * cid.
 */
package com.privinex.citysearch.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.privinex.application.R;
import com.privinex.citysearch.domain.CitySearchItem;
import com.privinex.citysearch.engine.CitySearchDbEngine;
import com.privinex.citysearch.parser.CitySearchItemParser;
import com.privinex.phonebook.activity.BasicActivity;
import com.privinex.utils.Tools;

import food.privinex.httpmethod.FoodBasicNamePairValue;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 城觅内容简介(extra cid)：图片、标题、店铺、赞和收藏的状态；点"查看详情"进入图文详情，
 * 详情页点赞/收藏后改动这里的静态字段，返回时重新显示。
 */
public class CitySearchDetailsActivity extends BasicActivity implements View.OnClickListener {

	/** 本条内容是否已收藏(>0)：详情页收藏时加一，取消时减一 */
	public static int StroreNum;
	/** 1表示已点赞 */
	public static int isZan;
	/** 赞的个数 */
	public static int likeNum;

	/**
	 * Request code for the content reply; the handler does not check msg.what, since only this
	 * request uses it.
	 */
	private static final int END_DATA = 0;
	private Context context = this;
	private String cid = "";
	/**
	 * Set by fillData; before that the views hold no data, so onResume must not draw the static
	 * state.
	 */
	private boolean loaded = false;

	private ImageView img_topBg, img_like, img_collect;
	private TextView txt_title, txt_name, txt_shopName, txt_address, txt_likeNum, txt_collect;

	@Override
	protected void setContentView() {
		setContentView(R.layout.ac_citysearch_details);
		Intent intent = getIntent();
		if (intent.hasExtra("cid")) {
			// Without the extra, cid stays empty and bodymethod sends the empty value.
			cid = intent.getStringExtra("cid");
		}
	}

	@Override
	protected void initView() {
		findViewById(R.id.citysearch_back).setOnClickListener(headBackListener);
		findViewById(R.id.layout_details).setOnClickListener(this);
		img_topBg = (ImageView) findViewById(R.id.img_topBg);
		img_like = (ImageView) findViewById(R.id.img_like);
		img_collect = (ImageView) findViewById(R.id.img_collect);
		txt_title = (TextView) findViewById(R.id.txt_title);
		txt_name = (TextView) findViewById(R.id.txt_name);
		txt_shopName = (TextView) findViewById(R.id.txt_shopName);
		txt_address = (TextView) findViewById(R.id.txt_address);
		txt_likeNum = (TextView) findViewById(R.id.txt_likeNum);
		txt_collect = (TextView) findViewById(R.id.txt_collect);
	}

	@Override
	protected void bodymethod() {
		Tools.showProgressDialog(context);
		ArrayList<FoodBasicNamePairValue> params = new ArrayList<FoodBasicNamePairValue>();
		params.add(new FoodBasicNamePairValue("cid", cid));
		params.add(new FoodBasicNamePairValue("uid", mSettings.getString("user_id", "")));
		getDataUI(params, "http://api.lifeservice.example/index.php?c=ranking&a=getContent",
				END_DATA, handler);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_details:
			Intent intent = new Intent(context, CitySearchDetailsDetailsActivity.class);
			intent.putExtra("cid", cid);
			startActivity(intent);
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (loaded) {
			// Redraws after returning from another screen that may have changed the static fields.
			showState();
		}
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			Tools.closeProgressDialog();
			if (msg.obj == null) {
				Tools.showToast(context, "服务器返回为空");
				return;
			}
			try {
				JSONObject object = new JSONObject((String) msg.obj);
				if (object.getBoolean("return")) {
					List<CitySearchItem> datas = new CitySearchItemParser().parseJSON((String) msg.obj);
					// Only the first parsed entry is shown.
					fillData(datas.get(0));
				} else {
					Tools.showToast(context, object.getString("retinfo"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Tools.showToast(context, "服务器返回数据异常，解析数据失败");
			}
		}
	};

	private void fillData(CitySearchItem item) {
		txt_title.setText(item.getShopName());
		txt_name.setText(item.getTitle());
		txt_shopName.setText(item.getShopName());
		txt_address.setText(item.getShopAddress());
		if (!"暂无".equals(item.getImage2())) {
			setImageResource(img_topBg, item.getImage2());
		}
		try {
			// A like count that is not a number, such as 暂无, shows as 0人赞.
			likeNum = Integer.parseInt(item.getLikeNum());
		} catch (NumberFormatException e) {
			likeNum = 0;
		}
		isZan = "1".equals(item.getIsLike()) ? 1 : 0;
		// Favourite state comes from the local database by cid, not from the server reply.
		StroreNum = new CitySearchDbEngine(context).isSave(cid) ? 1 : 0;
		loaded = true;
		showState();
	}

	/** 显示赞和收藏的状态 */
	private void showState() {
		txt_likeNum.setText(likeNum + "人赞");
		img_like.setImageResource(isZan == 1 ? R.drawable.citysearch_like_true
				: R.drawable.citysearch_like_false);
		// Any positive StroreNum counts as saved, so a count above 1 still reads 已收藏.
		txt_collect.setText(StroreNum > 0 ? "已收藏" : "收藏");
		img_collect.setImageResource(StroreNum > 0 ? R.drawable.citysearch_shoucang_true
				: R.drawable.citysearch_shoucang_false);
	}
}
