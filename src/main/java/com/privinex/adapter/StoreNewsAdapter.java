/*
 * Supplies list rows for News items, each showing a title, a subtitle, a category badge chosen
 * from tag3 and an optional picture. getView reads the item first, then either reuses a recycled
 * row whose tag is a ViewHolder or inflates listview_item and stores a new ViewHolder as its tag,
 * and finally binds the item's fields into that holder. Pictures are handed to
 * Tools.SetImageResource, and badge and picture visibility are set on every bind so recycled rows
 * do not keep an earlier item's state.
 */
package com.privinex.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.privinex.application.R;
import com.privinex.data.News;
import com.privinex.utils.Tools;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class StoreNewsAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Starts empty, so the one-argument constructor gives a zero-count adapter rather than one
	 * that fails in getCount.
	 */
	private List<News> list = new ArrayList<News>();

	public StoreNewsAdapter(Context context) {
		super();
		this.context = context;
	}

	public StoreNewsAdapter(Context context, List<News> list) {
		super();
		this.context = context;
		this.list = list;
	}

	/**
	 * Replaces the list reference without notifying observers; rows change only after
	 * notifyDataSetChanged or another refresh.
	 */
	public void setList(List<News> list) {
		this.list = list;
	}

	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private static final String TAG = "NewsAdapter";
	static DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showStubImage(R.drawable.news_image_news_list_item_default_pic) // 在ImageView加载过程中显示图片
			.showImageForEmptyUri(
					R.drawable.news_image_news_list_item_default_pic) // image连接地址为空时
			.showImageOnFail(R.drawable.news_image_news_list_item_default_pic) // image加载失败
			.cacheInMemory() // 加载图片时会在内存中加载缓存
			.cacheOnDisc() // 加载图片时会在磁盘中加载缓存
			.bitmapConfig(Bitmap.Config.RGB_565).build();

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
		return position;
	}

	/**
	 * Holder for listview_item rows; date is bound to the badge ImageView with id
	 * txt_news_item_time.
	 */
	class ViewHolder {
		TextView title;// 标题
		ImageView date;// 分类标签
		TextView subtitle;// 副标题
		ImageView pic;// 图片
	}

	class ViewHolderPhotos {
		TextView title;// 标题
		ImageView feilei;// 分类标签
		ImageView img0;// 图片
		ImageView img1;
		ImageView img2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		ViewHolderPhotos holderPhotos = null;
		View view;
		News news = list.get(position);
		if (convertView != null) {
			view = convertView;
			// The tag's runtime class name decides the path: only a tag whose class is exactly
			// ViewHolder lets the recycled row be bound directly, and any other tag leads to
			// inflating the photo layout.
			Object tag = view.getTag();
			String tagClassName = tag.getClass().getName();
			// Logs at error level on every recycled bind, printing the tag's class name beside
			// ViewHolder's.
			Log.e(TAG, String.format(
					"convertView name >>> + %s   ......   Viewholder name >>> %s",
					tagClassName, ViewHolder.class.getName()));
			if (tagClassName.equals(ViewHolder.class.getName())) {
				holder = (ViewHolder) view.getTag();
			} else {
				holderPhotos = new ViewHolderPhotos();
				view = View.inflate(context, R.layout.listview_item_photos,
						null);
				holderPhotos.title = (TextView) view
						.findViewById(R.id.txt_news_item_titlePhotos);
				holderPhotos.feilei = (ImageView) view
						.findViewById(R.id.txt_news_item_timePhotos);
				holderPhotos.img0 = (ImageView) view
						.findViewById(R.id.img_news_item_pic0);
				holderPhotos.img1 = (ImageView) view
						.findViewById(R.id.img_news_item_pic1);
				holderPhotos.img2 = (ImageView) view
						.findViewById(R.id.img_news_item_pic2);
			}
		}
		else {
			// No row to recycle: inflate listview_item and attach a fresh ViewHolder as its tag so
			// later recycles of this view take the reuse branch above.
			Log.v(TAG, "非图片新闻" + "position >> " + position);
			holder = new ViewHolder();
			view = View.inflate(context, R.layout.listview_item, null);
			holder.title = (TextView) view
					.findViewById(R.id.txt_news_item_title);
			holder.subtitle = (TextView) view
					.findViewById(R.id.txt_news_item_subtitle);
			holder.pic = (ImageView) view.findViewById(R.id.img_news_item_pic);
			holder.date = (ImageView) view.findViewById(R.id.txt_news_item_time);
			view.setTag(holder);
		}

		// 显示标题
		holder.title.setText(news.getTitle());
		// 显示分类标签
		holder.date.setVisibility(View.VISIBLE);
		// The badge was made VISIBLE just above, undoing a GONE left by a previous item; tag3 "1"
		// to "5" pick a drawable and any other value, for example "6" or "", hides it.
		if (news.getTag3().equals("1")) {
			holder.date.setImageResource(R.drawable.ic_item_right_kuaixun);
		} else if (news.getTag3().equals("2")) {
			holder.date.setImageResource(R.drawable.ic_item_right_dujia);
		} else if (news.getTag3().equals("3")) {
			holder.date.setImageResource(R.drawable.ic_item_right_huodong);
		} else if (news.getTag3().equals("4")) {
			holder.date.setImageResource(R.drawable.ic_item_right_redian);
		} else if (news.getTag3().equals("5")) {
			holder.date.setImageResource(R.drawable.ic_item_right_none);
		} else {
			holder.date.setVisibility(View.GONE);
		}
		// 显示副标题
		String subtitle = news.getSubtitle();
		holder.subtitle.setText(subtitle);
		String imageUrl = news.getImages();
		// The literal "暂无" marks an item with no picture and collapses the ImageView with GONE;
		// any other value is treated as the image URL after the view is shown again.
		if (imageUrl.equals("暂无")) {
			holder.pic.setVisibility(View.GONE);
		} else {
			holder.pic.setVisibility(View.VISIBLE);
			Tools.SetImageResource(holder.pic, imageUrl);
		}
		return view;
	}
}
