/*
 * Lets the user choose a quantity and enter a phone number for a deal, then submit the order.
 * findViewById reads id, title, price and uId from the intent and wires the plus, minus and submit
 * buttons. Each quantity change redraws the total through showTotal. On a successful reply the
 * screen opens the order detail for the returned oid and closes itself.
 */
package food.company.groupBuying;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.privinex.application.R;

import food.company.activity.FoodBaseActivity;
import food.company.util.FoodTools;
import food.privinex.httpmethod.FoodBasicNamePairValue;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 团购提交订单：选数量、填手机号，提交后打开订单详情（含团购码）。
 * 参数id团购ID、title标题、price单价、uId用户ID。
 */
public class FoodSubmitOrderActivity extends FoodBaseActivity implements View.OnClickListener {
	protected Context context = this;
	protected String id, title, price, uId;
	/**
	 * Quantity, starting at one. The minus button never takes it below one, and plus has no upper
	 * bound.
	 */
	protected int num = 1;
	protected TextView mNum, mTotal;
	protected EditText mTel;

	@Override
	protected void setContentView() {
		setContentView(R.layout.food_ac_submit_order);
	}

	@Override
	protected void findViewById() {
		Intent intent = getIntent();
		id = intent.getStringExtra("id");
		title = intent.getStringExtra("title");
		price = intent.getStringExtra("price");
		uId = intent.getStringExtra("uId");
		((TextView) findViewById(R.id.common_tx)).setText("提交订单");
		findViewById(R.id.common_left).setOnClickListener(this);
		((TextView) findViewById(R.id.submit_title)).setText(title);
		((TextView) findViewById(R.id.submit_price)).setText("单价：￥" + price);
		mNum = (TextView) findViewById(R.id.submit_num);
		mTotal = (TextView) findViewById(R.id.submit_total);
		mTel = (EditText) findViewById(R.id.submit_tel);
		findViewById(R.id.submit_jia).setOnClickListener(this);
		findViewById(R.id.submit_jian).setOnClickListener(this);
		findViewById(R.id.submit_btn).setOnClickListener(this);
	}

	@Override
	protected void bodymethod() {
		showTotal();
	}

	/** 显示数量和总价 */
	protected void showTotal() {
		mNum.setText(num + "");
		// BigDecimal keeps the product exact: price "19.9" times 3 gives 59.7, where double
		// multiplication gives 59.699999999999996. price must be a decimal string; trim removes
		// any surrounding spaces.
		mTotal.setText("总价：￥" + new BigDecimal(price.trim()).multiply(BigDecimal.valueOf(num)).doubleValue());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_left:
			finish();
			break;
		case R.id.submit_jia:
			num++;
			showTotal();
			break;
		case R.id.submit_jian:// 至少一份
			if (num > 1) {
				num--;
				showTotal();
			}
			break;
		case R.id.submit_btn:
			String tel = mTel.getText().toString().trim();
			// validateTel maps false to an error message when the number is rejected, so a
			// non-null value under false stops the submit.
			Map<Boolean, String> result = FoodTools.validateTel(tel);
			if (result.get(false) != null) {
				FoodTools.showToast(context, result.get(false));
				return;
			}
			ArrayList<FoodBasicNamePairValue> params = new ArrayList<FoodBasicNamePairValue>();
			params.add(new FoodBasicNamePairValue("did", id));
			params.add(new FoodBasicNamePairValue("uid", uId));
			params.add(new FoodBasicNamePairValue("num", num + ""));
			params.add(new FoodBasicNamePairValue("tel", tel));
			// The dialog stays up until the handler closes it when the reply arrives.
			FoodTools.showProgressDialog(context, "温馨提示", "订单正在提交中,请耐心等待");
			getDataUI(params, "http://api.grouporder.example/index.php?c=food_tuan&a=submitOrder", 888, handler);
			break;
		}
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			FoodTools.closeProgressDialog();
			if (msg.obj == null) {
				FoodTools.showToast(context, "服务器忙，请稍后再试");
				return;
			}
			try {
				JSONObject object = new JSONObject((String) msg.obj);
				if (!object.getBoolean("return")) {
					FoodTools.showToast(context, object.getString("retinfo"));
					return;
				}
				FoodTools.showToast(context, "提交成功");
				Intent intent = new Intent(context, FoodOrdermoreActivity.class);
				// The order id comes from the top level of the reply, not from its array.
				intent.putExtra("oid", object.getString("oid"));
				startActivity(intent);
				// Finishing after starting the detail screen means Back from there skips this
				// form.
				finish();
			} catch (JSONException e) {
				e.printStackTrace();
				FoodTools.showToast(context, "服务器繁忙，提交订单失败");
			}
		}
	};
}
