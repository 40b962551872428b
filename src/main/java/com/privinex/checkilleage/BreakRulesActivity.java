/*
 * Queries the traffic violations of one car and shows their count, total points and total fine
 * above a list of the records. findViewById reads the IlleageCarItem and store_mark extras and
 * decodes the car number. bodymethod reads mItem, so it needs findViewById to have run, and posts
 * the query with the still-encoded number. UIHandler parses the reply with parselist, which also
 * writes the totals into mItem, then fills the list and summary. When store_mark is "1" the car
 * and totals are saved through BDManager, whose connection onDestroy closes.
 */
package com.privinex.checkilleage;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.privinex.adapter.BreakRulesAdapter;
import com.privinex.application.R;
import com.privinex.config.IlleageConfig;
import com.privinex.data.IlleageCarItem;
import com.privinex.data.IlleageItem;
import com.privinex.datamanager.BDManager;
import com.privinex.httpmethod.BasicNamePairValue;
import com.privinex.utils.CommonUtil;
import com.privinex.utils.Tools;

import java.net.URLDecoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 一辆车的违章记录：违章次数、扣分和罚款合计，以及每一条记录。
 * store_mark 为 "1" 时，查到后把这辆车连同合计存到本地（同一车牌只存一条）。
 */
public class BreakRulesActivity extends BaseActivity implements View.OnClickListener {
	protected Context context = this;
	protected ImageView mBack;
	protected TextView mCarId_Label;
	protected TextView mSum_Label;
	protected ListView mListView;
	protected IlleageCarItem mItem;
	protected String mStore_Mark;
	/** 解码后的车牌号，例如 鄂FA1234 */
	protected String mCarId;
	protected ArrayList<IlleageItem> mList = new ArrayList<IlleageItem>();
	protected BreakRulesAdapter mAdapter;
	protected BDManager mDB;
	/**
	 * Single handler instance that receives the query reply under END_GET_ILLEAGE.
	 */
	protected UIHandler UI = new UIHandler();

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_breakrules);
	}

	@Override
	protected void findViewById() {
		mItem = (IlleageCarItem) getIntent().getSerializableExtra("item");
		mStore_Mark = getIntent().getStringExtra("store_mark");
		// AddCarActivity 传来的车牌号已经 URL 编码
		mCarId = URLDecoder.decode(mItem.car_id);
		mDB = new BDManager(context);
		mBack = (ImageView) findViewById(R.id.back);
		mCarId_Label = (TextView) findViewById(R.id.txt_carid);
		mSum_Label = (TextView) findViewById(R.id.txt_sum);
		mListView = (ListView) findViewById(R.id.list_breakrules);
		mBack.setOnClickListener(this);
		mCarId_Label.setText(mCarId);
		mAdapter = new BreakRulesAdapter(context, mList);
		mListView.setAdapter(mAdapter);
	}

	@Override
	protected void bodymethod() {
		CommonUtil.showProgressDialog(context);
		ArrayList<BasicNamePairValue> paras = new ArrayList<BasicNamePairValue>();
		paras.add(new BasicNamePairValue("api_key", "YOUR_API_KEY"));
		paras.add(new BasicNamePairValue("car_drive_id", mItem.car_drive_id));
		paras.add(new BasicNamePairValue("car_type_id", mItem.cat_type_id));
		// 车牌号已编码，直接拼在地址后面
		getDataUI(paras, IlleageConfig.GET_ILLEAGE_ADDRESS + "&car_id=" + mItem.car_id, UIHandler.END_GET_ILLEAGE, UI);
	}

	/**
	 * 读出违章记录并把合计记到 mItem；"return" 为 false 或解析失败时提示并返回 null
	 */
	public ArrayList<IlleageItem> parselist(String json) {
		// Any failure, such as a missing key or a mark or fine that is not an integer, lands in
		// the catch, shows 服务器忙 and leaves mItem's totals unchanged.
		try {
			JSONObject object = new JSONObject(json);
			if (!object.getBoolean("return")) {
				Tools.showToast(context, object.getString("retinfo"));
				return null;
			}
			ArrayList<IlleageItem> list = new ArrayList<IlleageItem>();
			int mark = 0;
			int money = 0;
			JSONArray array = object.getJSONArray("array");
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = array.getJSONObject(i);
				IlleageItem item = new IlleageItem();
				item.date = obj.getString("date");
				item.address = obj.getString("address");
				item.desc = obj.getString("desc");
				item.puishment_money = obj.getString("puishment_money");
				item.mark = obj.getString("mark");
				mark += Integer.parseInt(item.mark);
				money += Integer.parseInt(item.puishment_money);
				list.add(item);
			}
			// Totals are written only after every record parsed; for marks "3" and "6" and fines
			// "200" and "100" they become "2", "9" and "300".
			mItem.illeage_num = list.size() + "";
			mItem.mark = mark + "";
			mItem.puishment_money = money + "";
			return list;
		} catch (Exception e) {
			e.printStackTrace();
			Tools.showToast(context, "服务器忙");
			return null;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			this.finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the database handle opened in findViewById.
		mDB.closeDBObject();
	}

	public class UIHandler extends Handler {
		private static final int END_GET_ILLEAGE = 0;

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case END_GET_ILLEAGE:
				// The dialog is closed before any check, so it never stays up on a null or failed
				// reply.
				CommonUtil.closeProgressDialog();
				if (msg.obj == null) {
					Tools.showToast(context, "服务器没有返回数据");
					break;
				}
				ArrayList<IlleageItem> list = parselist((String) msg.obj);
				if (list == null) {
					break;
				}
				mList.addAll(list);
				mAdapter.notifyDataSetChanged();
				mSum_Label.setText("违章" + mItem.illeage_num + "次  扣" + mItem.mark + "分  罚款"
						+ mItem.puishment_money + "元");
				if ("1".equals(mStore_Mark)) {
					// 存解码后的车牌号；已存过的换成这次的合计
					mItem.car_id = mCarId;
					if (mDB.isExistData(mCarId)) {
						mDB.delIlleageData(mCarId);
					}
					mDB.inserilleagedata(mItem);
				}
				break;
			default:
				break;
			}
		}
	}
}
