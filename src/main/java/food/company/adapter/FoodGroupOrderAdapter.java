/*
 * Lists FoodGroup_Order entries in a caller-supplied row layout, finding the image, name, price,
 * quantity and rating bar through the ids in mTo, in that fixed order. The row container
 * R.id.grouporderid opens FoodOrdermoreActivity with the order's oid as the "oid" extra. New rows
 * keep their child views in a Holder in the tag and recycled rows reuse them. A non-numeric score
 * shows as zero stars.
 */
package food.company.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privinex.application.R;

import food.company.entity.FoodGroup_Order;
import food.company.groupBuying.FoodOrdermoreActivity;
import food.company.util.FoodTools;

import java.util.List;

/**
 * 团购列表
 */
public class FoodGroupOrderAdapter extends BaseAdapter{

	private Context mContext;
	private List<FoodGroup_Order> mData;
	/**
	 * Layout resource inflated for each new row.
	 */
	private int mResource;
	/**
	 * View ids read by index: 0 image, 1 name, 2 price, 3 quantity, 4 rating bar; the array needs
	 * at least five entries.
	 */
	private int[] mTo;

	public FoodGroupOrderAdapter(Context context,List<FoodGroup_Order> mOrderList,int rid ,int[] to) {
		this.mContext = context;
		this.mData = mOrderList;
		mResource = rid;
		mTo = to;
	}
	public FoodGroupOrderAdapter(final Context context) {
		this.mContext = context;
	}
	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int position) {

		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(mContext);
			convertView = inflater.inflate(mResource, null);
			holder = new Holder();
			holder.img_mygroup = (ImageView) convertView.findViewById(mTo[0]);
			holder.name_grouporder = (TextView) convertView.findViewById(mTo[1]);
			holder.order_price = (TextView) convertView.findViewById(mTo[2]);
			holder.sl = (TextView) convertView.findViewById(mTo[3]);
			holder.tag_coin_groupBuying = (RatingBar) convertView.findViewById(mTo[4]);
			// This view is looked up by a fixed id rather than from mTo, so any supplied layout
			// must contain R.id.grouporderid.
			holder.grouporderid = (RelativeLayout) convertView.findViewById(R.id.grouporderid);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		String pic_url = mData.get(position).getImage();
		if (pic_url.equals("暂无")) {
			holder.img_mygroup.setImageResource(R.drawable.food_ic_pic_default);
		} else {
			FoodTools.SetImageResource(holder.img_mygroup,pic_url);
		}
		holder.name_grouporder.setText(mData.get(position).getDname());
		holder.order_price.setText("￥"+mData.get(position).getPrice());
		// For example, a num of 2 shows "数量2份".
		holder.sl.setText("数量"+mData.get(position).getNum()+"份");
        String score=mData.get(position).getScore();
        // Any parse failure, including a null or empty score, is caught and leaves 0; for example,
        // "4.5" shows four and a half stars, and "abc" shows none.
        float scoref=0;
        try {
        	scoref=Float.parseFloat(score);
        } catch(Exception ex) {
        }
		holder.tag_coin_groupBuying.setRating(scoref);
		// Makes the bar display-only, so users cannot change the shown score.
		holder.tag_coin_groupBuying.setIsIndicator(true);
		// oid is captured per bind, and each bind replaces the listener, so a recycled row opens
		// the order it currently shows.
		final String oid=mData.get(position).getOid();
		holder.grouporderid.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent=new Intent();
				intent.setClass(arg0.getContext(), FoodOrdermoreActivity.class);
				intent.putExtra("oid", oid);
				arg0.getContext().startActivity(intent);
			}
		});
		return convertView;
	}

	static class Holder{
		TextView name_grouporder;
		TextView order_price;
		TextView sl;
		ImageView img_mygroup;
		RatingBar tag_coin_groupBuying;
		RelativeLayout grouporderid;
		

	}

}
