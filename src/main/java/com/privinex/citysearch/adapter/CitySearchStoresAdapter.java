/*
 * Binds shop entries to rows that show an image, a title and the shop's address. The list comes
 * from `StoresFragment` by reference, and that fragment refills it in place and then calls
 * `notifyDataSetChanged`. Images go through the shared `ImageLoader`, drawn with rounded corners
 * of radius 20, with the default picture as placeholder.
 */
package com.privinex.citysearch.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.privinex.application.R;
import com.privinex.citysearch.domain.CitySearchItem;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

/*
 * 城市搜索界面--逛店Fragment
 */

public class CitySearchStoresAdapter extends BaseAdapter {

	private Context context; // 上下文
	/**
	 * The constructor replaces this initial list with the one passed in.
	 */
	private List<CitySearchItem> dataList = new ArrayList<CitySearchItem>(); // 数据源
	private ImageLoader imageLoader;
	
	private DisplayImageOptions options;
	
	public CitySearchStoresAdapter(Context context, List<CitySearchItem> dataList) {
		this.context = context;
		// Kept by reference, so the fragment's `clear` and `addAll` show up after it calls
		// `notifyDataSetChanged`.
		this.dataList = dataList;
		
		imageLoader = ImageLoader.getInstance();
	
		options = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.news_image_news_list_item_default_pic)
		.showImageForEmptyUri(R.drawable.news_image_news_list_item_default_pic)
		.showImageOnFail(R.drawable.news_image_news_list_item_default_pic)
		.displayer(new RoundedBitmapDisplayer(20))
		.cacheInMemory().cacheOnDisc().bitmapConfig(Bitmap.Config.RGB_565).build();
	}
	
	public List<CitySearchItem> getDataList() {
		return dataList;
	}

	public void setDataList(List<CitySearchItem> dataList) {
		this.dataList = dataList;
	}

	@Override
	public int getCount() {
		return this.dataList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns no item; rows read from `dataList` by position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		View view;
		// Inflates a row and stores its views in a holder tag only when no recycled view is
		// offered.
		if (convertView == null) {
			holder = new ViewHolder();
			view = View.inflate(context, R.layout.item_citysearch_stores, null);
			holder.img = (ImageView)view.findViewById(R.id.img_item_citysearch_stores);
			holder.title = (TextView)view.findViewById(R.id.txt_item_citysearch_stores_title);
			holder.info = (TextView)view.findViewById(R.id.txt_item_citysearch_stores_info);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ViewHolder)view.getTag();
		}
		
		CitySearchItem storeShop = this.dataList.get(position);
		
		holder.title.setText(storeShop.getTitle());
		holder.info.setText(storeShop.getShopAddress());
		// Every row is passed to the loader, so a recycled row shows the placeholder instead of
		// the old shop's image while the new one loads.
		imageLoader.displayImage(storeShop.getImage(), holder.img, options);
		
		return view;
	}

	class ViewHolder {
		ImageView img;
		TextView title;
		TextView info;
	}
}
