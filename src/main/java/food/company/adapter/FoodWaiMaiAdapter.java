/*
 * Binds delivery shops (FoodWaiMaiItem) to rows: restaurant name, minimum-order text,
 * delivery-time text, lunch and dinner icons, and a picture loaded by the Universal Image Loader
 * singleton. Rows are recycled through a ViewHolder in the view tag, so each bind sets both text
 * views and both icon visibilities in every branch. The static options object is shared by all
 * instances.
 */
package food.company.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.privinex.application.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import food.company.data.FoodWaiMaiItem;

import java.util.ArrayList;

public class FoodWaiMaiAdapter extends BaseAdapter {
	Context context;
	ArrayList<FoodWaiMaiItem> mObjects;
	
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	static DisplayImageOptions options = new DisplayImageOptions.Builder()
	.showStubImage(R.drawable.food_ic_pic_default)
	.showImageForEmptyUri(R.drawable.food_ic_pic_default)
	.showImageOnFail(R.drawable.food_ic_pic_default).cacheInMemory()
	.cacheOnDisc().bitmapConfig(Bitmap.Config.RGB_565).build();

	
	
	public FoodWaiMaiAdapter(Context context,
			ArrayList<FoodWaiMaiItem> mObjects) {
		this.context = context;
		this.mObjects = mObjects;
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView != null) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.food_item_waimai_shop, null);
			holder.Name = (TextView) convertView.findViewById(R.id.name_witem);
			holder.Start_Price = (TextView) convertView
					.findViewById(R.id.start_price_witem);
			holder.Receive_Time = (TextView) convertView
					.findViewById(R.id.receive_time_witem);
			holder.Restanant_Pic = (ImageView) convertView
					.findViewById(R.id.image_witem);
			holder.food_waimai_lunch= (ImageView) convertView.findViewById(R.id.food_waimai_lunch);
			holder.food_waimai_dinner= (ImageView) convertView.findViewById(R.id.food_waimai_dinner);
			
			convertView.setTag(holder);
		}

		FoodWaiMaiItem item = mObjects.get(position);

		holder.Name.setText(item.Restaurant_Name);
		// An empty or "暂无" minimum is shown as it is, and any other value gets the 元起送 suffix, so
		// "20" becomes "20元起送". Putting the constant first lets a null Start_Price skip this
		// branch without throwing.
		if("".equals(item.Start_Price) || "暂无".equals(item.Start_Price))
		{
			holder.Start_Price.setText(item.Start_Price);
		}
		else
		{
			holder.Start_Price.setText(item.Start_Price + "元起送");
		}
		
		// Receive_time is dereferenced directly, so it must not be null. "暂无" becomes 立即送出, and
		// "30" becomes "30分钟到达".
		if(item.Receive_time.equals("暂无"))
		{
			holder.Receive_Time.setText("立即送出");
		}
		else
		{
			holder.Receive_Time.setText(item.Receive_time + "分钟到达");	
		}
		
		// Only the exact string "1" shows an icon; "0", null or anything else hides it with GONE,
		// so it takes no layout space. Both icons are set every time, so a recycled row cannot
		// keep the previous shop's icons.
		if("1".equals(item.zhongCan))
		{
			holder.food_waimai_lunch.setVisibility(View.VISIBLE);
		}
		else
		{
			holder.food_waimai_lunch.setVisibility(View.GONE);
		}
		
		if("1".equals(item.wanCan))
		{
			holder.food_waimai_dinner.setVisibility(View.VISIBLE);
		}
		else
		{
			holder.food_waimai_dinner.setVisibility(View.GONE);
		}
		
		// A null or empty Pic_Url shows the default drawable set through showImageForEmptyUri.
		imageLoader.displayImage(item.Pic_Url, holder.Restanant_Pic, options);

		return convertView;
	}

	class ViewHolder {
		TextView Name;
		TextView Start_Price;
		TextView Receive_Time;
		ImageView Restanant_Pic,food_waimai_lunch,food_waimai_dinner;
	}
}
