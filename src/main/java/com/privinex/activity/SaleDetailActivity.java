/*
 * Shows one local event. The "style" extra becomes the title bar text, and the "id" extra
 * identifies the event both in the request and in the local favourites table. onCreate builds the
 * view and starts a worker thread that posts the raw response to handler. The handler stores the
 * first parsed SaleItem in mItem, fills the text views, labels the collect button and makes it
 * visible. The button toggles the id in the table through BDManager and relabels itself from the
 * database.
 */
package com.privinex.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.privinex.application.R;
import com.privinex.data.SaleItem;
import com.privinex.datamanager.BDManager;
import com.privinex.httpmethod.BasicNamePairValue;
import com.privinex.httpmethod.NetConnection;
import com.privinex.parser.SaleParser;
import com.privinex.utils.JsonUtils;
import com.privinex.utils.Tools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 同城活动详情：标题为活动类型（"style"），按活动编号（"id"）从服务器取活动；
 * 收藏按钮把活动存入(或移出)本地的同城活动表。
 */
public class SaleDetailActivity extends com.privinex.center.activity.BaseActivity {
	private String requestUrl = "http://api.portal.example/index.php?c=sale&a=getDetail";
	private String id;
	/** 收藏用的活动，取到后才有 */
	private SaleItem mItem;
	private BDManager mDB;
	private Button mCollect;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView for the feature request to be accepted.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ac_sale_detail);
		ImageView img_head_left = (ImageView) findViewById(R.id.img_head_left);
		img_head_left.setBackgroundResource(R.drawable.btn_head_back);
		img_head_left.setOnClickListener(headBackListener);
		((TextView) findViewById(R.id.txt_head_activityTitle)).setText(getIntent().getStringExtra("style"));
		id = getIntent().getStringExtra("id");
		((TextView) findViewById(R.id.txt_sale_id)).setText("活动编号：" + id);
		mDB = new BDManager(context);
		mCollect = (Button) findViewById(R.id.btn_sale_collect);
		mCollect.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Here isHadSameData being true means the event is already stored, so the click
				// removes it; otherwise the click stores mItem.
				if (mDB.isHadSameData(id)) {
					mDB.DelSameData(id);
					Tools.showToast(context, "已取消收藏");
				} else {
					// mItem is only set once the detail has loaded, and the button is made visible
					// at that same moment in the handler.
					mDB.insertSameData(mItem);
					Tools.showToast(context, "收藏成功");
				}
				showCollect();
			}
		});
		new Thread(new Runnable() {
			@Override
			public void run() {
				ArrayList<BasicNamePairValue> paramList = new ArrayList<BasicNamePairValue>();
				paramList.add(new BasicNamePairValue("id", id));
				String jsonData = null;
				try {
					jsonData = NetConnection.GetJsonDataFromPHP(paramList, null, requestUrl);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// A failed request posts a null obj, which the handler treats like an empty
				// response.
				handler.sendMessage(handler.obtainMessage(0, jsonData));
			}
		}).start();
	}

	private void showCollect() {
		// Labelled "取消收藏" while the id is stored and "收藏" while it is not, the reverse test of the
		// news screen's helper.
		mCollect.setText(mDB.isHadSameData(id) ? "取消收藏" : "收藏");
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			String responseStr = (String) msg.obj;
			if (TextUtils.isEmpty(responseStr)) {
				Tools.showToast(context, "服务器离家出走啦....");
				return;
			}
			try {
				List<SaleItem> list = new SaleParser().parseJSON(responseStr);
				if (list == null || list.isEmpty()) {
					Tools.showToast(context, JsonUtils.checkErrorMessage(responseStr));
					return;
				}
				// Only the first parsed entry is used, and it is kept for the collect button.
				mItem = list.get(0);
				((TextView) findViewById(R.id.tuangou_title)).setText(mItem.getsale_title());
				((TextView) findViewById(R.id.sale_last_lightspot)).setText(mItem.getTi_tag());
				((TextView) findViewById(R.id.sale_dead_time)).setText("截止时间：" + mItem.getlimited_time());
				((TextView) findViewById(R.id.sale_people_count)).setText(mItem.getpeople_count() + "人参与");
				((TextView) findViewById(R.id.sale_last_ticket)).setText("剩余" + mItem.getlast_ticket_count() + "张");
				showCollect();
				// Made visible only after mItem and the label are in place.
				mCollect.setVisibility(View.VISIBLE);
			} catch (JSONException e) {
				e.printStackTrace();
				Tools.showToast(context, JsonUtils.checkErrorMessage(responseStr));
			}
		}
	};
}
