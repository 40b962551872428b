/*
 * Fills shop rows from a list of FoodShopItem: name, palate title, a time span built from the
 * start and end times, and a picture fetched by the shared Universal Image Loader singleton. One
 * static DisplayImageOptions serves every instance. getView reuses recycled rows through the
 * tag-stored ViewHolder, so each bind overwrites the fields it sets.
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

import java.util.List;

public class FoodPalateAdapter extends BaseAdapter {

	protected ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * The loading, empty-URI and failure states all show the same default drawable. Images are
	 * cached in memory and on disk and decoded as RGB_565, which takes two bytes per pixel instead
	 * of four.
	 */
	static DisplayImageOptions options = new DisplayImageOptions.Builder()
	.showStubImage(R.drawable.food_ic_pic_default)
	.showImageForEmptyUri(R.drawable.food_ic_pic_default)
	.showImageOnFail(R.drawable.food_ic_pic_default).cacheInMemory()
	.cacheOnDisc().bitmapConfig(Bitmap.Config.RGB_565).build();

	Context context;
	List<FoodShopItem> mObjects;

	public FoodPalateAdapter(Context context, List<FoodShopItem> mObjects) {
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
					R.layout.food_item_palate, null);

			holder.shop_pic = (ImageView) convertView
					.findViewById(R.id.shop_image);
			holder.shop_name = (TextView) convertView
					.findViewById(R.id.shop_name);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.store_num = (TextView) convertView.findViewById(R.id.store);
			holder.cbd = (TextView) convertView.findViewById(R.id.cbd);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The caller's list is read live, so position must stay below the size that getCount last
		// reported; the list must not shrink without notifying the adapter.
		FoodShopItem item = mObjects.get(position);

		holder.shop_name.setText(item.getshop_name());
		holder.title.setText(item.getpalate_title());
		// The two times are joined by 至, so "10:00" and "22:00" show as "10:00至22:00".
		holder.cbd.setText(item.getstart_time() + "至" + item.getend_time());
		
		// The stub drawable appears while the picture loads, and the bitmap replaces it once it
		// arrives from the cache or the network.
		imageLoader.displayImage(item.getshop_pic(), holder.shop_pic, options);

		return convertView;
	}

	class ViewHolder {
		TextView shop_name;
		TextView title;
		TextView store_num;
		TextView cbd;
		ImageView shop_pic;
	}

}
