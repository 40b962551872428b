/*
 * Binds ranking-content entries to rows showing a title, the shop address, a like count and a
 * background image with rounded corners of radius 10. `getView` reuses recycled rows through a
 * view holder. It sends the image either to the shared `ImageLoader` or, for "暂无", as a null URI.
 * The list can be swapped with `setmObjects`. `setBangdanTitle` stores the ranking name.
 */
package com.privinex.citysearch.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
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

import java.util.List;

/*
 * 类型榜单内容列表
 */
public class CitySearch_listAdapter extends BaseAdapter {

	Context context; // 上下文
	List<CitySearchItem> mObjects; // 中部的数据源
	private String bangdanTitle; // 榜单名称
	protected ImageLoader imageLoader; // 加载图片
	private DisplayImageOptions options;

	public void setBangdanTitle(String bangdanTitle) {
		this.bangdanTitle = bangdanTitle;
	}

	public void setmObjects(List<CitySearchItem> mObjects) {
		this.mObjects = mObjects;
	}

	public CitySearch_listAdapter(Context context, List<CitySearchItem> mObjects) {
		this.context = context;
		this.mObjects = mObjects;
		imageLoader = ImageLoader.getInstance();

		// Uses the default picture as stub, empty-URI and failure image, caches in memory and on
		// disk, and decodes as RGB_565.
		options = new DisplayImageOptions.Builder()
				.showStubImage(
						R.drawable.news_image_news_list_item_default_pic)
				.showImageForEmptyUri(
						R.drawable.news_image_news_list_item_default_pic)
				.showImageOnFail(
						R.drawable.news_image_news_list_item_default_pic)
				.cacheInMemory().cacheOnDisc()
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new RoundedBitmapDisplayer(10)).build();
	}

	@Override
	public int getCount() {
		return mObjects.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns no item; rows read from `mObjects` by position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		final CitySearchItem item;
		View view;
		ViewHolder holder;

		// A recycled row already carries its holder in the tag, so lookups happen only for newly
		// inflated rows.
		if (convertView != null) {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		} else {
			holder = new ViewHolder();
			view = LayoutInflater.from(context).inflate(
					R.layout.item_citysearch_leaderboard, null);
			holder.R2_r1_txt1 = (TextView) view.findViewById(R.id.R2_r1_txt1);
			holder.R2_r1_txt2 = (TextView) view.findViewById(R.id.R2_r1_txt2);
			holder.R3_r1_txt1 = (TextView) view.findViewById(R.id.R3_r1_txt1);
			holder.R2_image1 = (ImageView) view.findViewById(R.id.R2_image1);
			view.setTag(holder);
		}
		// The position must be below `mObjects.size()`, which `getCount` reports to the list.
		item = mObjects.get(pos);

		holder.R2_r1_txt1.setText(item.getTitle());
		holder.R2_r1_txt2.setText(item.getShopAddress());
		// The like count from the entry is passed to `setText` as returned by `getLikeNum`.
		holder.R3_r1_txt1.setText(item.getLikeNum());
		// "暂无" marks a missing image; the empty-URI placeholder is shown instead of the recycled
		// row's previous picture.
		if (!"暂无".equals(item.getImage())) {
			imageLoader.displayImage(item.getImage(), holder.R2_image1, options);
		} else {
			imageLoader.displayImage(null, holder.R2_image1, options);
		}
		return view;
	}

	class ViewHolder {
		TextView R2_r1_txt1; // 榜单 标题
		TextView R2_r1_txt2; // 榜单 地址
		TextView R3_r1_txt1; // 榜单 赞的个数
		ImageView R2_image1; // 榜单 背景图
	}
}
