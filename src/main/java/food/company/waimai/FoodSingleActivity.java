/*
 * Shows one shop's menu grouped by category, lets the user raise or lower each dish's count, and
 * opens the cart. findViewById reads the shop id, name and minimum order price from the launching
 * intent and saves the shop id, price and the device's ANDROID_ID in mSettings. bodymethod empties
 * the static single_order_list and requests the menu for cg_id. The reply handler fills that list,
 * draws it through showMenu and passes the same JSON to the set-meal fragment. Count changes go
 * straight into the dish objects of that shared list, which the cart screen also reads, so the
 * menu is redrawn from it in onRestart.
 */
package food.company.waimai;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privinex.application.R;

import food.company.activity.FoodBaseActivity;
import food.company.data.Food_Menu;
import food.company.data.Food_Menu_Detail;
import food.company.util.FoodTools;
import food.company.waimai.fragment.FoodOrderMiddleFragment;
import food.privinex.httpmethod.FoodBasicNamePairValue;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 单店点餐：一家外卖店的菜单，按大类列出菜品，加减份数后进入购物车。
 * 店铺的套餐在菜单下面(FoodOrderMiddleFragment)。参数cg_id店铺ID、name店名、start_price起送价。选好的菜在single_order_list里，购物车和订单确认页直接读写它。
 */
public class FoodSingleActivity extends FoodBaseActivity implements View.OnClickListener {
	/**
	 * Static, so it outlives this activity and is shared with the cart screens; bodymethod
	 * replaces it with an empty list, so a new menu request never inherits the previous shop's
	 * dishes or counts.
	 */
	public static ArrayList<Food_Menu> single_order_list = new ArrayList<Food_Menu>();

	protected Context context = this;
	protected LinearLayout mMenuLayout;
	protected TextView mTotal;
	protected String cg_id;
	protected int total = 0;// 店铺限量份数，0为不限
	protected int now = 0;// 已订份数
	/**
	 * Added in findViewById; its showTaoCan is later called with the same menu reply that fills
	 * single_order_list.
	 */
	protected FoodOrderMiddleFragment mTaoCan;// 套餐

	@Override
	protected void setContentView() {
		setContentView(R.layout.food_ac_single);
	}

	@Override
	protected void findViewById() {
		// cg_id has to be set here because bodymethod sends it as the bid parameter.
		cg_id = getIntent().getStringExtra("cg_id");
		((TextView) findViewById(R.id.common_tx)).setText(getIntent().getStringExtra("name"));
		findViewById(R.id.common_left).setOnClickListener(this);
		findViewById(R.id.single_summit).setOnClickListener(this);
		mMenuLayout = (LinearLayout) findViewById(R.id.single_menu_layout);
		mTotal = (TextView) findViewById(R.id.single_total);
		mTaoCan = new FoodOrderMiddleFragment();
		// commit() runs the transaction later, not at once; showTaoCan writes into the fragment's
		// view, so it relies on the transaction having run by the time the menu reply arrives.
		getSupportFragmentManager().beginTransaction().add(R.id.single_taocan_layout, mTaoCan).commit();
		// 下单时用到的店铺、起送价和本机标识
		String machine = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		String start_price = getIntent().getStringExtra("start_price");
		// A missing extra and the placeholder 暂无 are both stored as an empty start_price, and a
		// null ANDROID_ID as an empty machine id, so these keys never hold null.
		mSettings.edit().putString("waimai_shop_id", cg_id)
				.putString("start_price", start_price == null || start_price.equals("暂无") ? "" : start_price)
				.putString("waimai_machine", machine == null ? "" : machine).commit();
	}

	@Override
	protected void bodymethod() {
		// Reset before every request; the handler only appends, so without this a reload would
		// list every category twice.
		single_order_list = new ArrayList<Food_Menu>();
		FoodTools.showProgressDialog(context);
		ArrayList<FoodBasicNamePairValue> params = new ArrayList<FoodBasicNamePairValue>();
		params.add(new FoodBasicNamePairValue("bid", cg_id));
		// The reply reaches handler with the response body as msg.obj.
		getDataUI(params, "http://api.shop.example/index.php?c=food_waimai&a=getMenu", 888, handler);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_left:
			finish();
			break;
		case R.id.single_summit:// 进入购物车
			Intent intent = new Intent(context, FoodShoppingCarActivity.class);
			intent.putExtra("single", true);
			// total and now come from the menu reply; if the button is pressed before the reply
			// arrives, both are still 0.
			intent.putExtra("total", total);
			intent.putExtra("now", now);
			startActivity(intent);
			break;
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// 购物车里可能改了份数
		showMenu();
	}

