/*
 * Supplies list rows for Talk items, each with a title dimmed when the item's flag is set, a
 * subtitle that can be hidden, and a picture loaded by the shared Universal Image Loader instance.
 * Recycled rows carry a ViewHolder tag, and a loading listener shows or hides the picture once the
 * loader reports success or failure.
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
import com.privinex.data.Talk;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

public class TalkAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Starts empty, so an adapter built without a list reports zero rows.
	 */
	private List<Talk> list = new ArrayList<Talk>();

	public TalkAdapter(Context context) {
		super();
		this.context = context;
	}

	public TalkAdapter(Context context, List<Talk> list) {
		super();
		this.context = context;
		this.list = list;
	}

	public void setList(List<Talk> list) {
		this.list = list;
	}

	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private static final String TAG = "NewsAdapter";
	/**
	 * Static options shared by all instances: bg_news_list_default shows while loading, for an
	 * empty URI and on failure, with memory and disk caching and RGB_565 decoding.
	 */
	static DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showStubImage(R.drawable.bg_news_list_default) // 在ImageView加载过程中显示图片
			.showImageForEmptyUri(R.drawable.bg_news_list_default) // image连接地址为空时
			.showImageOnFail(R.drawable.bg_news_list_default) // image加载失败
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

	class ViewHolder {
		TextView title;// 标题
		ImageView date;
		TextView subtitle;// 副标题
		ImageView pic;// 图片
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		View view = null;
		// Recycled rows reuse the holder from the tag; only newly inflated listview_item_talk rows
		// run the lookups and set the tag.
		if (convertView != null) {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		} else {
			holder = new ViewHolder();
			view = View.inflate(context, R.layout.listview_item_talk, null);
			holder.title = (TextView) view
					.findViewById(R.id.txt_news_item_title);
			holder.subtitle = (TextView) view
					.findViewById(R.id.txt_news_item_subtitle);
			holder.pic = (ImageView) view.findViewById(R.id.img_news_item_pic);
			view.setTag(holder);
		}
		// 获取当前页面数据源的一条数据
		Talk news = list.get(position);

		// Flagged talks get black at alpha 0x44 (68 of 255, about 27 percent opacity), unflagged
		// ones opaque black.
		if (!news.isFlag()) {
			holder.title.setTextColor(Color.parseColor("#ff000000"));
		} else {
			holder.title.setTextColor(Color.parseColor("#44000000"));
		}

		// 显示标题
		holder.title.setText(news.getTitle());
		// 显示副标题
		String subtitle = news.getSubtitle();
		// Made visible first to undo an earlier INVISIBLE; "暂无" then hides the subtitle but keeps
		// its space, and because setText is skipped the old text stays underneath. Calling equals
		// on the literal means a null subtitle takes the else branch instead of throwing.
		holder.subtitle.setVisibility(View.VISIBLE);
		if ("暂无".equals(subtitle)) {
			holder.subtitle.setVisibility(View.INVISIBLE);
		} else {
			holder.subtitle.setText(subtitle);
		}

		// 显示图片
		String imageUrl = news.getImages();
		// Shown before loading so a GONE left by an earlier failed load on this recycled view does
		// not hide the stub or the new image.
		holder.pic.setVisibility(View.VISIBLE);

		// The anonymous listener can only capture a final local, hence this copy of the holder.
		final ViewHolder viewHolder = holder;
		imageLoader.displayImage(imageUrl, holder.pic, options,
				new SimpleImageLoadingListener() {
				@Override
				public void onLoadingComplete(String imageUri, View view,
						Bitmap loadedImage) {
					viewHolder.pic.setVisibility(View.VISIBLE);
				}

					// A failed load collapses the picture entirely rather than leaving the failure
					// drawable showing.
					@Override
					public void onLoadingFailed(String imageUri, View view,
							FailReason failReason) {
						viewHolder.pic.setVisibility(View.GONE);
					}
				});
		return view;
	}

}
