/*
 * Backs a contact ListView with Userinfo rows, each showing an avatar, nickname and remark. The
 * first row of each letter group also shows a letter header. getView finds that first row through
 * getSectionForPosition and getPositionForSection, which scan the current list, so headers group
 * correctly only when rows with the same letter sit next to each other. updateListView swaps in a
 * new list and redraws. Tapping a row opens UserInfoActivity with that user's uid.
 */
package com.privinex.center.friendmsg.sortlistview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.privinex.application.R;
import com.privinex.square.UserInfoActivity;
import com.privinex.square.data.Userinfo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

public class SortAdapter extends BaseAdapter implements SectionIndexer {
	private List<Userinfo> list = null;
	private Context mContext;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Shared by every adapter instance. The default boy avatar shows while loading, for an empty
	 * URI and on failure. Images get rounded corners of radius 15 and use RGB_565, two bytes per
	 * pixel.
	 */
	private static DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showStubImage(R.drawable.ic_user_boy_default)
			.showImageForEmptyUri(R.drawable.ic_user_boy_default).showImageOnFail(R.drawable.ic_user_boy_default)
			.cacheInMemory().cacheOnDisc().displayer(new RoundedBitmapDisplayer(15)).bitmapConfig(Bitmap.Config.RGB_565)
			.build();// 构建完成

	/**
	 * The list is stored as given, so later changes to it appear once notifyDataSetChanged runs.
	 */
	public SortAdapter(Context mContext, List<Userinfo> list) {
		this.mContext = mContext;
		this.list = list;
	}

	/**
	 * 当ListView数据发生变化时,调用此方法来更新ListView
	 * 
	 * @param list
	 */
	public void updateListView(List<Userinfo> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	public int getCount() {
		return this.list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	/**
	 * The position doubles as the id, so ids follow row order, not users, across updateListView.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View view, ViewGroup arg2) {
		ViewHolder viewHolder = null;
		final Userinfo mContent = list.get(position);
		// A row is inflated only when no recycled view is passed in. The holder rides in the
		// view's tag so later binds skip findViewById.
		if (view == null) {
			viewHolder = new ViewHolder();
			view = LayoutInflater.from(mContext).inflate(R.layout.item_news_squarefindfriend, null);
			viewHolder.itemsquarefriend_pic = (ImageView) view.findViewById(R.id.itemsquarefriend_pic);
			viewHolder.itemsquarefriend_name = (TextView) view.findViewById(R.id.itemsquarefriend_name);
			viewHolder.itemsquarefriend_info = (TextView) view.findViewById(R.id.itemsquarefriend_info);
			viewHolder.itemsquarefriend_rel = (RelativeLayout) view.findViewById(R.id.itemsquarefriend_rel);
			viewHolder.tvLetter = (TextView) view.findViewById(R.id.item_friend_catalog);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		Userinfo userinfoitem2 = list.get(position);
		// Example with letters A, A, B: row 0 gets section 65, whose first match is 0, so the "A"
		// header shows. Row 1 also gets first match 0, so its header is hidden. Row 2 is the first
		// match for 66, so "B" shows.
		int section = getSectionForPosition(position);
		if (position == getPositionForSection(section)) {
			viewHolder.tvLetter.setVisibility(View.VISIBLE);
			viewHolder.tvLetter.setText(mContent.getNicknameLetter());
		} else {
			viewHolder.tvLetter.setVisibility(View.GONE);
		}
		viewHolder.itemsquarefriend_name.setText(userinfoitem2.getName());

		// An exception from these calls is ignored, leaving the name from getName and whatever
		// info text the recycled row held.
		try {
			viewHolder.itemsquarefriend_name.setText(userinfoitem2.getNickname());
			viewHolder.itemsquarefriend_info.setText(userinfoitem2.getMark());
		} catch (Exception e) {
		}
		imageLoader.displayImage(userinfoitem2.getPicture(), viewHolder.itemsquarefriend_pic, options);
		// The listener is set again on every bind because rows are recycled. It reads the list at
		// click time, after any updateListView.
		viewHolder.itemsquarefriend_rel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View paramView) {
				Intent intent = new Intent();
				intent.setClass(mContext, UserInfoActivity.class);
				intent.putExtra("id", list.get(position).getUid());
				mContext.startActivity(intent);
			}

		});
		return view;

	}

	final static class ViewHolder {
		ImageView itemsquarefriend_pic;
		TextView itemsquarefriend_name, itemsquarefriend_info;
		RelativeLayout itemsquarefriend_rel;
		TextView tvLetter;
	}

	/**
	 * The section is the char code of the letter's first character, e.g. "B" gives 66.
	 */
	public int getSectionForPosition(int position) {
		return list.get(position).getNicknameLetter().charAt(0);
	}

	/**
	 * Scans linearly from the top and returns the first index whose upper-cased first character
	 * equals section, or -1 if none does.
	 */
	public int getPositionForSection(int section) {
		for (int i = 0; i < getCount(); i++) {
			String sortStr = list.get(i).getNicknameLetter();
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}

		return -1;
	}

	@SuppressLint("DefaultLocale")
	private String getAlpha(String str) {
		String sortStr = str.trim().substring(0, 1).toUpperCase();
		if (sortStr.matches("[A-Z]")) {
			return sortStr;
		} else {
			return "#";
		}
	}

	@Override
	public Object[] getSections() {
		return null;
	}
}