	/** 按大类显示菜单，每道菜一行，带加减按钮 */
	protected void showMenu() {
		// Cleared first so a rebuild after onRestart replaces the rows instead of adding a second
		// copy.
		mMenuLayout.removeAllViews();
		for (Food_Menu menu : single_order_list) {
			TextView sort = new TextView(context);
			sort.setText(menu.main_name);
			sort.setTextSize(16);
			sort.setPadding(10, 10, 10, 10);
			mMenuLayout.addView(sort);
			for (final Food_Menu_Detail dish : menu.list) {
				// Each row's buttons capture their own dish object, so a click changes the count
				// inside single_order_list itself, and showTotal then recomputes the footer from
				// the whole list.
				View view = getLayoutInflater().inflate(R.layout.food_item_shopping_car, null);
				((TextView) view.findViewById(R.id.name_itemsc)).setText(dish.name);
				((TextView) view.findViewById(R.id.price_itemsc)).setText(dish.price + "￥");
				final TextView num = (TextView) view.findViewById(R.id.num_itemsc);
				num.setText(dish.count + "");
				((Button) view.findViewById(R.id.jia_itemsc)).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dish.count++;
						num.setText(dish.count + "");
						showTotal();
					}
				});
				((Button) view.findViewById(R.id.jian_itemsc)).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The minus button does nothing at zero, so this screen never makes a
						// count negative.
						if (dish.count > 0) {
							dish.count--;
							num.setText(dish.count + "");
							showTotal();
						}
					}
				});
				mMenuLayout.addView(view);
			}
		}
		showTotal();
	}

	/** 已选份数和总价 */
	protected void showTotal() {
		int count = 0;
		BigDecimal sum = BigDecimal.ZERO;
		for (Food_Menu menu : single_order_list) {
			for (Food_Menu_Detail dish : menu.list) {
				count += dish.count;
				// BigDecimal avoids float rounding: dishes at "12.5" x 2 and "8" x 1 give count 3
				// and sum 25.0 + 8 = 33.0.
				sum = sum.add(new BigDecimal(dish.price.trim()).multiply(BigDecimal.valueOf(dish.count)));
			}
		}
		// doubleValue gives the plain decimal form, so the example reads "3份 ￥33.0元".
		mTotal.setText(count + "份 ￥" + sum.doubleValue() + "元");
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Closed first, so the dialog goes away on every path, including the null and error
			// ones.
			FoodTools.closeProgressDialog();
			if (msg.obj == null) {
				FoodTools.showToast(context, "服务器没有返回数据");
				return;
			}
			try {
				// The body must be a JSON object with a boolean return; when it is false, the
				// server's retinfo text is shown and nothing is parsed.
				JSONObject object = new JSONObject((String) msg.obj);
				if (!object.getBoolean("return")) {
					FoodTools.showToast(context, object.getString("retinfo"));
					return;
				}
				total = object.getInt("total");
				now = object.getInt("now");
				JSONArray array = object.getJSONArray("array");
				// Each element is one category with main_sort, main_name and a list of dishes that
				// have mid, name, price and limit_num; a missing key throws and goes to the catch
				// below.
				for (int i = 0; i < array.length(); i++) {
					JSONObject json = array.getJSONObject(i);
					Food_Menu menu = new Food_Menu();
					menu.main_sort = json.getString("main_sort");
					menu.main_name = json.getString("main_name");
					JSONArray dishes = json.getJSONArray("list");
					for (int j = 0; j < dishes.length(); j++) {
						JSONObject d = dishes.getJSONObject(j);
						Food_Menu_Detail dish = new Food_Menu_Detail();
						dish.mid = d.getString("mid");
						dish.name = d.getString("name");
						dish.price = d.getString("price");
						dish.limit_num = d.getString("limit_num");
						menu.list.add(dish);
					}
					single_order_list.add(menu);
				}
				showMenu();
				// The same object goes to the fragment; a JSONException thrown there is caught
				// here too, after the menu has already been drawn.
				mTaoCan.showTaoCan(object);
			} catch (JSONException e) {
				e.printStackTrace();
				FoodTools.showToast(context, "服务器忙，请稍后再试！");
			}
		}
	};
}
