package food.company.waimai.fragment;

import android.support.v4.app.Fragment;

import food.company.data.FoodMyTaoCanOrder;

import java.util.ArrayList;

/**
 * 套餐点餐：选好的套餐放在order_list里，购物车和订单确认页直接读写它。
 */
public class FoodOrderMiddleFragment extends Fragment {
	public static ArrayList<FoodMyTaoCanOrder> order_list = new ArrayList<FoodMyTaoCanOrder>();
}
