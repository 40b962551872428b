/*
 * Feeds activity items to a list, and each row shows a title, subtitle, date and an optional
 * image. The list starts empty and setList replaces it whole. The list view only redraws when
 * notifyDataSetChanged is called. Rows keep their view lookups in a ViewHolder stored as the
 * view's tag.
 */
package com.privinex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.privinex.application.R;
import com.privinex.data.HuoDong;
import com.privinex.utils.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * 看客栏目的活动列表；图片地址为"暂无"时隐藏图片。
 */
public class HuoDongAdapter extends BaseAdapter {

	private Context context;
	/**
	 * This starts as an empty list, so getCount returns 0 before setList is called.
	 */
	private List<HuoDong> list = new ArrayList<HuoDong>();

	public HuoDongAdapter(Context context) {
		this.context = context;
	}

	/**
	 * The adapter keeps the caller's list object itself, so later changes to that list appear at
	 * the next getView.
	 */
	public void setList(List<HuoDong> list) {
		this.list = list;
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
		return position;
	}

	class ViewHolder {
		TextView title;// 标题
		TextView subtitle;// 副标题
		TextView date;// 日期
		ImageView pic;// 图片
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		View view;
		// A recycled view already carries its ViewHolder in its tag, so each inflated row does its
		// findViewById lookups only once.
		if (convertView != null) {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		} else {
			view = View.inflate(context, R.layout.item_huodong, null);
			holder = new ViewHolder();
			holder.title = (TextView) view.findViewById(R.id.txt_huodong_title);
			holder.subtitle = (TextView) view
					.findViewById(R.id.txt_huodong_subtitle);
			holder.date = (TextView) view.findViewById(R.id.txt_huodong_date);
			holder.pic = (ImageView) view.findViewById(R.id.img_huodong_pic);
			view.setTag(holder);
		}
		HuoDong huoDong = list.get(position);
		holder.title.setText(huoDong.getTitle());
		holder.subtitle.setText(huoDong.getSubtitle());
		holder.date.setText(huoDong.getDate());
		// The literal "暂无" means no image; GONE removes the image's space so the row collapses.
		if ("暂无".equals(huoDong.getImages())) {
			holder.pic.setVisibility(View.GONE);
		} else {
			// VISIBLE is set explicitly because a recycled row may have been hidden by an earlier
			// item.
			holder.pic.setVisibility(View.VISIBLE);
			Tools.SetImageResource(holder.pic, huoDong.getImages());
		}
		return view;
	}
}
