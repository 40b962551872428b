/*
 * Shows a shopping cart of single dishes and set meals, lets the user change each row's count, and
 * gates checkout on a stock limit and a minimum order price. The item lists are not copied: the
 * fields point at the static lists held by FoodOrderMiddleFragment and FoodSingleActivity, so the
 * plus and minus buttons change those same item objects. onCreate reads the intent flags and the
 * saved minimum price, then adds one row per item through getView. Each count change calls
 * getResult, which rewrites the total label and caches cai_total and total_Price. The submit
 * handler checks those cached values before opening the confirmation screen.
 */
package food.company.waimai;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privinex.application.R;

import food.company.data.FoodMyCaiItem;
import food.company.data.FoodMyTaoCanOrder;
import food.company.data.Food_Menu;
import food.company.data.Food_Menu_Detail;
import food.company.util.FoodTools;
import food.company.waimai.fragment.FoodOrderMiddleFragment;

import java.math.BigDecimal;
import java.util.ArrayList;

//购物车
public class FoodShoppingCarActivity extends Activity implements OnClickListener {

	protected Context context = FoodShoppingCarActivity.this;

	protected LinearLayout mParents_Layout;
	protected ImageView mBack;
	protected ImageView mMore;
	protected TextView mTotal_Sum_Label;
	protected Button mBtn_Summit;

	/**
	 * Only getResult sets cai_total and total_Price, so the submit checks in onClick depend on
	 * initView having called getResult first.
	 */
	protected int cai_total = 0;
	protected Double total_Price = Double.valueOf("0");
	protected boolean taocan = false;
	protected boolean single = false;

	/**
	 * A plain reference assignment, so count edits made on this screen change the objects in the
	 * other screens' static lists.
	 */
	protected ArrayList<FoodMyTaoCanOrder> taocan_list = FoodOrderMiddleFragment.order_list;
	protected ArrayList<Food_Menu> single_list = FoodSingleActivity.single_order_list;
	protected int total = 0;
	protected int now = 0;
	SharedPreferences mSettings;

	/**
	 * Stays 0 when no start price is saved, so the minimum-price check does not block an order.
	 */
	protected Double lowestPrice = Double.valueOf("0");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉自带标题
		setContentView(R.layout.food_activity_shopping_car);
		mSettings = PreferenceManager.getDefaultSharedPreferences(context);
		// Must run after mSettings is assigned, because it reads preferences. It must also run
		// before initView, because getResult reads the single and taocan flags it sets.
		getIntentData();
		initView();

