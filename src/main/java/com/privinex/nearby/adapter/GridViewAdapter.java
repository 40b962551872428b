/*
 * Grid adapter for a topic's pictures, with one ImageView for each string in mObjects and rows
 * reused through a ViewHolder tag. When bj is remote, each string is loaded through
 * Tools.SetImageResource with a default drawable; otherwise it is a local path decoded to a small
 * bitmap by ImageUtil. Tapping any cell opens CitySearchLandscapeFullScreenActivity with every
 * address split from imageUrls, the tapped position and the mode.
 */
package com.privinex.nearby.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.privinex.application.R;
import com.privinex.citysearch.activity.CitySearchLandscapeFullScreenActivity;
import com.privinex.nearby.ImageTool.ImageUtil;
import com.privinex.utils.Tools;

import java.util.ArrayList;

public class GridViewAdapter extends BaseAdapter {
	Context context;
	
	ArrayList<String> mObjects;
	/**
	 * All picture addresses in one string joined by semicolons, split only on a tap; its order
	 * must match mObjects so that position points to the same picture.
	 */
	String imageUrls;
	/**
	 * Compared with equals, so it must not be null; any value other than remote is treated as
	 * local.
	 */
	String bj;

	//构造函数
	public GridViewAdapter(Context context,ArrayList<String> mObjects,String imageUrls,String bj) {
		super();
		this.context = context;
		this.mObjects = mObjects;
		this.imageUrls=imageUrls;
		this.bj=bj;
	}

	@Override
	public int getCount() {
		return mObjects.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem and getItemId return placeholders; the grid's data is read only in getView.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view;
		ViewHolder holder;
		if (convertView != null) {
			// 重用
			view = convertView;
			holder = (ViewHolder) view.getTag();
		} else {
			holder = new ViewHolder();
			view = LayoutInflater.from(context).inflate(
					R.layout.nearby_pic, null);
			// 给控件实例化
			holder.R2_image1=(ImageView)view.findViewById(R.id.R2_image1);
			view.setTag(holder);
		}
		String item = mObjects.get(position);
		if(bj.equals("remote")){
			Tools.SetImageResource(holder.R2_image1,item,
					R.drawable.nearby_default_07);
		}else{
			// An empty local path is skipped, and no decode is tried.
			if(!item.equals("")){
				// Decoded on the calling thread toward a 200-pixel target; for a file that is not
				// an image this is null, which clears the cell.
				Bitmap map=ImageUtil.compressImageFromFile(item);
				holder.R2_image1.setImageBitmap(map);
			}
		}
		holder.R2_image1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				String[] iiss= imageUrls.split(";");
				intent.setClass(context, CitySearchLandscapeFullScreenActivity.class);
				// Passes the whole array, not just this cell's entry, so the full-screen view can
				// move through every picture.
				intent.putExtra("imageUrls", iiss);
				intent.putExtra("position", position);
				if(bj.equals("remote")){
					intent.putExtra("bj", "remote");
				}else{
					intent.putExtra("bj", "local");
				}
				
				context.startActivity(intent);
			}
		});
		return view;
	}

	class ViewHolder {
		// 定义需要实例化的控件
		ImageView R2_image1;
	}

}
