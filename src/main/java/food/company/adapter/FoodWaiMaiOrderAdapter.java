/*
 * Binds a list of FoodWaiMaiOrderItem entries to Android list rows, one row per entry. getCount
 * reports the list size. getView fills either a recycled row or a newly inflated one from the
 * entry at that position, and keeps the row's child views in a ViewHolder stored as the view's
 * tag.
 */
package food.company.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.privinex.application.R;

import food.company.data.FoodWaiMaiOrderItem;
import food.company.util.FoodTools;

import java.util.List;

public class FoodWaiMaiOrderAdapter extends BaseAdapter {
	Context context;
	/**
	 * Held by reference, so getCount and getView read the caller's list as it stands when each is
	 * called.
	 */
	List<FoodWaiMaiOrderItem> mObjects;

	public FoodWaiMaiOrderAdapter(Context mContext,
			List<FoodWaiMaiOrderItem> mOrderItems) {
		this.context = mContext;
		this.mObjects = mOrderItems;
	}

	@Override
	public int getCount() {
		return mObjects.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	class ViewHolder {
		ImageView shop_pic;
		TextView name, price, num, statu;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v;
		final ViewHolder holder;
		// A recycled row already carries its ViewHolder as a tag, so the findViewById lookups run
		// only when a row is first inflated.
		if (convertView != null) {
			v = convertView;
			holder = (ViewHolder) v.getTag();
		} else {
			holder = new ViewHolder();
			v = LayoutInflater.from(context).inflate(
					R.layout.food_item_waimai_order_list_item, null);
			holder.shop_pic = (ImageView) v.findViewById(R.id.image_orderitem);
			holder.name = (TextView) v.findViewById(R.id.name_orderitem);
			holder.price = (TextView) v.findViewById(R.id.price_orderitem);
			holder.num = (TextView) v.findViewById(R.id.num_orderitem);
			holder.statu = (TextView) v.findViewById(R.id.statu_orderitem);
			v.setTag(holder);
		}
		FoodWaiMaiOrderItem item = mObjects.get(position);
		holder.name.setText(item.bname);
		// The "暂无" placeholder blanks the field; any other price gets a "￥" suffix, e.g. "12"
		// shows as "12￥".
		if (item.price.equals("暂无"))
			holder.price.setText("");
		else
			holder.price.setText(item.price+"￥");
		if (item.quantity.equals("暂无"))
			holder.num.setText("");
		else
			holder.num.setText(item.quantity+"份");
		
		FoodTools.SetImageResource(holder.shop_pic, item.bimage);
		String statu = item.stauts;
		// Status codes "1" to "4" each map to a fixed label. price, quantity and stauts must be
		// non-null, since equals is called on each.
		if (statu.equals("1"))
			holder.statu.setText("待确认");
		else if (statu.equals("2"))
			holder.statu.setText("订单被拒绝");
		else if (statu.equals("3"))
			holder.statu.setText("配送中");
		else if (statu.equals("4"))
			holder.statu.setText("已送达");
		return v;
	}

}