		if (single) {
			for (int i = 0; i < single_list.size(); i++) {
				Food_Menu s_item = single_list.get(i);
				ArrayList<Food_Menu_Detail> s_list = s_item.list;
				for (int j = 0; j < s_list.size(); j++) {
					// Only single dishes with a non-zero count get a row. The index passed is the
					// menu position i, not the detail position j.
					if (s_list.get(j).count != 0) {
						mParents_Layout.addView(getView(null, s_list.get(j), i));
					}
				}
			}
		}
		// Set meals get a row whatever their count; every row fills its fields from the item
		// it was given in getView.
		if (taocan) {
			for (int i = 0; i < taocan_list.size(); i++) {
				mParents_Layout
						.addView(getView(taocan_list.get(i), null, i));
			}
		}
	}

	public void getIntentData() {
		taocan = getIntent().getBooleanExtra("taocan", false);
		single = getIntent().getBooleanExtra("single", false);
		total = getIntent().getIntExtra("total", 0);
		now = getIntent().getIntExtra("now", 0);
		String lower = mSettings.getString("start_price", "");
		// 未保存起送价时不限制
		if (!lower.isEmpty()) {
			// A saved value that is not a number makes parseDouble throw NumberFormatException.
			lowestPrice = Double.parseDouble(lower);
		}
	}

	public void initView() {
		mBack = (ImageView) findViewById(R.id.back_scar);
		mParents_Layout = (LinearLayout) findViewById(R.id.parent_scar);
		mMore = (ImageView) findViewById(R.id.more_scar);
		mBtn_Summit = (Button) findViewById(R.id.summit_scar);
		mTotal_Sum_Label = (TextView) findViewById(R.id.total_sum_scar);
		mTotal_Sum_Label.setText(getResult());

		mBack.setOnClickListener(this);
		mMore.setOnClickListener(this);
		mBtn_Summit.setOnClickListener(this);
	}

	// 加号减号监听器
	public class JiaListener implements OnClickListener {
		int index;
		View view;
		FoodMyTaoCanOrder t_item;
		Food_Menu_Detail s_item;

		public JiaListener(View view, int index, FoodMyTaoCanOrder t_item,
				Food_Menu_Detail s_item) {
			this.index = index;
			this.view = view;
			this.t_item = t_item;
			this.s_item = s_item;
		}

		@Override
		public void onClick(View v) {
			TextView num = (TextView) view.findViewById(R.id.num_itemsc);
			// The new count is read back from the row's TextView, not from the item. That text was
			// filled from the item's count in getView.
			int re = Integer.valueOf(num.getText().toString());
			re++;
			num.setText(re + "");

			if (s_item != null) {
				s_item.count = re;
			}
			if (t_item != null) {
				t_item.count = re;
			}
			mTotal_Sum_Label.setText(getResult());
		}

	}

	public class JianListener implements OnClickListener {
		int index;
		View view;
		FoodMyTaoCanOrder t_item;
		Food_Menu_Detail s_item;

		public JianListener(View view, int index, FoodMyTaoCanOrder t_item,
				Food_Menu_Detail s_item) {
			this.index = index;
			this.view = view;
			this.t_item = t_item;
			this.s_item = s_item;
		}

		@Override
		public void onClick(View v) {
			TextView num = (TextView) view.findViewById(R.id.num_itemsc);
			int re = Integer.valueOf(num.getText().toString());
			// Counts stop at zero and the row stays on screen. getResult skips single dishes with
			// a zero count, and a zero-count set meal adds nothing to the sum.
			if (re != 0) {
				re--;
				num.setText(re + "");

				if (s_item != null) {
					s_item.count = re;
				}
				if (t_item != null) {
					t_item.count = re;
				}
				mTotal_Sum_Label.setText(getResult());
			}
		}
	}

	// 获取单个项的布局(套餐和单品整合到一起操作,小心)
	public View getView(FoodMyTaoCanOrder t_item, Food_Menu_Detail s_item,
			int index) {

		// The row is inflated with no parent; it gets its parent when onCreate calls addView.
		View view = getLayoutInflater().inflate(
				R.layout.food_item_shopping_car, null);

		TextView name = (TextView) view.findViewById(R.id.name_itemsc); // 菜名
		TextView price = (TextView) view.findViewById(R.id.price_itemsc); // 菜品的单价
		TextView num = (TextView) view.findViewById(R.id.num_itemsc); // 数量

		Button jia = (Button) view.findViewById(R.id.jia_itemsc); // 加号
		Button jian = (Button) view.findViewById(R.id.jian_itemsc); // 减号
		jia.setOnClickListener(new JiaListener(view, index, t_item, s_item));
		jian.setOnClickListener(new JianListener(view, index, t_item, s_item));
		String w_name = "";
		String w_price = "";
		String w_num = "";
		// 单品
		if (s_item != null) {
			w_name = s_item.name;
			w_price = s_item.price + "￥"; // 单价
			w_num = s_item.count + "";
		}

		// 套餐
		if (t_item != null) {

			// Each meat-dish name gets a trailing comma, and the vegetable names are joined with
			// commas except after the last. For example, meat [A] and vegetables [B, C] give
			// "A,B,C". With no vegetables, the name ends in a comma.
			ArrayList<FoodMyCaiItem> hun_list = t_item.hun_list;
			for (int i = 0; i < hun_list.size(); i++) {
				w_name = w_name + hun_list.get(i).name + ",";
			}
			ArrayList<FoodMyCaiItem> su_list = t_item.su_list;
			// 拼接名称,最后一项不加逗号
			for (int i = 0; i < su_list.size(); i++) {
				if (i == su_list.size() - 1) {
					w_name = w_name + su_list.get(i).name;
				} else {
					w_name = w_name + su_list.get(i).name + ",";
				}
			}

			w_price = t_item.price + "￥"; // 单价
			w_num = t_item.count + "";
		}
		name.setText(w_name);
		price.setText(w_price);
		num.setText(w_num);

		return view;
	}

	// 计算总份数和总价
	public String getResult() {
		BigDecimal Sum = BigDecimal.ZERO;
		int Num = 0; // 总份数
		if (single) {
			for (int i = 0; i < single_list.size(); i++) {
				Food_Menu s_item = single_list.get(i);
				ArrayList<Food_Menu_Detail> s_list = s_item.list;
				for (int j = 0; j < s_list.size(); j++) {
					if (s_list.get(j).count != 0) {
						// A single dish's price is a string, trimmed and parsed by BigDecimal, so
						// a non-numeric price throws here. For example, " 12.5" with count 3 adds
						// 37.5 to the sum.
						Sum = Sum.add(new BigDecimal(s_list.get(j).price.trim())
								.multiply(BigDecimal.valueOf(s_list.get(j).count)));
						Num = Num + s_list.get(j).count;
					}
				}
			}
		}
		if (taocan) {
			for (int i = 0; i < taocan_list.size(); i++) {
				// Set-meal prices go through BigDecimal.valueOf and are multiplied by the count.
				// Every set meal is included, whatever its count.
				Sum = Sum.add(BigDecimal.valueOf(taocan_list.get(i).price)
						.multiply(BigDecimal.valueOf(taocan_list.get(i).count)));
				Num = Num + Integer.valueOf(taocan_list.get(i).count);
			}
		}
		// doubleValue always prints a decimal point, so two dishes of 12.5 each show as "2份
		// ￥25.0元".
		String str = Num + "份 ￥" + Sum.doubleValue() + "元";
		cai_total = Num;
		total_Price = Sum.doubleValue();
		return str;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_scar:
			finish();
			break;
		case R.id.more_scar:
			finish();
			break;
		case R.id.summit_scar:
			// 数量判断
			if (total != 0) {// 有数量限制时，提示剩余数量不足
				// A total of 0 means there is no limit. For example, now 8, a cart of 3 and total
				// 10 gives 11 > 10, so the order is blocked.
				if ((now + cai_total) > total) {
					FoodTools.showToast(context, "该菜品剩余数量不足");
					return;
				}
			}

			// 价格判断
			if (total_Price < lowestPrice) {
				// Compares the cached double total against the saved start price.
				FoodTools.showToast(context, "菜品总价低于起送价");
				return;
			}

			// An empty cart passes both checks when no start price is saved, so this branch
			// catches it. Only the two flags are sent on to the confirmation screen.
			if (cai_total > 0) {
				Intent intent = new Intent();
				intent.setClass(context, FoodOrderComfirmLoginActivity.class);
				intent.putExtra("taocan", taocan);
				intent.putExtra("single", single);
				startActivity(intent);
			} else {
				FoodTools.showToast(context, "请选择菜品");
			}

			break;

		default:
			break;
		}
	}
}
