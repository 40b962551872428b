package food.company.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.privinex.application.R;

import food.company.data.FoodDiningDetailItem;
import food.company.util.FoodTools;
import food.privinex.httpmethod.FoodBasicNamePairValue;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商家详情：名称、地址、电话（点击拨打）、评分、人均、介绍。参数fsh_id为商家ID。
 */
public class FoodDiningDetailActivity extends FoodBaseActivity implements View.OnClickListener {
	protected Context context = this;
	protected String fsh_id;
	protected FoodDiningDetailItem mItem;

	@Override
	protected void setContentView() {
		setContentView(R.layout.food_ac_dining_detail);
	}

	@Override
	protected void findViewById() {
		((TextView) findViewById(R.id.common_tx)).setText("商家详情");
		findViewById(R.id.common_left).setOnClickListener(this);
		findViewById(R.id.dining_phone).setOnClickListener(this);
		fsh_id = getIntent().getStringExtra("fsh_id");
	}

	@Override
	protected void bodymethod() {
		FoodTools.showProgressDialog(context);
		ArrayList<FoodBasicNamePairValue> params = new ArrayList<FoodBasicNamePairValue>();
		params.add(new FoodBasicNamePairValue("fsh_id", fsh_id));
		getDataUI(params, "http://api.grouporder.example/index.php?c=food_shop&a=getShop", 888, handler);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_left:
			finish();
			break;
		case R.id.dining_phone:// 拨打电话
			if (mItem != null && !"暂无".equals(mItem.getFsh_phone())) {
				FoodTools.phone(context, FoodTools.getTel(mItem.getFsh_phone()));
			}
			break;
		}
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
				List<FoodDiningDetailItem> list = JSON.parseArray(object.getString("array"), FoodDiningDetailItem.class);
				mItem = list.get(0);
				((TextView) findViewById(R.id.dining_name)).setText(mItem.getFsh_name());
				((TextView) findViewById(R.id.dining_address)).setText(mItem.getFsh_address());
				((TextView) findViewById(R.id.dining_phone)).setText(mItem.getFsh_phone());
				((TextView) findViewById(R.id.dining_score)).setText("评分：" + mItem.getFsh_score());
				((TextView) findViewById(R.id.dining_price)).setText("人均：￥" + mItem.getFsh_pirce());
				((TextView) findViewById(R.id.dining_shuoming)).setText(mItem.getFsh_shuoming());
			} catch (JSONException e) {
				e.printStackTrace();
				FoodTools.showToast(context, "服务器忙，请稍后再试！");
			}
		}
	};
}
