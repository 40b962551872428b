/*
 * Binds a list of NetFile entries to a grid of image cells, inflating a new item_nearb_default row
 * for each position. An entry with a local file is decoded through the NativeImageLoader
 * singleton. That loader either returns a bitmap at once or calls back later, and the callback
 * finds the cell again in the owning GridView by its file-path tag. An entry without a file falls
 * back to its url: "add" shows the add icon, an empty url keeps the layout's own image, and any
 * other url goes to Universal Image Loader with the shared options.
 */
package com.privinex.square.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.privinex.application.R;
import com.privinex.nearby.imagescan.NativeImageLoader;
import com.privinex.square.data.NetFile;
import com.privinex.utils.Tools;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.File;
import java.util.List;

public class ReAdapter extends BaseAdapter {
	
	protected LayoutInflater mInflater;
	Context context;
	List<NetFile> mObjects;
	/**
	 * Shared by every instance. The loading, empty-URI and failure images are all the same default
	 * drawable, and RGB_565 uses 2 bytes per pixel instead of the 4 of ARGB_8888.
	 */
	private static DisplayImageOptions options = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.events_friend_default)
		.showImageForEmptyUri(R.drawable.events_friend_default)
		.showImageOnFail(R.drawable.events_friend_default)
		.cacheInMemory()
		.cacheOnDisc()
		.displayer(new RoundedBitmapDisplayer(15))
		.bitmapConfig(Bitmap.Config.RGB_565)
		.displayer(new RoundedBitmapDisplayer(10))
		.build();
	private ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Held so the load callback can look a cell up by tag, so a late bitmap only lands on cells
	 * that live inside this grid.
	 */
	GridView mGridView;


	public ReAdapter(Context context, List<NetFile> mObjects, GridView mGridView) {
		this.context=context;
		
		this.mGridView=mGridView;
		this.mObjects=mObjects;
		mInflater = LayoutInflater.from(context);
	}
	
	
	@Override
	public int getCount() {
		return mObjects.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	private Point mPoint = new Point(0, 0);//用来封装ImageView的宽和高的对象
	
	@Override
	public View getView(int position ,View convertView ,  ViewGroup parent) {
		convertView=mInflater.inflate(R.layout.item_nearb_default, null);
		ImageView img=(ImageView) convertView.findViewById(R.id.item_nearby_image);
		String netpath = mObjects.get(position).url;
		File path = mObjects.get(position).file;
		if (path != null) {
			/**
			 * 加载本地图片，ImageView以路径为tag，
			 * 异步加载完成后通过回调按tag找到对应的ImageView并显示
			 */
			final String ppath=path.getPath();
			// The tag must equal the path handed to the loader, because the callback matches views
			// by that string. If the cell has been rebound or is not in the grid, findViewWithTag
			// returns null and the late bitmap is dropped.
			img.setTag(ppath);
			Bitmap bitmap = NativeImageLoader.getInstance().loadNativeImage(ppath, mPoint, new NativeImageLoader.NativeImageCallBack() {
				@Override
				public void onImageLoader(Bitmap bitmap, String path) {
					ImageView mImageView = (ImageView) mGridView.findViewWithTag(path);
					if(bitmap != null && mImageView != null){
						mImageView.setImageBitmap(bitmap);
					}
				}
			});
			if (bitmap != null) {
				img.setImageBitmap(Tools.createFramedPhoto(bitmap, 10.0f));//原图添加圆角
			}else{
				img.setImageResource(R.drawable.ic_nearby_add);
			}
			
		} else {
			// Reached only when file is null, so url must then be non-null or equals throws.
			if (netpath.equals("add")) {
				img.setImageResource(R.drawable.ic_nearby_add);
			}
			/**
			 * 没有本地文件时加载网络的图
			 */
			if(!netpath.equals("") && !netpath.equals("add")){
				imageLoader.displayImage(netpath, img,options);
			}
		}
		
		return convertView;
	}

}
