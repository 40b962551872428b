/*
 * Binds FoodDiningDetailItem shops to gallery cells showing a logo, a "[region]name" label and a
 * score. New cells keep their three child views in a ViewHolder in the tag and recycled cells
 * reuse them. Logos load through the shared ImageLoader with the static options, which show the
 * default picture while loading, for an empty URI and on failure. A logo field holding several
 * comma-separated URLs shows only the first.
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

import food.company.data.FoodDiningDetailItem;

import java.util.ArrayList;

/**
 * GridView
 */
public class FoodMainGuessAdapter extends BaseAdapter{

	protected Context context;
	protected ArrayList<FoodDiningDetailItem> mList = new ArrayList<FoodDiningDetailItem>();
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	
	public FoodMainGuessAdapter(Context context,ArrayList<FoodDiningDetailItem> mList) {
		super();
		this.context = context;
		this.mList = mList;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/* 
	 * 初始化配置
	 */
	static DisplayImageOptions options = new  DisplayImageOptions.Builder()  
	.showStubImage(R.drawable.food_ic_pic_default)  
	.showImageForEmptyUri(R.drawable.food_ic_pic_default)  
	.showImageOnFail(R.drawable.food_ic_pic_default)  
	.cacheInMemory()  
	.cacheOnDisc()  
	.bitmapConfig(Bitmap.Config.RGB_565)  
	.build();  

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Only a newly inflated cell runs findViewById; a recycled one reads its holder from the
		// tag.
		if (convertView != null) {  
			holder = (ViewHolder) convertView.getTag();  
        } else {  
        	holder = new ViewHolder();  
        	convertView = LayoutInflater.from(this.context).inflate(R.layout.food_item_gallery, null);
        	holder.address = (TextView) convertView.findViewById(R.id.shop_address);
            holder.mark  = (TextView) convertView.findViewById(R.id.shop_mark);
            holder.image =(ImageView) convertView.findViewById(R.id.gallery_image);   
            convertView.setTag(holder);
		}
        
		FoodDiningDetailItem item = mList.get(position);
		String pic_url = item.getFsh_logo();
		// For example, "a.jpg,b.jpg" loads only "a.jpg"; a value without a comma is passed whole.
		if (pic_url.contains(",")) {
			String[] urls = pic_url.split(",");
			imageLoader.displayImage(urls[0], holder.image, options);
		} else {
			imageLoader.displayImage(item.getFsh_logo(), holder.image, options);
		}
		// Region and name are both trimmed; for example, region " East " and name "Noodle House"
		// give "[East]Noodle House".
		holder.address.setText("[" + item.getRegion().trim() + "]" + item.getFsh_name().trim());
		// Only a trimmed score of exactly "0" shows "暂无"; any other value gets the 分 suffix, so
		// "4.5" gives "4.5分" and "0.0" gives "0.0分".
		if (item.getFsh_score().trim().equals("0")) {
			holder.mark.setText("暂无");
		} else {
			holder.mark.setText(item.getFsh_score().trim() + "分");
		}
		return convertView;
	}
	
	/**
	 * Caches the cell's label, score and image views so later binds avoid findViewById.
	 */
	class ViewHolder {
		TextView address;
		TextView mark;
		ImageView image;
	}

}
