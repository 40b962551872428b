/*
 * Turns an array of image URLs into grid cells, each a centered vertical LinearLayout wrapping one
 * ImageView 100 pixels high. URLs are loaded through the shared Universal Image Loader singleton
 * using the static options, which show the default picture while loading, for an empty URI and on
 * failure. The entry "暂无" skips the loader and shows that default picture directly.
 */
package food.company.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.privinex.application.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class FoodDiningGridAdapter extends BaseAdapter{

	protected Context context;
	protected String[] images;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	
	public FoodDiningGridAdapter(Context context, String[] images) {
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
		// A new container and image view are built on every call; convertView is never reused.
		LinearLayout linearLayout= new LinearLayout(context);
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		linearLayout.setGravity(Gravity.CENTER);
		linearLayout.setPadding(0, 0, 0, 0);
		
		ImageView imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		// Height 100 is in pixels and the width fills the cell; FIT_XY stretches the picture to
		// that box without keeping its aspect ratio.
		imageView.setLayoutParams(new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, 100));
		
		//网络图片
		String pic_url = images[position];
		// The string "暂无" is treated as no picture and never passed to the loader as a URL.
		if (pic_url.equals("暂无")) {
			imageView.setImageResource(R.drawable.food_ic_pic_default);
		} else {
			imageLoader.displayImage(pic_url, imageView, options);
		}
		
		linearLayout.addView(imageView);
		return linearLayout;
	}

}
