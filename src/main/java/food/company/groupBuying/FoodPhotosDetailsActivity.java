/*
 * Shows a deal's large picture, title and description. bodymethod sends the deal id from the
 * intent's "id" extra as "did". The handler takes the first element of the reply's array and fills
 * the three views.
 */
package food.company.groupBuying;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.privinex.application.R;

import food.company.activity.FoodBaseActivity;
import food.company.util.FoodTools;
import food.privinex.httpmethod.FoodBasicNamePairValue;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 团购的图文详情：大图、标题和介绍。参数id为团购ID。
 */
public class FoodPhotosDetailsActivity extends FoodBaseActivity implements View.OnClickListener {
	protected Context context = this;

	@Override
	protected void setContentView() {
		setContentView(R.layout.food_ac_photos_details);
	}

	@Override
	protected void findViewById() {
		((TextView) findViewById(R.id.common_tx)).setText("图文详情");
		findViewById(R.id.common_left).setOnClickListener(this);
	}

	@Override
	protected void bodymethod() {
		FoodTools.showProgressDialog(context);
		ArrayList<FoodBasicNamePairValue> params = new ArrayList<FoodBasicNamePairValue>();
		params.add(new FoodBasicNamePairValue("did", getIntent().getStringExtra("id")));
		getDataUI(params, "http://api.grouporder.example/index.php?c=food_tuan&a=getDeal", 888, handler);
	}

	@Override
	public void onClick(View v) {
		// The back button is the only view using this listener, so every click closes the screen.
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
				JSONObject deal = object.getJSONArray("array").getJSONObject(0);
				ImageView image = (ImageView) findViewById(R.id.photos_image);
				// "暂无" in image2 means there is no picture, so the bundled default drawable is
				// shown instead of loading a URL.
				if (deal.getString("image2").equals("暂无")) {
					image.setImageResource(R.drawable.food_ic_pic_default);
				} else {
					// Otherwise the picture is loaded from the image2 URL through the shared image
					// helper.
					FoodTools.SetImageResource(image, deal.getString("image2"));
				}
				((TextView) findViewById(R.id.photos_title)).setText(deal.getString("title"));
				((TextView) findViewById(R.id.photos_content)).setText(deal.getString("content"));
			} catch (JSONException e) {
				e.printStackTrace();
				// A missing key or malformed body leaves the screen partly filled, depending on
				// which key failed.
				FoodTools.showToast(context, "服务器忙，请稍后再试！");
			}
		}
	};
}
