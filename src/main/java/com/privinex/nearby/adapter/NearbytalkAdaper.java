/*
 * Sectioned list adapter that shows a topic's comments under a single header. The header shows the
 * ThemeItem's comment, like and forward counts, and each row shows one CommentItem's nickname,
 * text, time, avatar and a floor number. Avatars load through Universal Image Loader with one
 * placeholder image and are framed by Tools.createFramedPhoto once loaded, and tapping an avatar
 * opens UserInfoActivity for that commenter.
 */
package com.privinex.nearby.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privinex.application.R;
import com.privinex.nearby.data.CommentItem;
import com.privinex.nearby.data.ThemeItem;
import com.privinex.square.UserInfoActivity;
import com.privinex.utils.Tools;
import com.privinex.widget.SectionedBaseAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

import java.util.List;

/**
 * 附近话题数适配器
 */
public class NearbytalkAdaper extends SectionedBaseAdapter {
	Context context;
	List<CommentItem> mObjects;
	ThemeItem themeitem;
	/**
	 * Replacing the list changes what getCountForSection and getItemView read; the view only shows
	 * it after the adapter is refreshed.
	 */
	public List<CommentItem> getmObjects() {
		return mObjects;
	}

	public void setmObjects(List<CommentItem> mObjects) {
		this.mObjects = mObjects;
	}

    ImageLoader imageLoader;
    DisplayImageOptions options;
	// 构造函数
	public NearbytalkAdaper(Context context, List<CommentItem> mObjects,ThemeItem themeitem) {
		super();
		this.context = context;
		this.mObjects = mObjects;
		this.themeitem=themeitem;
		
		// Shared loader singleton; the options use one placeholder for loading, empty URI and
		// failure, cache in memory and on disk, and decode as RGB_565 at 2 bytes per pixel instead
		// of 4 for ARGB_8888.
		imageLoader = ImageLoader.getInstance();
		options = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.citysearchtouxiang_12)
		.showImageForEmptyUri(R.drawable.citysearchtouxiang_12)
		.showImageOnFail(R.drawable.citysearchtouxiang_12).cacheInMemory()
		.cacheOnDisc().bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	@Override
	public Object getItem(int section, int position) {
		// Returns null here and 0 from getItemId for every position, so comments cannot be looked
		// up through these two methods.
		return null;
	}

	@Override
	public long getItemId(int section, int position) {
		return 0;
	}

	@Override
	public int getSectionCount() {
		// Always one section holding every comment, so the header appears once.
		return 1;
	}

	@Override
	public int getCountForSection(int section) {
		return mObjects.size();
	}

	@Override
	public View getItemView(int section, final int pos, View convertView,
			ViewGroup parent) {
		View view;
		ViewHolder holder;
		// A recycled row brings its holder in the tag; otherwise the layout is inflated and a new
		// holder is cached on it.
		if (convertView != null) {
			// 重用
			view = convertView;
			holder = (ViewHolder) view.getTag();
		} else {
			holder = new ViewHolder();
			view = LayoutInflater.from(context).inflate(
					R.layout.item_nearby_talkitem, null);
			// 给控件实例化
			holder.near_itemtalk_person_nickname = (TextView) view
					.findViewById(R.id.near_itemtalk_person_nickname);
			holder.near_itemtalk_text1 = (TextView) view
					.findViewById(R.id.near_itemtalk_text1);
			holder.near_itemtalk_text2 = (TextView) view
					.findViewById(R.id.near_itemtalk_text2);
			holder.near_itemtalk_person_image = (ImageView) view
					.findViewById(R.id.near_itemtalk_person_image);
			holder.near_itemtalk_house = (TextView) view
					.findViewById(R.id.near_itemtalk_house);
			view.setTag(holder);
		}

		// With a single section, pos indexes mObjects directly.
		final CommentItem item = mObjects.get(pos);
		
		// 给控件赋值
		holder.near_itemtalk_person_nickname.setText(item.getNickname());
		holder.near_itemtalk_text1.setText(item.getContent());
		holder.near_itemtalk_text2.setText(item.getTime());
		// The listener is set again on every bind, so a recycled row opens the user of its current
		// item.
		holder.near_itemtalk_person_image.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(context, UserInfoActivity.class);
				intent.putExtra("id", item.uid);
				context.startActivity(intent);
			}
		});
		// The value "暂无" marks a comment with no avatar URL; any other value is loaded as an image
		// URI.
		if(!"暂无".equals(item.getPicture())){
			imageLoader.displayImage(item.getPicture(),
					holder.near_itemtalk_person_image, options,
					new ImageLoadingListener() {
						@Override
						public void onLoadingStarted(String imageUri, View view) {
						}

						@Override
						public void onLoadingFailed(String imageUri, View view,
								FailReason failReason) {

						}

						@Override
						public void onLoadingComplete(String imageUri,
								View view, Bitmap loadedImage) {
							// The loaded bitmap is passed through Tools.createFramedPhoto and its
							// result replaces what the loader showed.
							Bitmap bitmap = Tools.createFramedPhoto(loadedImage,
									7);
							ImageView imageView = (ImageView) view;
							imageView.setImageBitmap(bitmap);
						}

						@Override
						public void onLoadingCancelled(String imageUri, View view) {

						}
					});
		    
		}else{
		    // Also resets a recycled row that previously showed a loaded avatar.
		    holder.near_itemtalk_person_image.setImageResource(R.drawable.citysearchtouxiang_12);
		}
		
		// Floor numbers start at 1: position 0 shows 1楼, position 4 shows 5楼.
		int houscount=pos+1;
		holder.near_itemtalk_house.setText(houscount+"楼");
		return view;
	}

	@Override
	public View getSectionHeaderView(int section, View convertView,
			ViewGroup parent) {

		ViewHolder holder;
		View view;
		
		if (convertView == null) {
			holder = new ViewHolder();
			view = LayoutInflater.from(context).inflate(
					R.layout.nearby_talk_header_selectopton, null);
			holder.near_itemtalk_zhanfa = (TextView) view
					.findViewById(R.id.near_itemtalk_zhanfa);
			holder.near_itemtalk_pinglun = (TextView) view
					.findViewById(R.id.near_itemtalk_pinglun);
			holder.near_itemtalk_zan = (TextView) view
					.findViewById(R.id.near_itemtalk_zan);
			view.setTag(holder);
		} else {
			
			// A reused header is cast to LinearLayout, so the header layout's root must be a
			// LinearLayout.
			view = (LinearLayout) convertView;
			holder = (ViewHolder) view.getTag();
			
		}
		
		// Counts come from the ThemeItem passed to the constructor and are not refreshed by
		// setmObjects.
		holder.near_itemtalk_pinglun.setText(themeitem.repeat_num);
		holder.near_itemtalk_zan.setText(themeitem.good_num);
		holder.near_itemtalk_zhanfa.setText(themeitem.forwardNum);
		
		return view;
	}

	/**
	 * One holder type serves both: rows fill the first five fields and the header fills the last
	 * three.
	 */
	class ViewHolder {
		// 定义需要实例化的控件
		TextView near_itemtalk_person_nickname;
		TextView near_itemtalk_text1;
		ImageView near_itemtalk_person_image;
		TextView near_itemtalk_text2;
		TextView near_itemtalk_house;
		TextView near_itemtalk_zhanfa;
		TextView near_itemtalk_pinglun;
		TextView near_itemtalk_zan;
	}

}
