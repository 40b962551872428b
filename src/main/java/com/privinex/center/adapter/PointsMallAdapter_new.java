/*
 * Shows redeemed points-mall items in item_points_mall_new rows, each with a title, expiry date,
 * status badge, category tag and an image that is made round after loading. setList supplies both
 * the data and the tab index. getView recycles rows through a ViewHolder tag and chooses the badge
 * from the tab index and the item's isGuoqi flag. The image is loaded by the shared ImageLoader;
 * the listener's completion callback swaps the displayed bitmap for a round copy made by
 * Tools.toRoundBitmap.
 */
package com.privinex.center.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.privinex.application.R;
import com.privinex.center.domain.PointsMallData;
import com.privinex.utils.Tools;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分商城页 我的兑换*Adapter
 */
public class PointsMallAdapter_new extends BaseAdapter{
	private Context context;
	/**
	 * Starts empty, so getCount is 0 until setList runs.
	 */
	private List<PointsMallData> datas = new ArrayList<PointsMallData>();
	private int tabIndex;
	public PointsMallAdapter_new(Context context) {
		this.context = context;
		options = new DisplayImageOptions.Builder().showStubImage(R.drawable.bg_news_list_default)
				.showImageForEmptyUri(R.drawable.bg_news_list_default).showImageOnFail(R.drawable.bg_news_list_default)
				.cacheInMemory().cacheOnDisc().bitmapConfig(Bitmap.Config.RGB_565).build();
	}
	/**
	 * Stores the list and tab without a redraw; call notifyDataSetChanged afterwards.
	 */
	public void setList(List<PointsMallData> list,int tabIndex){
		this.datas = list;
		this.tabIndex = tabIndex;
	}
	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public Object getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	/**
	 * 异步加载图片
	 */
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions options;
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PointsMallData data = datas.get(position);
		ViewHolder viewHolder = null;
		if(convertView == null){
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_points_mall_new, null);
			viewHolder.img = (ImageView) convertView.findViewById(R.id.img_item_pointsMall);
			viewHolder.img_isGuoqi = (ImageView) convertView.findViewById(R.id.img_isGuoqiDuihuan);
			viewHolder.img_isJifenshangpin = (ImageView) convertView.findViewById(R.id.img_changeTag);
			viewHolder.txt_title = (TextView) convertView.findViewById(R.id.txt_title);
			viewHolder.txt_time = (TextView) convertView.findViewById(R.id.txt_time);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		//0我的酬读  1使用过的酬读
		viewHolder.img_isGuoqi.setVisibility(View.VISIBLE);
		// The line above resets the badge to VISIBLE because a recycled row may have hidden it. On
		// tab 0 it is hidden again unless isGuoqi is the string "1". Tab 1 always shows the
		// ic_change_yiduihuan badge, and any other tab keeps the recycled row's image.
		if(tabIndex == 0){
			if("1".equals(data.getIsGuoqi())){//是否显示过期图标
				viewHolder.img_isGuoqi.setImageResource(R.drawable.ic_change_yiguoqi);
			}else{
				viewHolder.img_isGuoqi.setVisibility(View.GONE);
			}
		}else if(tabIndex == 1){
			viewHolder.img_isGuoqi.setImageResource(R.drawable.ic_change_yiduihuan);
		}
		//是否是优惠店铺
		if("8".equals(data.getCategory())){
			// The category is compared as the string "8"; null or any other value falls to the
			// ic_change_jifenshangpin tag.
			viewHolder.img_isJifenshangpin.setImageResource(R.drawable.ic_change_youhuidianpu);
		}else{
			viewHolder.img_isJifenshangpin.setImageResource(R.drawable.ic_change_jifenshangpin);
		}
		// 标题
		viewHolder.txt_title.setText(data.getTitle());
		// Etime is concatenated as it is, so a null value prints as the text "null".
		viewHolder.txt_time.setText("有效期至："+data.getEtime());
		if(!"暂无".equals(data.getImg())){
			// Only the completion callback does any work; the start, failure and cancel callbacks
			// are empty, so those cases keep the stub or failure drawable from the options.
			imageLoader.displayImage(data.getImg(), viewHolder.img, options,new ImageLoadingListener() {
				@Override
				public void onLoadingStarted(String imageUri, View view) {
				}
				
				@Override
				public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				}
				
				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
					// This runs after a successful load. The view argument is the target
					// ImageView, so the round copy replaces the square bitmap just shown. Stub and
					// failure drawables never pass through here and stay square.
					Bitmap bitmap = Tools.toRoundBitmap(loadedImage);
					ImageView imageView = (ImageView) view;
					imageView.setImageBitmap(bitmap);
				}
				
				@Override
				public void onLoadingCancelled(String imageUri, View view) {
				}
			});
		}else{
			// A null URI makes the loader show the empty-URI drawable, which also clears an image
			// left on a recycled row.
			imageLoader.displayImage(null, viewHolder.img, options);
		}
		return convertView;
	}
	class ViewHolder{
		ImageView img;
		ImageView img_isGuoqi;
		ImageView img_isJifenshangpin;
		TextView txt_title;
		TextView txt_time;
	}
}
