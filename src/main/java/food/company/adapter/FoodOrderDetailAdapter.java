/*
 * Binds each dish of an order to one row of three text views: name, count with the 份 suffix, and
 * price. The caller's list is kept by reference, so changes the caller makes to it show up the
 * next time the list view redraws. getView reuses recycled rows through the ViewHolder stored in
 * the view tag.
 */
package food.company.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.privinex.application.R;

import food.company.data.FoodWDishItem;

import java.util.ArrayList;

public class FoodOrderDetailAdapter extends BaseAdapter{

	protected Context context;
	protected ArrayList<FoodWDishItem> mOrderDishList = new ArrayList<FoodWDishItem>();
	
	
	
	public FoodOrderDetailAdapter(Context context,ArrayList<FoodWDishItem> mOrderDishList) {
		super();
		this.context = context;
		this.mOrderDishList = mOrderDishList;
	}

	@Override
	public int getCount() {
		
		return mOrderDishList.size();
	}

	@Override
	public Object getItem(int position) {
		
		return mOrderDishList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id names the same dish only while the list keeps
		// its order.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;

		// A recycled row already carries its holder in its tag, so inflation and the three
		// findViewById lookups run only for new rows.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.food_item_detail_dish_liner,null);
			holder.detail_food_name = (TextView) convertView.findViewById(R.id.detail_food_name);
			holder.detail_food_count = (TextView) convertView.findViewById(R.id.detail_food_count);
			holder.detail_food_price = (TextView) convertView.findViewById(R.id.detail_food_price);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		holder.detail_food_name.setText(mOrderDishList.get(position).w_dish_name);
		// The count is followed by 份, so a w_dish_num of 2 shows as "2份".
		holder.detail_food_count.setText(mOrderDishList.get(position).w_dish_num + "份");
		// "0.0" and "暂无" both render as a single space, so the row shows no price. Any other
		// value, such as "12.5", becomes "￥12.5".
		if("0.0".equals(mOrderDishList.get(position).w_dish_price) || "暂无".equals(mOrderDishList.get(position).w_dish_price))
		{
			holder.detail_food_price.setText(" ");
		}
		else
		{
			holder.detail_food_price.setText("￥" + mOrderDishList.get(position).w_dish_price);
		}
		return convertView;
	}

	
	class ViewHolder {
		TextView detail_food_name;
		TextView detail_food_count;
		TextView detail_food_price;
	}
}
