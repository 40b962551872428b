/*
 * Supplies one full-size image per AddPhotosItem to a Gallery. Each image is loaded from the
 * item's URL through Tools.SetImageResource, or shows the default background when the URL is the
 * "暂无" marker.
 */
package com.privinex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.privinex.application.R;
import com.privinex.data.AddPhotosItem;
import com.privinex.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class NewsGalleryAdapter extends BaseAdapter{
	
	private Context context;
	private List<AddPhotosItem> datas = new ArrayList<AddPhotosItem>();
	
	public NewsGalleryAdapter(Context context){
		this.context = context;
	}
	
	public NewsGalleryAdapter(Context context,List<AddPhotosItem> datas){
		this.context = context;
		this.datas = datas;
	}
	
	/**
	 * Replaces the list reference only and notifies nothing.
	 */
	public void setDatas(List<AddPhotosItem> datas){
		this.datas = datas;
	}

	@Override
	public int getCount() {
		
		return datas.size();
	}

	@Override
	public Object getItem(int pos) {
		
		return datas.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int pos, View convert, ViewGroup parent) {
		// A new ImageView is built on every call and the recycled view is ignored. MATCH_PARENT
		// params and FIT_XY stretch the image to fill the whole gallery cell.
		ImageView image = new ImageView(context);
		image.setScaleType(ImageView.ScaleType.FIT_XY);
		image.setLayoutParams(new Gallery.LayoutParams(Gallery.LayoutParams.MATCH_PARENT, Gallery.LayoutParams.MATCH_PARENT));
		if (datas.get(pos).getUrl().equals("暂无")){
			image.setImageResource(R.drawable.bg_news_list_default);
		}else{
			Tools.SetImageResource(image, datas.get(pos).getUrl());
		}
		return image;
	}

}
