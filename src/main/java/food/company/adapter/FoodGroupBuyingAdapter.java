/*
 * Binds FoodDishDetails group-buying deals to rows showing image, title, distance, description,
 * group price, market price and sold count. New rows are inflated once and keep their seven child
 * views in a ViewHolder in the tag; recycled rows reuse them. An image value of "暂无" shows the
 * default picture, and any other value goes to FoodTools.SetImageResource.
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

import food.company.data.FoodDishDetails;
import food.company.util.FoodTools;

import java.util.List;

/**
 * GridView
 */
public class FoodGroupBuyingAdapter extends BaseAdapter{

	private Context context;
	private List<FoodDishDetails> datas;
	/**
	 * Holds the holder of the row being bound; every getView call reassigns it before use.
	 */
	private FoodGroupBuyingAdapter.ViewHolder holder;
	public FoodGroupBuyingAdapter(Context context, List<FoodDishDetails> datas) {
		super();
		this.context = context;
		this.datas = datas;
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public Object getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	class ViewHolder{
		ImageView img;
		TextView nameTx;
		TextView distanceTx;
		TextView introduceTx;
		TextView priceGroupBuyingTx;
		TextView priceMarketTx;
		TextView saleNmTx;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only a newly inflated row runs findViewById; a recycled row reads its holder back from
		// the tag.
		if(convertView==null)
		{
			holder=new FoodGroupBuyingAdapter.ViewHolder();
			convertView=LayoutInflater.from(context).inflate(R.layout.food_item_groupbuying, null);
			holder.img=(ImageView) convertView.findViewById(R.id.img_groupBuying);
			holder.nameTx=(TextView) convertView.findViewById(R.id.name_groupBuying);
			holder.distanceTx=(TextView) convertView.findViewById(R.id.distance_groupBuying);
			holder.introduceTx=(TextView) convertView.findViewById(R.id.introduce_groupBuying);
			holder.priceGroupBuyingTx=(TextView) convertView.findViewById(R.id.price_groupBuying);
			holder.priceMarketTx=(TextView) convertView.findViewById(R.id.price_market);
			holder.saleNmTx=(TextView) convertView.findViewById(R.id.saleNm);
			convertView.setTag(holder);
		}else
		{
			holder=(FoodGroupBuyingAdapter.ViewHolder) convertView.getTag();
		}
		FoodDishDetails data=datas.get(position);
		// Both branches set the image, so a recycled row never keeps the previous deal's picture.
		if(data.getImage().equals("暂无"))
		{
			holder.img.setImageResource(R.drawable.food_ic_pic_default);
		}else{
			FoodTools.SetImageResource(holder.img,data.getImage());
		}
		holder.nameTx.setText(data.getTitle());
		holder.distanceTx.setText(data.getDistance());
		holder.introduceTx.setText(data.getContent());
		// The group price is shown as given, while the market price gets a ￥ prefix and the sold
		// count an 已售 prefix; for example, a sale number "12" shows as "已售12".
		holder.priceGroupBuyingTx.setText(data.getPrice());
		holder.priceMarketTx.setText("￥"+data.getPrice2());
		holder.saleNmTx.setText("已售"+data.getSaleNm());
		return convertView;
	}

}
