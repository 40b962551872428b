/*
 * Supplies one ImageView per URL in the images array for a Gallery, each filling the gallery and
 * scaled with FIT_CENTER so the whole picture stays visible. Pictures load through the shared
 * ImageLoader with the static options, which show the default picture while loading, for an empty
 * URI and on failure. The entry "暂无" shows that default picture without calling the loader.
 */
package food.company.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.privinex.application.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class FoodDiningTopAdapter extends BaseAdapter{

	protected Context context;
	protected String[] images;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	
	public FoodDiningTopAdapter(Context context, String[] images) {
		super();
		this.context = context;
		this.images = images;
	}

	@Override
	public int getCount() {
		return images.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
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
		// A new ImageView is created on every call; convertView is never reused.
		ImageView imageView = new ImageView(context);
		// MATCH_PARENT and FILL_PARENT have the same value, so the image fills both the width and
		// the height of the Gallery.
		imageView.setLayoutParams(new Gallery.LayoutParams(Gallery.LayoutParams.MATCH_PARENT, Gallery.LayoutParams.FILL_PARENT));
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		
		//网络图片
		String pic_url = images[position];
		// "暂无" marks a missing picture and is never passed to the loader as a URL.
		if (pic_url.equals("暂无")) {
			imageView.setImageResource(R.drawable.food_ic_pic_default);
		} else {
			imageLoader.displayImage(pic_url, imageView, options);
		}
		return imageView;
	}
	class ViewHolder {
		ImageView gallery_top_image;
	}
}
