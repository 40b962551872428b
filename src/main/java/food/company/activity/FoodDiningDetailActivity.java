/*
 * Shows one restaurant's details, fetched by its fsh_id, and lets the user call it or toggle it as
 * a favourite in the local database. findViewById reads fsh_id and sets the favourite icon from
 * mDB. bodymethod then posts fsh_id to the shop endpoint, with the handler as the callback. The
 * handler parses the reply into mItem and mPics and fills the labels, gallery, dish grid, specials
 * grid and comment list. Until that reply arrives mItem is null, so the phone and favourite clicks
 * that need it do nothing.
 */
package food.company.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.privinex.application.R;

import food.company.DBManager.FoodDBManager;
import food.company.adapter.FoodCommentAdapter;
import food.company.adapter.FoodDiningGridAdapter;
import food.company.adapter.FoodDiningGridSpecialAdapter;
import food.company.adapter.FoodDiningTopAdapter;
import food.company.data.FoodCommentItem;
import food.company.data.FoodDiningDetailItem;
import food.company.data.FoodShopItem;
import food.company.data.FoodSpecialItem;
import food.company.util.FoodTools;
import food.privinex.httpmethod.FoodBasicNamePairValue;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商家详情：商家图片、名称、地址、电话（点击拨打）、评分、人均、介绍、菜品图片、特色菜、网友点评；
 * 右上角收藏商家。参数fsh_id为商家ID。
 */
public class FoodDiningDetailActivity extends FoodBaseActivity implements View.OnClickListener {
	protected Context context = this;
	protected String fsh_id;
	/**
	 * First element of the server's array. It stays null until a successful reply, and onClick
	 * checks for that before using it.
	 */
	protected FoodDiningDetailItem mItem;
	/**
	 * Kept as the raw string so it can be saved unchanged as shop_pic when the shop is favourited.
	 */
	protected String mPics;// 商家图片，逗号分隔
	protected FoodDBManager mDB;
	protected ImageView mImageViewCollect;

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
		mDB = new FoodDBManager(context);
		mImageViewCollect = (ImageView) findViewById(R.id.common_right);
		mImageViewCollect.setOnClickListener(this);
		// The icon reflects the stored favourite state before any network data arrives, because
		// the lookup needs only fsh_id.
		mImageViewCollect.setImageResource(mDB.isShopDataExist(fsh_id) ? R.drawable.food_common_collect_p
				: R.drawable.food_common_collect_n);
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
			// Skips the call while details are not loaded, or when the server sent the placeholder
			// "暂无". getTel then keeps only the first number in the field.
			if (mItem != null && !"暂无".equals(mItem.getFsh_phone())) {
				FoodTools.phone(context, FoodTools.getTel(mItem.getFsh_phone()));
			}
			break;
		case R.id.common_right:// 收藏与取消收藏
			// The database, not the icon, decides the toggle. An existing row is deleted;
			// otherwise a row is built from mItem. The icon changes only when insertshopData does
			// not return -1.
			if (mDB.isShopDataExist(fsh_id)) {
				mDB.delshopData(fsh_id);
				FoodTools.showToast(context, "删除成功");
				mImageViewCollect.setImageResource(R.drawable.food_common_collect_n);
			} else if (mItem != null) {
				FoodShopItem shop = new FoodShopItem();
				shop.setshop_id(mItem.getFsh_id());
				shop.setshop_name(mItem.getFsh_name());
				shop.settotal_mark(mItem.getFsh_score());
				shop.setpersonal_price(mItem.getFsh_pirce());
				shop.setshop_pic(mPics);
				if (mDB.insertshopData(shop) != -1) {
					FoodTools.showToast(context, "收藏成功");
					mImageViewCollect.setImageResource(R.drawable.food_common_collect_p);
				}
			}
			break;
		}
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			FoodTools.closeProgressDialog();
			// A null obj means the request produced no text, so nothing is parsed.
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
				// fastjson maps each element of the array string to FoodDiningDetailItem; only the
				// first one is used.
				List<FoodDiningDetailItem> list = JSON.parseArray(object.getString("array"), FoodDiningDetailItem.class);
				if (list.isEmpty()) {
					FoodTools.showToast(context, "服务器没有返回数据");
					return;
				}
				// Every widget below is filled from this reply. pic and dish_pic are comma
				// strings, so "a.jpg,b.jpg" becomes two gallery or grid entries.
				mItem = list.get(0);
				((TextView) findViewById(R.id.dining_name)).setText(mItem.getFsh_name());
				((TextView) findViewById(R.id.dining_address)).setText(mItem.getFsh_address());
				((TextView) findViewById(R.id.dining_phone)).setText(mItem.getFsh_phone());
				((TextView) findViewById(R.id.dining_score)).setText("评分：" + mItem.getFsh_score());
				((TextView) findViewById(R.id.dining_price)).setText("人均：￥" + mItem.getFsh_pirce());
				((TextView) findViewById(R.id.dining_shuoming)).setText(mItem.getFsh_shuoming());
				// 图片地址逗号分隔，"暂无"显示默认图片
				mPics = object.getString("pic");
				((Gallery) findViewById(R.id.dining_gallery)).setAdapter(new FoodDiningTopAdapter(context, mPics.split(",")));
				((GridView) findViewById(R.id.dining_grid)).setAdapter(new FoodDiningGridAdapter(context,
						object.getString("dish_pic").split(",")));
				((GridView) findViewById(R.id.dining_special)).setAdapter(new FoodDiningGridSpecialAdapter(context,
						new ArrayList<FoodSpecialItem>(JSON.parseArray(object.getString("special"), FoodSpecialItem.class))));
				((ListView) findViewById(R.id.dining_comment)).setAdapter(new FoodCommentAdapter(context,
						JSON.parseArray(object.getString("comment"), FoodCommentItem.class)));
			} catch (JSONException e) {
				e.printStackTrace();
				// A missing key or malformed JSON lands here, and the widgets set before the
				// failing key keep their new values.
				FoodTools.showToast(context, "服务器忙，请稍后再试！");
			}
		}
	};
}
