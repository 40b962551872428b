/*
 * Loads one takeaway order by uid and rid and shows the shop, status, address, totals and ordered
 * dishes. findViewById binds the adapter to mOrder.list. The handler copies the first array
 * element into mOrder, appends one FoodWDishItem per entry of its list, sets the labels and
 * refreshes the adapter.
 */
package food.company.waimai;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.privinex.application.R;

import food.company.activity.FoodBaseActivity;
import food.company.adapter.FoodOrderDetailAdapter;
import food.company.data.FoodOrderItem;
import food.company.data.FoodWDishItem;
import food.company.util.FoodTools;
import food.privinex.httpmethod.FoodBasicNamePairValue;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 外卖订单详情：店名、状态、地址、总价和所点的菜。参数uid用户ID、rid订单ID。
 */
public class FoodOrderDetailActivity extends FoodBaseActivity implements View.OnClickListener {
	protected Context context = this;
	protected FoodOrderItem mOrder = new FoodOrderItem();
	protected FoodOrderDetailAdapter mAdapter;
	/**
	 * Status labels indexed by the numeric order_statu. Slot 0 is empty so that codes 1 to 4 index
	 * directly.
	 */
	protected String[] status = { "", "待确认", "订单被拒绝", "配送中", "已送达" };

	@Override
	protected void setContentView() {
		setContentView(R.layout.food_ac_order_detail);
	}

	@Override
	protected void findViewById() {
		((TextView) findViewById(R.id.common_tx)).setText("订单详情");
		findViewById(R.id.common_left).setOnClickListener(this);
		// The adapter holds mOrder.list itself, so dishes appended later appear after
		// notifyDataSetChanged.
		mAdapter = new FoodOrderDetailAdapter(context, mOrder.list);
		((ListView) findViewById(R.id.order_detail_list)).setAdapter(mAdapter);
	}

	@Override
	protected void bodymethod() {
		FoodTools.showProgressDialog(context);
		ArrayList<FoodBasicNamePairValue> params = new ArrayList<FoodBasicNamePairValue>();
		params.add(new FoodBasicNamePairValue("uid", getIntent().getStringExtra("uid")));
		params.add(new FoodBasicNamePairValue("rid", getIntent().getStringExtra("rid")));
		getDataUI(params, "http://api.shop.example/index.php?c=food_order&a=getRecord", 888, handler);
	}

	@Override
	public void onClick(View v) {
		// The back button is the only registered view, so every click finishes the screen.
		finish();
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
				JSONObject json = object.getJSONArray("array").getJSONObject(0);
				mOrder.order_id = json.getString("order_id");
				mOrder.shop_name = json.getString("shop_name");
				mOrder.order_statu = json.getString("order_statu");
				mOrder.address = json.getString("address");
				mOrder.total_money = json.getString("total_money");
				mOrder.total_num = json.getString("total_num");
				JSONArray dishes = json.getJSONArray("list");
				// Each dish field is copied as a string; quantities and prices are not converted
				// here.
				for (int i = 0; i < dishes.length(); i++) {
					JSONObject d = dishes.getJSONObject(i);
					FoodWDishItem dish = new FoodWDishItem();
					dish.w_dish_id = d.getString("w_dish_id");
					dish.w_dish_name = d.getString("w_dish_name");
					dish.w_dish_num = d.getString("w_dish_num");
					dish.w_dish_price = d.getString("w_dish_price");
					mOrder.list.add(dish);
				}
				((TextView) findViewById(R.id.order_detail_shop)).setText(mOrder.shop_name);
				// Codes outside 1 to 4 show an empty status: "3" shows 配送中, while "0" or "7" shows
				// nothing.
				int statu = Integer.parseInt(mOrder.order_statu);
				((TextView) findViewById(R.id.order_detail_statu)).setText(statu > 0 && statu < status.length ? status[statu] : "");
				((TextView) findViewById(R.id.order_detail_address)).setText(mOrder.address);
				((TextView) findViewById(R.id.order_detail_total)).setText(mOrder.total_num + "份 ￥" + mOrder.total_money + "元");
				mAdapter.notifyDataSetChanged();
			} catch (JSONException e) {
				e.printStackTrace();
				FoodTools.showToast(context, "服务器忙，请稍后再试！");
			}
		}
	};
}
