/*
 * Loads one group-buying order by its oid and lists one row per coupon code. bodymethod posts the
 * oid. The handler fills the name, quantity and total labels and, for each captcha entry, adds a
 * coupon item to mList and its row text to mTexts. Tapping a row opens the coupon detail screen
 * with that coupon's fields as extras.
 */
package food.company.groupBuying;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.privinex.application.R;

import food.company.activity.FoodBaseActivity;
import food.company.data.FoodGroupPaperItem;
import food.company.util.FoodTools;
import food.privinex.httpmethod.FoodBasicNamePairValue;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 团购订单详情：名称、数量、总价，每份一张团购券（团购码和使用状态），点击打开团购券详情。参数oid为订单ID。
 */
public class FoodOrdermoreActivity extends FoodBaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	protected Context context = this;
	protected ArrayList<FoodGroupPaperItem> mList = new ArrayList<FoodGroupPaperItem>();// 团购券
	/**
	 * Row texts shown by mAdapter. Index i here always describes mList.get(i), since the handler
	 * appends to both lists together.
	 */
	protected ArrayList<String> mTexts = new ArrayList<String>();
	protected ArrayAdapter<String> mAdapter;

	@Override
	protected void setContentView() {
		setContentView(R.layout.food_ac_ordermore);
	}

	@Override
	protected void findViewById() {
		((TextView) findViewById(R.id.common_tx)).setText("订单详情");
		findViewById(R.id.common_left).setOnClickListener(this);
		ListView listView = (ListView) findViewById(R.id.ordermore_listView);
		// The adapter wraps mTexts itself, so appending to it and calling notifyDataSetChanged is
		// enough to show new rows.
		mAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, mTexts);
		listView.setAdapter(mAdapter);
		listView.setOnItemClickListener(this);
	}

	@Override
	protected void bodymethod() {
		FoodTools.showProgressDialog(context);
		ArrayList<FoodBasicNamePairValue> params = new ArrayList<FoodBasicNamePairValue>();
		params.add(new FoodBasicNamePairValue("oid", getIntent().getStringExtra("oid")));
		getDataUI(params, "http://api.grouporder.example/index.php?c=food_tuan&a=getOrder", 888, handler);
	}

	@Override
	public void onClick(View v) {
		// Only the back button is registered with this listener, so any click closes the screen.
		finish();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes mList directly because mTexts and mList grow in step.
		FoodGroupPaperItem item = mList.get(position);
		Intent intent = new Intent(context, FoodGroupPaperDetailActivity.class);
		intent.putExtra("imaggurl", item.imaggurl);
		intent.putExtra("groupname", item.groupname);
		intent.putExtra("groupdata", item.groupdata);
		intent.putExtra("grouppassword", item.grouppassword);
		startActivity(intent);
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			FoodTools.closeProgressDialog();
			if (msg.obj == null) {
				FoodTools.showToast(context, "服务器没有返回数据");
				return;
			}
			try {
				JSONObject object = new JSONObject((String) msg.obj);
				if (!object.getBoolean("return")) {
					FoodTools.showToast(context, object.getString("retinfo"));
					return;
				}
				JSONObject order = object.getJSONArray("array").getJSONObject(0);
				((TextView) findViewById(R.id.ordermore_name)).setText(order.getString("dname"));
				((TextView) findViewById(R.id.ordermore_num)).setText("数量" + order.getString("num") + "份");
				((TextView) findViewById(R.id.ordermore_total)).setText("总价：￥" + order.getString("total"));
				JSONArray captchas = order.getJSONArray("captcha");
				// Each captcha entry becomes one coupon. The name and validity come from the
				// order, and the image and code come from the entry, so an order with two codes
				// gives two rows with the same name.
				for (int i = 0; i < captchas.length(); i++) {
					JSONObject captcha = captchas.getJSONObject(i);
					FoodGroupPaperItem item = new FoodGroupPaperItem();
					item.imaggurl = captcha.getString("image");
					item.groupname = order.getString("dname");
					item.groupdata = order.getString("valid");
					item.grouppassword = captcha.getString("code");
					mList.add(item);
					// Row text example: code "A1" with status "未使用" shows as "团购码：A1  未使用".
					mTexts.add("团购码：" + item.grouppassword + "  " + captcha.getString("status"));
				}
				mAdapter.notifyDataSetChanged();
			} catch (JSONException e) {
				e.printStackTrace();
				FoodTools.showToast(context, "服务器忙，请稍后再试！");
			}
		}
	};
}
