/*
 * Feeds a list of SaleItem rows to a list view, optionally replacing the first row with a
 * swipeable gallery of SameCityItem entries and page dots. getView shows the gallery at position 0
 * only when isMy is false, top is non-empty and isFirst is set. Every other row is built by
 * initListView, which reuses a tagged ViewHolder, fills title, deadline, counts and highlight
 * text, and starts an asynchronous image download. Tapping a gallery entry opens
 * SaleDetailActivity with that entry's id and name.
 */
package com.privinex.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privinex.activity.SaleDetailActivity;
import com.privinex.application.R;
import com.privinex.data.SaleItem;
import com.privinex.data.SameCityItem;
import com.privinex.utils.ImageDownloader;
import com.privinex.utils.OnImageDownload;
import com.privinex.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class SaleAdpater extends BaseAdapter {

	Context context;
	List<SaleItem> mObjects;
	ImageDownloader mDownloader;
	/**
	 * When true, getView never shows the gallery header, whatever top and isFirst hold.
	 */
	boolean isMy = false;

	public SaleAdpater(Context context, List<SaleItem> objects) {
		this.context = context;
		mObjects = objects;
	}

	public SaleAdpater(Context context, List<SaleItem> objects, boolean isMy) {
		this.context = context;
		mObjects = objects;
		this.isMy = isMy;
	}
	
	/**
	 * Gallery entries. The list is empty by default, which keeps the header off until setTop
	 * supplies items.
	 */
	protected ArrayList<SameCityItem> top= new ArrayList<SameCityItem>();

	public ArrayList<SameCityItem> getTop() {
		return top;
	}

	public void setTop(ArrayList<SameCityItem> top) {
		this.top = top;
	}
	/**
	 * Must be set true through setFirst, together with a non-empty top, for the header to appear.
	 */
	boolean isFirst=false;
	
	public boolean isFirst() {
		return isFirst;
	}

	public void setFirst(boolean isFirst) {
		this.isFirst = isFirst;
	}


	@Override
	public int getCount() {
		return mObjects.size();
	}

	@Override
	public Object getItem(int position) {
		return mObjects.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		// Position 0 gets its own view type, so the gallery header, which has no ViewHolder tag,
		// is never handed to another row as convertView.
		return position == 0 ? 0 : 1;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		top=getTop();

		if (!isMy && top.size() > 0&&isFirst) {
			if (position == 0) {
				convertView =initGalleryView(top);
			} else {
				convertView =initListView(position, convertView);
			}
		} else {
			// Position 0 is passed null because a type-0 recycled view may be a gallery header
			// from an earlier draw. Its missing tag would leave initListView without a holder.
			convertView =initListView(position, (position == 0 ? null : convertView));
		}
		return convertView;
	}

	public View initGalleryView(final ArrayList<SameCityItem> top) {
		// A fresh header is inflated on every call, so the gallery and its dots are rebuilt
		// whenever row 0 is drawn.
		View view = LayoutInflater.from(context).inflate(R.layout.same_gallery_top, null);
		Gallery mTitle_Gallery = (Gallery) view.findViewById(R.id.salse_gallery);
		LinearLayout same_gallery_dian_line = (LinearLayout) view.findViewById(R.id.same_gallery_dian_line);

		int mostLength = top.size();
		// One dot per entry, each 18 by 12 pixels. The first dot starts highlighted to match the
		// gallery's initial selection.
		final ImageView[] dian_imageViews = new ImageView[mostLength];
		for (int i = 0; i < mostLength; i++) {
			ImageView mImage_dian = new ImageView(context);
			mImage_dian.setLayoutParams(new LinearLayout.LayoutParams(18, 12));
			dian_imageViews[i] = mImage_dian;
			if (i == 0) {
				dian_imageViews[i]
						.setImageResource(R.drawable.main_point_on);
			} else {
				dian_imageViews[i]
						.setImageResource(R.drawable.main_point);
			}
			same_gallery_dian_line.addView(mImage_dian);
		}
		ImageAdapter imgadapter = new ImageAdapter(context, top);
		mTitle_Gallery.setAdapter(imgadapter);

		mTitle_Gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent=new Intent(context, SaleDetailActivity.class);
				// The extras come from the tapped entry: its id under "id" and its name under
				// "style".
				intent.putExtra("id", top.get(position).id);
				intent.putExtra("style",top.get(position).name);
				context.startActivity(intent);
			}
		});

		mTitle_Gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Lights the dot at the selected position and turns every other dot off, so
				// exactly one stays highlighted.
				for (int i = 0; i < dian_imageViews.length; i++) {
					dian_imageViews[position].setImageResource(R.drawable.main_point_on);
					if (position != i) {
						dian_imageViews[i].setImageResource(R.drawable.main_point);
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		return view;
	}

	public View initListView(int position, View convertView) {
		View view;
		ViewHolder holder;
		// A recycled row is cast straight to ViewHolder. getView keeps gallery headers out of this
		// path.
		if (convertView != null) {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		} else {
			holder = new ViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.item_tuangou_lsv, null);

			holder.mPro_img = (ImageView) view.findViewById(R.id.salse_pro_img);
			holder.mIsout_img = (ImageView) view.findViewById(R.id.sale_is_dead);
			holder.mTuangou_title = (TextView) view.findViewById(R.id.tuangou_title);

			holder.mLimit_date = (TextView) view.findViewById(R.id.sale_dead_time);

			holder.mLast_ticket = (TextView) view.findViewById(R.id.sale_last_ticket);
			holder.mPeople_count = (TextView) view.findViewById(R.id.sale_people_count);
			holder.sale_last_lightspot=(TextView) view.findViewById(R.id.sale_last_lightspot);

			view.setTag(holder);
		}

		SaleItem item = mObjects.get(position);
		String limited_time=item.getlimited_time();
		// Tools.isOutDate on the limited_time string chooses between the ended button image and
		// the active one.
		boolean flag=Tools.isOutDate(limited_time);
		
		if(flag){
			
			holder.mIsout_img.setImageResource(R.drawable.look_end_button_new);
		}else{
			
			holder.mIsout_img.setImageResource(R.drawable.look_button_new);
			
		}
		String img_url = item.getpro_img_url();

		// The style is wrapped in brackets and prepended, and only that prefix is coloured red.
		// For example, style "A" and title "B" give "[A]B" with red over characters 0 to 3.
		final String style_s = "[" + item.getStyle() + "]";
		String title = style_s + item.getsale_title();
		SpannableString tSS1 = new SpannableString(title);
		tSS1.setSpan(new ForegroundColorSpan(Color.RED), 0, style_s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		holder.mTuangou_title.setMovementMethod(LinkMovementMethod.getInstance());
		holder.mTuangou_title.setText(tSS1);
		holder.mLimit_date.setText(item.getlimited_time());
		holder.mPeople_count.setText(item.getpeople_count());
		holder.mLast_ticket.setText(item.getlast_ticket_count());
		holder.sale_last_lightspot.setText(item.getTi_tag());
		
		// The URL tag marks which download this image view is waiting for. The download callback
		// finds the view again by this tag.
		holder.mPro_img.setTag(img_url);

		// One downloader is created on first use and shared by all rows of this adapter.
		if (mDownloader == null)
			mDownloader = new ImageDownloader();
		// The placeholder is shown first so a recycled row does not keep the previous item's
		// picture while the new one loads.
		holder.mPro_img.setImageResource(R.drawable.news_image_news_list_item_default_pic);
		if (mDownloader != null) {
			final View view1 = view;
			// The context is cast to Activity, so an adapter built with any other kind of context
			// throws ClassCastException here.
			mDownloader.imageDownload(img_url, holder.mPro_img, "/mypic", (Activity) context,new OnImageDownload() {
				@Override
				public void onDownloadSucc(Bitmap bitmap, String c_url) {
					if (c_url == null || c_url.equals("暂无"))
						return;
					// The search covers only this row's view tree. A match means the row still
					// shows the item whose image arrived. The tag is then cleared to "" so a later
					// search for the same URL in this row finds nothing.
					ImageView imageView = (ImageView) view1.findViewWithTag(c_url);
					if (imageView != null && c_url.equals(imageView.getTag())) {
						imageView.setImageBitmap(bitmap);
						imageView.setTag("");
					} else if (imageView != null) {
						imageView.setImageResource(R.drawable.news_image_news_list_item_default_pic);
					}
				}
			});
		}
		return view;
	}

	/**
	 * Caches a row's child views, found once when the row is inflated.
	 */
	class ViewHolder {

		ImageView mPro_img, mIsout_img;
		TextView mTuangou_title;
		TextView mLimit_date;
		TextView mLast_ticket;
		TextView mPeople_count;
		TextView sale_last_lightspot;
	}
	
}
