/*
 * Builds search-result rows for shops: name, total mark, per-person price, atmosphere plus best
 * dish, a mark icon, and the first picture of a possibly comma-separated URL list. Recycled rows
 * are reused through the tag-stored ViewHolder, so every visibility and image set here is set
 * again on each bind to keep the previous shop's state from showing. Images come from the
 * Universal Image Loader singleton, with one static options object shared by all instances.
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

import food.company.data.FoodShopItem;

import java.util.ArrayList;
import java.util.List;

public class FoodSearchAdapter extends BaseAdapter {

	protected ImageLoader imageLoader = ImageLoader.getInstance();
	static DisplayImageOptions options = new DisplayImageOptions.Builder()
	.showStubImage(R.drawable.food_ic_pic_default)
	.showImageForEmptyUri(R.drawable.food_ic_pic_default)
	.showImageOnFail(R.drawable.food_ic_pic_default).cacheInMemory()
	.cacheOnDisc().bitmapConfig(Bitmap.Config.RGB_565).build();

	ArrayList<ImageView> images = new ArrayList<ImageView>();
	Context context;
	List<FoodShopItem> mObjects;

	public FoodSearchAdapter(Context context, List<FoodShopItem> mObjects) {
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

		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.food_item_shop_search, null);

			holder.shop_pic = (ImageView) convertView
					.findViewById(R.id.shop_image_search);
			holder.shop_name = (TextView) convertView
					.findViewById(R.id.shop_name_search);
			holder.shop_mark = (TextView) convertView
					.findViewById(R.id.shop_mark_search);
			holder.shop_price = (TextView) convertView
					.findViewById(R.id.shop_price_search);
			holder.shop_dish = (TextView) convertView
					.findViewById(R.id.shop_dish_search);
			holder.image01 = (ImageView) convertView
					.findViewById(R.id.mark_01);
			holder.search_mark= (TextView) convertView
					.findViewById(R.id.search_mark);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		FoodShopItem item = mObjects.get(position);

		holder.shop_name.setText(item.getshop_name());
		holder.shop_mark.setText(item.gettotal_mark());
		// trim() lets " 暂无 " match the placeholder, which is then shown bare. Any other value is
		// wrapped, so "58" becomes "￥58元". The getter must not return null here.
		if(item.getpersonal_price().trim().equals("暂无"))
		{
			holder.shop_price.setText(item.getpersonal_price());
		}else
		{
			holder.shop_price.setText("￥" + item.getpersonal_price() + "元");
		}
		
		holder.shop_dish.setText(item.getatmosphere() + " " + item.getbest_dish());
		
		String total_mark = item.gettotal_mark();
		// total_mark must hold a plain integer; Integer.valueOf throws NumberFormatException on
		// text such as "4.5" or "暂无".
		int tempmark = Integer.valueOf(total_mark);
		
		// A mark of 0 swaps the icon for the search_mark text, and any other value shows the icon
		// and hides the text. Both views are set each time because the row may be recycled.
		if(tempmark==0)
		{
			holder.image01.setVisibility(View.GONE);
			holder.search_mark.setVisibility(View.VISIBLE);
		}else
		{
			holder.image01.setVisibility(View.VISIBLE);
			holder.search_mark.setVisibility(View.GONE);
		}
		
		// Marks 1 to 5 pick food_ic_mark1 to food_ic_mark5. A value outside that range, such as 7,
		// leaves image01 visible with whatever drawable it already had.
		if(tempmark==1)
		{
			holder.image01.setImageResource(R.drawable.food_ic_mark1);
		}else if(tempmark==2)
		{
			holder.image01.setImageResource(R.drawable.food_ic_mark2);
		}else if(tempmark==3)
		{
			holder.image01.setImageResource(R.drawable.food_ic_mark3);
		}else if(tempmark==4)
		{
			holder.image01.setImageResource(R.drawable.food_ic_mark4);
		}else if(tempmark==5)
		{
			holder.image01.setImageResource(R.drawable.food_ic_mark5);
		}
		
		String pic_url = item.getshop_pic();
		// For "a.jpg,b.jpg" only "a.jpg" is loaded; a URL without a comma is passed through whole.
		if(pic_url.contains(","))
		{
			String[] urls = pic_url.split(",");   	
			imageLoader.displayImage(urls[0], holder.shop_pic, options);
		}
		else
		{
			imageLoader.displayImage(item.getshop_pic(), holder.shop_pic, options);
		}
		return convertView;
	}

	
	class ViewHolder {
		TextView shop_name;
		TextView shop_mark;
		TextView shop_price;
		TextView shop_dish;
		ImageView shop_pic;
		ImageView image01;
		ImageView image02;
		ImageView image03;
		ImageView image04;
		ImageView image05;
		TextView search_mark;
	}

}
