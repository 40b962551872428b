package food.company.groupBuying;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.privinex.application.R;

import food.company.activity.FoodBaseActivity;
import food.company.util.FoodTools;
import food.privinex.httpmethod.FoodBasicNamePairValue;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 团购订单详情：名称、数量、总价、团购码和使用状态。参数oid为订单ID。
 */
public class FoodOrdermoreActivity extends FoodBaseActivity implements View.OnClickListener {
	protected Context context = this;

	@Override
	protected void setContentView() {
		setContentView(R.layout.food_ac_ordermore);
	}

	@Override
	protected void findViewById() {
		((TextView) findViewById(R.id.common_tx)).setText("订单详情");
		findViewById(R.id.common_left).setOnClickListener(this);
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
				JSONObject order = object.getJSONArray("array").getJSONObject(0);
				((TextView) findViewById(R.id.ordermore_name)).setText(order.getString("dname"));
				((TextView) findViewById(R.id.ordermore_num)).setText("数量" + order.getString("num") + "份");
				((TextView) findViewById(R.id.ordermore_total)).setText("总价：￥" + order.getString("total"));
				((TextView) findViewById(R.id.ordermore_captcha)).setText(order.getString("captcha"));
				((TextView) findViewById(R.id.ordermore_status)).setText(order.getString("status"));
			} catch (JSONException e) {
				e.printStackTrace();
				FoodTools.showToast(context, "服务器忙，请稍后再试！");
			}
		}
	};
}
