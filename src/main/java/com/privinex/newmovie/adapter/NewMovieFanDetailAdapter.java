/*
 * Shows the comments under a movie-fan post as a list with one section and one header. Item rows
 * come from a list of FanPinglunItem and show nickname, content, a shortened time and an avatar
 * that opens the commenter's profile when tapped. The header reads the post from the static
 * themeitem, which every constructor call overwrites, so all instances share the most recently
 * constructed post. Its write button starts the comment activity for a result through the static
 * NewMovieFanDetailActivity reference when logged in, and otherwise shows a login prompt.
 */
package com.privinex.newmovie.adapter;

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
import com.privinex.newmovie.NewMovieFanDetailActivity;
import com.privinex.newmovie.NewMoviePinglunFanActivity;
import com.privinex.newmovie.data.FanPinglunItem;
import com.privinex.newmovie.data.MovieFanData;
import com.privinex.square.UserInfoActivity;
import com.privinex.utils.CommonUtil;
import com.privinex.utils.Tools;
import com.privinex.widget.SectionedBaseAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

/**
 * 评论详情列表适配器
 */
public class NewMovieFanDetailAdapter extends SectionedBaseAdapter {

	Context context;
	List<FanPinglunItem> mObjects;

	public List<FanPinglunItem> getmObjects() {
		return mObjects;
	}

	/**
	 * Replaces the list without notifying, so the caller must refresh the list view itself for the
	 * change to show.
	 */
	public void setmObjects(List<FanPinglunItem> mObjects) {
		this.mObjects = mObjects;
	}

	/**
	 * The header's click listener reads cid from this field at click time, not when the header was
	 * bound.
	 */
	public static MovieFanData themeitem;

	public NewMovieFanDetailAdapter(Context context,
			List<FanPinglunItem> mObjects, MovieFanData themeitem) {
		this.context = context;
		this.mObjects = mObjects;
		NewMovieFanDetailAdapter.themeitem = themeitem;
		imageLoader = ImageLoader.getInstance();
		options = new DisplayImageOptions.Builder()
			.showStubImage(R.drawable.citysearchtouxiang_12)
			.showImageForEmptyUri(R.drawable.citysearchtouxiang_12)
			.showImageOnFail(R.drawable.citysearchtouxiang_12)
			.cacheInMemory()
			.cacheOnDisc()
			.bitmapConfig(Bitmap.Config.RGB_565)
			.displayer(new RoundedBitmapDisplayer(10))// 圆角
			.build();
	}

	@Override
	public Object getItem(int section, int position) {
		// The section argument is ignored because getSectionCount returns 1, so position indexes
		// mObjects directly.
		return mObjects.get(position);
	}

	@Override
	public long getItemId(int section, int position) {

		return position;
	}

	@Override
	public int getSectionCount() {
		return 1;
	}

	@Override
	public int getCountForSection(int section) {
		return mObjects.size();
	}

	@Override
	public View getItemView(int section, int pos, View convertView,
			ViewGroup parent) {
		View view = convertView;
		ViewHolder holder;
		if (convertView != null) {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		} else {
			holder = new ViewHolder();
			view = LayoutInflater.from(context).inflate(
					R.layout.item_fragment_fan_pinglun, null);
			holder.near_itemtalk_person_nickname = (TextView) view
					.findViewById(R.id.near_itemtalk_person_nickname);
			holder.near_itemtalk_text1 = (TextView) view
					.findViewById(R.id.near_itemtalk_text1);
			holder.near_itemtalk_text2 = (TextView) view
					.findViewById(R.id.near_itemtalk_text2);
			holder.near_itemtalk_person_image = (ImageView) view
					.findViewById(R.id.near_itemtalk_person_image);

			view.setTag(holder);
		}
		final FanPinglunItem item = mObjects.get(pos);

		holder.near_itemtalk_person_nickname.setText(item.nickname);
		holder.near_itemtalk_text1.setText(item.content);
		
		// Keeps characters 5 to 15 of the time; for a "yyyy-MM-dd HH:mm:ss" string that drops the
		// year and the seconds. A null or shorter string throws, the exception is swallowed and
		// the date stays blank.
		String date = "";
		try {
			date = item.time.substring(5, 16);
		} catch (Exception e) {
		}
		
		holder.near_itemtalk_text2.setText(date);

		// The listener is reset on every bind, replacing the one left on a recycled row, so a tap
		// opens the uid of the item currently shown.
		holder.near_itemtalk_person_image
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent5 = new Intent();
						intent5.setClass(context, UserInfoActivity.class);
						intent5.putExtra("id", item.uid);
						context.startActivity(intent5);
					}
				});

		// "暂无" marks a missing avatar and gets the default drawable directly; every other value,
		// including null, goes to the loader.
		if (!"暂无".equals(item.picture)) {
			imageLoader.displayImage(item.picture,
					holder.near_itemtalk_person_image, options);
		} else {
			holder.near_itemtalk_person_image
					.setImageResource(R.drawable.citysearchtouxiang_12);
		}

		return view;
	}

	ImageLoader imageLoader;
	DisplayImageOptions options;

	/**
	 * Shared by item rows and the header; each layout fills only its own fields and leaves the
	 * rest null.
	 */
	class ViewHolder {
		TextView write_pinglun,near_itemtalk_person_nickname, near_itemtalk_text1,
				near_itemtalk_text2,near_itemtalk_pinglun;
		ImageView near_itemtalk_person_image;
	}

	@Override
	public View getSectionHeaderView(final int section, View convertView,
			ViewGroup parent) {
		ViewHolder holder;

		View view;
			if (convertView == null) {
				holder = new ViewHolder();

				view = LayoutInflater.from(context).inflate(
						R.layout.item_fragment_fan_selecttop, null);
				holder.near_itemtalk_pinglun = (TextView)view.findViewById(R.id.near_itemtalk_pinglun);
				holder.write_pinglun = (TextView)view.findViewById(R.id.write_pinglun);

				view.setTag(holder);
			} else {
				// The cast requires the recycled header's root view to be a LinearLayout.
				view = (LinearLayout) convertView;
				holder = (ViewHolder) view.getTag();
			}

			// Any exception here, such as from a null themeitem, is swallowed, and a recycled
			// header then keeps its previous count text.
			try {
				if(themeitem.commentNum != null && themeitem.commentNum.equals("0")){
					holder.near_itemtalk_pinglun.setText("0");
				}else{
					holder.near_itemtalk_pinglun.setText(themeitem.commentNum);
				}
			} catch (Exception e) {
			}

			holder.write_pinglun.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Starting through the detail activity's static reference sends the result
					// back to that activity with request code 0.
					if(CommonUtil.isLogin(context)){
						Intent intentcommnet = new Intent();
						intentcommnet.setClass(context, NewMoviePinglunFanActivity.class);
						intentcommnet.putExtra("cid", themeitem.cid);
						NewMovieFanDetailActivity.newmovieFandetailactivity
								.startActivityForResult(intentcommnet, 0);
					}else{
						Tools.dialog("评论", NewMovieFanDetailActivity.newmovieFandetailactivity);
					}
				}
			});
		return view;
	}

}
