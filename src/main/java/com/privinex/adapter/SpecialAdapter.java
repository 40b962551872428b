/*
 * Supplies list rows for Special items, each with a title tinted by the item's flag, a subtitle,
 * an optional category badge picked from tag2, and a thumbnail loaded through the shared Universal
 * Image Loader instance. Rows are recycled through a ViewHolder stored as the view's tag, so every
 * field a row can change is set again on each bind.
 */
package com.privinex.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.privinex.application.R;
import com.privinex.data.Special;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class SpecialAdapter extends BaseAdapter {

	private static final String TAG = "SpecialAdapter";
	private Context context;
	private DisplayImageOptions options;
	private List<Special> list;
	protected ImageLoader imageLoader;

	/**
	 * Only swaps the backing list reference; observers are not notified here, so rows change after
	 * notifyDataSetChanged or another refresh.
	 */
	public void setList(List<Special> list) {
		this.list = list;
	}

	public SpecialAdapter(Context context, List<Special> list) {
		this.context = context;
		this.list = list;
		// The options use one default drawable while loading, for an empty URI and on failure,
		// cache in memory and on disk, and decode as RGB_565, two bytes per pixel instead of four
		// for ARGB_8888.
		imageLoader = ImageLoader.getInstance();

		// 展示设置
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.news_image_news_list_item_default_pic) // 在ImageView加载过程中显示图片
				.showImageForEmptyUri(
						R.drawable.news_image_news_list_item_default_pic) // image连接地址为空时
				.showImageOnFail(
						R.drawable.news_image_news_list_item_default_pic) // image加载失败
				.cacheInMemory() // 加载图片时会在内存中加载缓存
				.cacheOnDisc() // 加载图片时会在磁盘中加载缓存
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift whenever the list is replaced or reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		ViewHolder holder = null;
		// A recycled row already carries its ViewHolder as tag, so the findViewById lookups run
		// only when a new row is inflated.
		if (convertView != null) {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		} else {
			view = View.inflate(context, R.layout.item_special, null);
			holder = new ViewHolder();
			holder.pic = (ImageView) view
					.findViewById(R.id.img_special_title_pic);
			holder.name = (TextView) view
					.findViewById(R.id.txt_special_title_name);
			holder.synopsis = (TextView) view
					.findViewById(R.id.text_special_title_synopsis);
			holder.tag2 = (ImageView) view
					.findViewById(R.id.img_special_title_field);
			view.setTag(holder);
		}

		Special special = list.get(position);


		// Flagged items get #44000000, black at alpha 0x44 = 68 of 255 (about 27 percent), so they
		// look dimmed; the rest get opaque black.
		if (!special.isFlag()) {
			holder.name.setTextColor(Color.parseColor("#ff000000"));
		} else {
			holder.name.setTextColor(Color.parseColor("#44000000"));
		}

		holder.name.setText(special.getTitle());
		// Visibility is reset first because a recycled row may still have its badge hidden by an
		// earlier item; tag2 "1" to "4" pick a drawable and anything else, such as "5", hides it
		// again.
		holder.tag2.setVisibility(View.VISIBLE);
		if (special.getTag2().equals("1")) {
			holder.tag2.setImageResource(R.drawable.fangchan);
		} else if (special.getTag2().equals("2")){
			holder.tag2.setImageResource(R.drawable.qiche);
		} else if (special.getTag2().equals("3")){
			holder.tag2.setImageResource(R.drawable.jinrong);
		} else if (special.getTag2().equals("4")){
			holder.tag2.setImageResource(R.drawable.zixun);
		}else{
			holder.tag2.setVisibility(View.GONE);
		}
		holder.synopsis.setText(special.getSubtitle());
		String images_small = special.getImages_small();
		imageLoader.displayImage(images_small, holder.pic, options);
		return view;
	}

	class ViewHolder {
		ImageView pic;
		TextView name;
		TextView synopsis;
		ImageView tag2;
	}

}
