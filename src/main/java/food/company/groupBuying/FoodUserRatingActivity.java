/*
 * Lists the user comments for one shop. The shop id from the intent's "id" extra is sent as "bid".
 * The handler parses the reply's array into FoodCommentItem objects and appends them to mList,
 * which the adapter received in findViewById, then refreshes the list.
 */
package food.company.groupBuying;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.privinex.application.R;

import food.company.activity.FoodBaseActivity;
import food.company.adapter.FoodCommentAdapter;
import food.company.data.FoodCommentItem;
import food.company.util.FoodTools;
import food.privinex.httpmethod.FoodBasicNamePairValue;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商家的用户评价列表。参数id为商家ID。
 */
public class FoodUserRatingActivity extends FoodBaseActivity implements View.OnClickListener {
	protected Context context = this;
	protected ListView mListView;
	/**
	 * Shared with mAdapter. The handler only appends, so the list starts empty and grows with each
	 * successful reply.
	 */
	protected List<FoodCommentItem> mList = new ArrayList<FoodCommentItem>();
	protected FoodCommentAdapter mAdapter;

	@Override
	protected void setContentView() {
		setContentView(R.layout.food_ac_user_rating);
	}

	@Override
	protected void findViewById() {
		((TextView) findViewById(R.id.common_tx)).setText("用户评价");
		findViewById(R.id.common_left).setOnClickListener(this);
		mListView = (ListView) findViewById(R.id.rating_listView);
		mAdapter = new FoodCommentAdapter(context, mList);
		mListView.setAdapter(mAdapter);
	}

	@Override
	protected void bodymethod() {
		FoodTools.showProgressDialog(context);
		ArrayList<FoodBasicNamePairValue> params = new ArrayList<FoodBasicNamePairValue>();
		params.add(new FoodBasicNamePairValue("bid", getIntent().getStringExtra("id")));
		getDataUI(params, "http://api.grouporder.example/index.php?c=food_tuan&a=getComment", 888, handler);
	}

	@Override
	public void onClick(View v) {
		// Only the back button uses this listener, so any click finishes the screen.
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
				// An empty array adds nothing, and the list stays blank without any message.
				mList.addAll(JSON.parseArray(object.getString("array"), FoodCommentItem.class));
				mAdapter.notifyDataSetChanged();
			} catch (JSONException e) {
				e.printStackTrace();
				FoodTools.showToast(context, "服务器忙，请稍后再试！");
			}
		}
	};
}
