/*
 * Lists the takeaway shops and opens a shop's menu when one is tapped. bodymethod requests the
 * shop list with no parameters. The handler turns each entry into a FoodWaiMaiItem, appends it to
 * mList and tells the adapter, which was built on that same list in findViewById, to redraw. A tap
 * passes the row's id, name and minimum order price to FoodSingleActivity as the extras it reads.
 */
package food.company.waimai;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.privinex.application.R;

import food.company.activity.FoodBaseActivity;
import food.company.adapter.FoodWaiMaiAdapter;
import food.company.data.FoodWaiMaiItem;
import food.company.util.FoodTools;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 外卖店铺列表，点击进入该店的菜单(FoodSingleActivity)。
 */
public class FoodWaiMaiActivity extends FoodBaseActivity implements View.OnClickListener {
	protected Context context = this;
	protected ListView mListView;
	protected ArrayList<FoodWaiMaiItem> mList = new ArrayList<FoodWaiMaiItem>();
	protected FoodWaiMaiAdapter mAdapter;

	@Override
	protected void setContentView() {
		setContentView(R.layout.food_ac_waimai);
	}

	@Override
	protected void findViewById() {
		((TextView) findViewById(R.id.common_tx)).setText("外卖");
		findViewById(R.id.common_left).setOnClickListener(this);
		mListView = (ListView) findViewById(R.id.waimai_listView);
		// The adapter holds mList itself, so the handler only has to append and call
		// notifyDataSetChanged.
		mAdapter = new FoodWaiMaiAdapter(context, mList);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The clicked position is used directly as an index into mList, the list the
				// adapter was built on.
				FoodWaiMaiItem item = mList.get(position);
				Intent intent = new Intent(context, FoodSingleActivity.class);
				intent.putExtra("cg_id", item.Restaurant_id);
				intent.putExtra("name", item.Restaurant_Name);
				// Start_Price is passed as the server sent it; FoodSingleActivity stores the
				// placeholder 暂无 as an empty price.
				intent.putExtra("start_price", item.Start_Price);
				startActivity(intent);
			}
		});
	}

	@Override
	protected void bodymethod() {
		FoodTools.showProgressDialog(context);
		getDataUI(null, "http://api.shop.example/index.php?c=food_waimai&a=getShop", 888, handler);
	}

	@Override
	public void onClick(View v) {
		// The back button is the only view registered with this listener, so every click here
		// closes the screen.
		finish();
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Closed before any check, so an empty or failed reply also clears the dialog.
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
				JSONArray array = object.getJSONArray("array");
				for (int i = 0; i < array.length(); i++) {
					JSONObject json = array.getJSONObject(i);
					FoodWaiMaiItem item = new FoodWaiMaiItem();
					// The server's cg_id becomes Restaurant_id, which the tap handler sends back
					// out as the cg_id extra.
					item.Restaurant_id = json.getString("cg_id");
					item.Restaurant_Name = json.getString("name");
					item.Pic_Url = json.getString("image");
					item.Start_Price = json.getString("start_price");
					item.Receive_time = json.getString("time");
					item.zhongCan = json.getString("zhongCan");
					item.wanCan = json.getString("wanCan");
					mList.add(item);
				}
				// Rows are appended after the existing ones, then the adapter is told to redraw.
				mAdapter.notifyDataSetChanged();
			} catch (JSONException e) {
				e.printStackTrace();
				FoodTools.showToast(context, "服务器忙，请稍后再试！");
			}
		}
	};
}
