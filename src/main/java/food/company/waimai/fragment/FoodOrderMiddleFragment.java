/*
 * Shows a shop's set meals under the menu and turns a chosen set meal, with its picked meat and
 * vegetable dishes, into an order. The fragment starts as an empty vertical layout. showTaoCan,
 * called with the menu reply, stores the shop's total and now counts and both choice lists, then
 * adds one clickable row per set meal. A click opens a multi-choice dialog over both lists; a pick
 * with exactly the required counts is appended to the static order_list and the cart opens with
 * the taocan flag. order_list is shared with the cart screens and is replaced with an empty list
 * each time a fragment is created.
 */
package food.company.waimai.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import food.company.data.FoodMyCaiItem;
import food.company.data.FoodMyTaoCanItem;
import food.company.data.FoodMyTaoCanOrder;
import food.company.util.FoodTools;
import food.company.waimai.FoodShoppingCarActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 套餐点餐：外卖菜单里列出店铺的套餐，选好荤菜和素菜后放进order_list并进入购物车(taocan，和单品一样带上店铺限量total和已订份数now)。
 * 购物车和订单确认页直接读写order_list。
 */
public class FoodOrderMiddleFragment extends Fragment {
	public static ArrayList<FoodMyTaoCanOrder> order_list = new ArrayList<FoodMyTaoCanOrder>();

	protected LinearLayout mLayout;
	protected ArrayList<FoodMyCaiItem> hun_list = new ArrayList<FoodMyCaiItem>();// 可选荤菜
	protected ArrayList<FoodMyCaiItem> su_list = new ArrayList<FoodMyCaiItem>();// 可选素菜
	protected int total = 0;// 店铺限量份数，0为不限
	protected int now = 0;// 已订份数

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A fresh list for each new fragment, so set meals ordered from an earlier menu do not
		// carry over.
		order_list = new ArrayList<FoodMyTaoCanOrder>();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// mLayout exists only after this runs; showTaoCan writes into it, so it must not be called
		// before the view is created.
		mLayout = new LinearLayout(getActivity());
		mLayout.setOrientation(LinearLayout.VERTICAL);
		return mLayout;
	}

	/** 菜单返回的店铺限量(total)、已订份数(now)、套餐(taocan)和套餐可选的荤菜(hun)、素菜(su)，每个套餐一行 */
	public void showTaoCan(JSONObject object) throws JSONException {
		// The keys total, now, hun, su and taocan are all required; a missing key throws a
		// JSONException out to the caller.
		total = object.getInt("total");
		now = object.getInt("now");
		hun_list = getCai(object.getJSONArray("hun"));
		su_list = getCai(object.getJSONArray("su"));
		JSONArray array = object.getJSONArray("taocan");
		// Cleared so that a second reply replaces the rows instead of adding to them.
		mLayout.removeAllViews();
		for (int i = 0; i < array.length(); i++) {
			JSONObject json = array.getJSONObject(i);
			final FoodMyTaoCanItem item = new FoodMyTaoCanItem();
			item.mid = json.getString("mid");
			item.name = json.getString("name");
			item.hun = json.getInt("hun");
			item.su = json.getInt("su");
			item.price = json.getDouble("price");
			// The heading is added only before the first set meal, so an empty taocan array shows
			// nothing at all.
			if (i == 0) {
				mLayout.addView(getText("套餐"));
			}
			TextView view = getText(item.name + "（" + item.hun + "荤" + item.su + "素） " + item.price + "￥");
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// item is final, so each row's click opens the dialog for its own set meal.
					choose(item);
				}
			});
			mLayout.addView(view);
		}
	}

	protected ArrayList<FoodMyCaiItem> getCai(JSONArray array) throws JSONException {
		ArrayList<FoodMyCaiItem> list = new ArrayList<FoodMyCaiItem>();
		for (int i = 0; i < array.length(); i++) {
			FoodMyCaiItem cai = new FoodMyCaiItem();
			// Each entry needs mid and name.
			cai.mid = array.getJSONObject(i).getString("mid");
			cai.name = array.getJSONObject(i).getString("name");
			list.add(cai);
		}
		return list;
	}

	protected TextView getText(String text) {
		TextView view = new TextView(getActivity());
		view.setText(text);
		view.setTextSize(16);
		view.setPadding(10, 10, 10, 10);
		return view;
	}

	/** 选够套餐的荤菜和素菜后，套餐放进order_list，进入购物车 */
	protected void choose(final FoodMyTaoCanItem item) {
		// The dialog lists the meat dishes first and then the vegetables; size splits the two.
		// With 3 meat and 2 vegetable dishes, index 4 maps to su_list.get(4 - 3), the second
		// vegetable.
		final int size = hun_list.size();
		String[] names = new String[size + su_list.size()];
		for (int i = 0; i < names.length; i++) {
			names[i] = i < size ? hun_list.get(i).name + "（荤）" : su_list.get(i - size).name + "（素）";
		}
		// Starts all false; the dialog uses it as the initial state, the listener keeps it up to
		// date, and the confirm handler reads it.
		final boolean[] checked = new boolean[names.length];
		final String tips = "请选择" + item.hun + "个荤菜和" + item.su + "个素菜";
		new AlertDialog.Builder(getActivity()).setTitle(tips)
				.setMultiChoiceItems(names, checked, new DialogInterface.OnMultiChoiceClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which, boolean isChecked) {
						checked[which] = isChecked;
					}
				}).setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						FoodMyTaoCanOrder order = new FoodMyTaoCanOrder();
						for (int i = 0; i < checked.length; i++) {
							if (checked[i]) {
								if (i < size) {
									order.hun_list.add(hun_list.get(i));
								} else {
									order.su_list.add(su_list.get(i - size));
								}
							}
						}
						// Counts must match exactly. For a set meal of 2 meat and 1 vegetable,
						// picking 2 meat and 2 vegetables shows the tips text and adds nothing.
						if (order.hun_list.size() != item.hun || order.su_list.size() != item.su) {
							FoodTools.showToast(getActivity(), tips);
							return;
						}
						order.name = item.name;
						order.mid = item.mid;
						order.price = item.price;
						// Each confirmed pick is a separate entry with count 1, even when the same
						// set meal is chosen again.
						order.count = 1;
						order_list.add(order);
						Intent intent = new Intent(getActivity(), FoodShoppingCarActivity.class);
						intent.putExtra("taocan", true);
						// Sends the limit and ordered counts taken from the last menu reply, the
						// same values FoodSingleActivity sends for single dishes.
						intent.putExtra("total", total);
						intent.putExtra("now", now);
						startActivity(intent);
					}
				}).setNegativeButton("取消", null).show();
	}
}
