/*
 * Binds recommendation entries (FoodAppItem) to rows with a name, a content line and a picture
 * loaded asynchronously by the Universal Image Loader singleton. Rows are recycled through a
 * ViewHolder kept in the view tag. One static options object is shared by every instance, so
 * changing it changes image handling for all of them.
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

import food.company.data.FoodAppItem;

import java.util.List;

public class FoodRecommendAdapter extends BaseAdapter{

	protected ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * A missing URL, a failed load and the loading state all fall back to food_ic_pic_default.
	 * RGB_565 uses half the bitmap memory of ARGB_8888.
	 */
	static DisplayImageOptions options = new DisplayImageOptions.Builder()
	.showStubImage(R.drawable.food_ic_pic_default)
	.showImageForEmptyUri(R.drawable.food_ic_pic_default)
	.showImageOnFail(R.drawable.food_ic_pic_default)
	.cacheInMemory()
	.cacheOnDisc()
	.bitmapConfig(Bitmap.Config.RGB_565).build();
	
	
	protected Context context;
	protected List<FoodAppItem> mObjects;
	
	public FoodRecommendAdapter(Context context, List<FoodAppItem> mObjects) {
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
		// Only a fresh row is inflated and has its three views looked up; later binds read them
		// back from the tag.
		if(convertView==null){
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.food_item_recommend_list, null);
			
			holder.rem_name = (TextView)convertView.findViewById(R.id.rem_name);
			holder.rem_content = (TextView)convertView.findViewById(R.id.rem_content);
			holder.rem_imageView = (ImageView)convertView.findViewById(R.id.rem_imageView);
			
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		// position indexes the caller's list directly, so that list must still hold at least
		// getCount items.
		FoodAppItem item = mObjects.get(position);
		
		holder.rem_name.setText(item.app_name);
		holder.rem_content.setText(item.app_content);
		// The stub shows first, then the fetched bitmap replaces it once it arrives from the cache
		// or the network.
		imageLoader.displayImage(item.app_pic, holder.rem_imageView,options);
		return convertView;
	}
	
	
	class ViewHolder{
		TextView rem_name;
		TextView rem_content;
		ImageView rem_imageView;
	}

}
