/*
 * Binds ranking entries to rows that show a title, a date with its weekday, a framed background
 * image and a star-level image. Tapping the background image opens
 * `CitySearchCategoryListActivity` with the entry's ids, its second image, the page label and the
 * ranking title. The page label comes from `currentCatagoryIndex`, which the fragment sets right
 * after constructing the adapter.
 */
package com.privinex.citysearch.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.privinex.application.R;
import com.privinex.citysearch.activity.CitySearchCategoryListActivity;
import com.privinex.citysearch.domain.CategoryTopTen;
import com.privinex.utils.MyLog;
import com.privinex.utils.TimeUtils;
import com.privinex.utils.Tools;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import food.company.util.FoodTools;

import java.util.List;

/*
 * 城市搜索首页
 */
public class CitySearchHomeAdapter extends BaseAdapter {
	private List<CategoryTopTen> mObjects; // 中部的数据源
	private Context context; // 上下文
	/**
	 * Swaps the list reference; the fragment instead changes the list it passed to the
	 * constructor.
	 */
	public void setmObjects(List<CategoryTopTen> mObjects) {
		this.mObjects = mObjects;
	}
	public List<CategoryTopTen> getmObjects() {
		return mObjects;
	}

	protected ImageLoader imageLoader; // 加载图片工具
	// 用于显示要设置为圆角
	private DisplayImageOptions options;
	private DisplayImageOptions options2;
	// 分类
	private String[] pageCategory = { "美食", "逛店", "休闲" };
	// 当前类型--美食0  逛店1  休闲2
	private int currentCatagoryIndex; 
	
	public CitySearchHomeAdapter(Context context, List<CategoryTopTen> mObjects) {
		this.context = context;
		this.mObjects = mObjects;

		imageLoader = ImageLoader.getInstance();
		options = new DisplayImageOptions.Builder()
				.showStubImage(
						R.drawable.news_image_news_list_item_default_pic)
				.showImageForEmptyUri(
						R.drawable.news_image_news_list_item_default_pic)
				.showImageOnFail(
						R.drawable.news_image_news_list_item_default_pic)
				.cacheInMemory().cacheOnDisc()
				.bitmapConfig(Bitmap.Config.RGB_565).build();

		options2 = new DisplayImageOptions.Builder()
				.showStubImage(
						R.drawable.news_image_news_list_item_default_pic)
				.showImageForEmptyUri(
						R.drawable.news_image_news_list_item_default_pic)
				.showImageOnFail(
						R.drawable.news_image_news_list_item_default_pic)
				.displayer(new RoundedBitmapDisplayer(20)).cacheInMemory()
				.cacheOnDisc().bitmapConfig(Bitmap.Config.RGB_565).build();
	}
	
	public void setCurrentCatagoryIndex(int currentCatagoryIndex) {
		this.currentCatagoryIndex = currentCatagoryIndex;
	}
	
	@Override
	public int getCount() {
		return mObjects.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns no item; `getView` reads rows straight from `mObjects` by position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		ViewHolder holder;
		// Reuses a recycled row together with the view holder stored in its tag, so `findViewById`
		// runs once per inflated row.
		if (convertView != null) {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		} else {
			holder = new ViewHolder();
			view = LayoutInflater.from(context).inflate(
					R.layout.item_citysearchdetails, null);
			holder.R2_r1_txt1 = (TextView) view.findViewById(R.id.R2_r1_txt1);
			holder.R2_r1_txt2 = (TextView) view.findViewById(R.id.R2_r1_txt2);
			holder.R1_image2 = (ImageView) view.findViewById(R.id.R1_image2);
			holder.R2_image1 = (ImageView) view.findViewById(R.id.R2_image1);
			view.setTag(holder);
		}
		// Final so the click listener below captures this row's entry.
		final CategoryTopTen item = mObjects.get(position);
		holder.R2_r1_txt1.setText(item.getTitle());
		// Date and weekday are joined by a single space into one text.
		String rq = item.getDate() + " " + item.getWeek();
		holder.R2_r1_txt2.setText(rq);
		// "暂无" marks a missing image; the view then shows the default placeholder.
		if ("暂无".equals(item.getImage())) {
			imageLoader.displayImage(null, holder.R2_image1, options);
		} else {
			imageLoader.displayImage(item.getImage(), holder.R2_image1, options, 
					new ImageLoadingListener() {

						@Override
						public void onLoadingStarted(String imageUri, View imageView) {
						}

						@Override
						public void onLoadingFailed(String imageUri, View imageView,
								FailReason failReason) {
						}

						@Override
						public void onLoadingComplete(String imageUri, View imageView,
								Bitmap loadedImage) {
							// Once loading finishes, the framed copy from
							// `Tools.createFramedPhoto` (with 7.0F) replaces the bitmap the loader
							// set.
							Bitmap bm = Tools.createFramedPhoto(loadedImage, 7.0F);
							ImageView iv = (ImageView) imageView;
							iv.setImageBitmap(bm);
						}

						@Override
						public void onLoadingCancelled(String imageUri, View imageView) {
						}
					});
		}
		// 星级
		if (!"暂无".equals(item.getImageTag())) {
			FoodTools.SetImageResource(holder.R1_image2, item.getImageTag());
		} else {
			// Stops any pending load and clears the star view, so a recycled row does not keep the
			// previous entry's star.
			imageLoader.cancelDisplayTask(holder.R1_image2);
			holder.R1_image2.setImageDrawable(null);
		}
		// Set again on every bind so the listener always points at the entry currently shown in
		// this row.
		holder.R2_image1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Logs the system time before and after `startActivity`.
				MyLog.e("点击之前", TimeUtils.getSystemTime());
				Intent intent = new Intent();
				intent.setClass(context, CitySearchCategoryListActivity.class);
				intent.putExtra("rid", item.getRid());
				intent.putExtra("image2", item.getImage2());
				intent.putExtra("activityTitle", pageCategory[currentCatagoryIndex]);
				intent.putExtra("bangdanTitle", item.getTitle());
				
				context.startActivity(intent);
				MyLog.e("点击之后", TimeUtils.getSystemTime());
			}
		});
		return view;
	}

	class ViewHolder {
		TextView R2_r1_txt1; // 美食 标题
		TextView R2_r1_txt2; // 美食 时间 星期
		ImageView R1_image2; // 美食 星级
		ImageView R2_image1; // 美食 背景图
	}
}
