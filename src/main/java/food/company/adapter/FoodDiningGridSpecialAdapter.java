/*
 * Binds FoodSpecialItem entries to gallery cells holding a bordered image and the item name. New
 * cells are inflated once and keep their child views in a ViewHolder in the tag; recycled cells
 * reuse them. Images come from getFt_img and load through the shared ImageLoader with the static
 * options (default picture on load, empty URI or failure), unless the value is "暂无", which shows
 * the default picture directly.
 */
package food.company.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.privinex.application.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import food.company.data.FoodSpecialItem;
import food.company.widget.FoodImageViewBorder;

import java.util.ArrayList;

/**
 * GridView
 */
public class FoodDiningGridSpecialAdapter extends BaseAdapter{

	Context context;
	/**
	 * The initial empty list is replaced by the constructor argument, which is kept by reference.
	 */
	ArrayList<FoodSpecialItem> mgalleryList = new ArrayList<FoodSpecialItem>();
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	
	public FoodDiningGridSpecialAdapter(Context context,ArrayList<FoodSpecialItem> mgList) {
		super();
		this.context = context;
		this.mgalleryList = mgList;
	}

	@Override
	public int getCount() {
		return mgalleryList.size();
	}

	@Override
	public Object getItem(int position) {
		return mgalleryList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The item id equals its position.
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
		// Only a new inflation looks up the child views; a recycled cell takes them from the tag
		// set below.
		if (convertView != null) {  
			holder = (ViewHolder) convertView.getTag();  
        } else {  
        	holder = new ViewHolder();  
        	convertView = LayoutInflater.from(this.context).inflate(R.layout.food_item_dining_gallery, null);
        	
        	holder.dining_gallery_text = (TextView) convertView.findViewById(R.id.dining_gallery_text);
        	holder.dining_gallery_image = (FoodImageViewBorder) convertView.findViewById(R.id.dining_gallery_image);
        	
            convertView.setTag(holder);
		}
        
		FoodSpecialItem item = mgalleryList.get(position);
		String pic_url = item.getFt_img();
		// Both branches set the image, so a recycled cell does not keep the previous item's
		// picture; the loader shows the stub picture until the download finishes.
		if (pic_url.equals("暂无")) {
			holder.dining_gallery_image.setImageResource(R.drawable.food_ic_pic_default);
		} else {
			imageLoader.displayImage(pic_url, holder.dining_gallery_image, options);
		}
		// The name is set on every bind so recycled cells always show the current item.
		holder.dining_gallery_text.setText(item.getFt_name());
		return convertView;
	}
	/**
	 * Caches the two child views found after inflation so later binds avoid repeated findViewById.
	 */
	class ViewHolder {
		FoodImageViewBorder dining_gallery_image;
		TextView dining_gallery_text;
	}
}
