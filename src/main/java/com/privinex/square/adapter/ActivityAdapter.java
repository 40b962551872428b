/*
 * Binds a list of ACItem records to rows of a list view. The sq_item_activity layout is inflated
 * only when no recycled row is offered, and its child views are cached in a ViewHolder stored as
 * the row's tag. Each row shows title, date, address, a participant count and a picture that the
 * shared ImageLoader loads in the background. The flag given at construction decides whether the
 * status label is shown and filled from the item's ac_stat code. setmObjects swaps the backing
 * list, and getCount and getView read whichever list is current.
 */
package com.privinex.square.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.privinex.application.R;
import com.privinex.square.data.ACItem;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ActivityAdapter extends BaseAdapter {
	Context context;
	List<ACItem> mObjects;
	private DisplayImageOptions options;
	protected ImageLoader imageLoader;
	/**
	 * When true, every row shows the status label; when false, every row hides it.
	 */
	boolean flag;

	public ActivityAdapter(Context context, List<ACItem> mObjects,
			boolean flag) {
		this.context = context;
		this.mObjects = mObjects;
		this.flag = flag;
		// The same placeholder covers loading, an empty URI and a failed load. RGB_565 uses two
		// bytes per pixel instead of four and drops alpha.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.nearby_default_07)
				.showImageForEmptyUri(R.drawable.nearby_default_07)
				.showImageOnFail(R.drawable.nearby_default_07).cacheInMemory()
				.cacheOnDisc().bitmapConfig(Bitmap.Config.RGB_565).build();
		imageLoader = ImageLoader.getInstance();
	}

	/**
	 * Only the reference changes, so call notifyDataSetChanged afterwards to make the list re-read
	 * getCount and rebind rows.
	 */
	public void setmObjects(List<ACItem> mObjects) {
		this.mObjects = mObjects;
	}

	@Override
	public int getCount() {
		// The list must be non-null; an empty list gives no rows.
		return mObjects.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		View view;
		// A recycled row already carries its ViewHolder from an earlier inflate, so the view
		// lookups are skipped.
		if (convertView != null) {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		} else {
			holder = new ViewHolder();
			view = View.inflate(context, R.layout.sq_item_activity, null);
			holder.ac_pic = (ImageView) view.findViewById(R.id.ac_image);
			holder.title = (TextView) view.findViewById(R.id.ac_title);
			holder.date = (TextView) view.findViewById(R.id.ac_date);
			holder.add_dis = (TextView) view
					.findViewById(R.id.ac_address_distance);
			holder.people_count = (TextView) view
					.findViewById(R.id.ac_people_count);
			holder.stat_txt = (TextView) view.findViewById(R.id.ac_state);

			view.setTag(holder);
		}
		final ACItem item = mObjects.get(position);
		holder.title.setText(item.title);
		holder.date.setText(item.date);
		holder.add_dis.setText(item.address);
		holder.people_count.setText(item.people_count + "人同去此活动");
		// The load is asynchronous, so the stub image shows in the row until the bitmap arrives.
		imageLoader.displayImage(item.activity_pic_url, holder.ac_pic, options);
		if (flag) {

			// Visibility is set in both branches because a recycled row may still carry the other
			// state.
			holder.stat_txt.setVisibility(View.VISIBLE);
			// Codes 0, 1 and 2 each set their own label, and any other value leaves the text
			// unchanged. ac_stat must be non-null, or equals throws.
			if (item.ac_stat.equals("0"))
				holder.stat_txt.setText("审核中");
			if (item.ac_stat.equals("1"))
				holder.stat_txt.setText("已审核");
			if (item.ac_stat.equals("2"))
				holder.stat_txt.setText("我参加");
		} else {
			holder.stat_txt.setVisibility(View.GONE);
		}

		return view;
	}

	/**
	 * 避免重复findView
	 */
	class ViewHolder {
		ImageView ac_pic;
		TextView title, date, add_dis, people_count, stat_txt;

	}
}
