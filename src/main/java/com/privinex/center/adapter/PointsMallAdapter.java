/*
 * Shows redeemed points-mall items (PointsMallData) in item_points_mall rows, each with a title,
 * total points, quantity and an image loaded asynchronously. The list and a tab index arrive
 * together through setList; the tab index only chooses the label of the txt_check text. Rows are
 * recycled through a ViewHolder kept in the view tag.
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
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分商城页 我的兑换*Adapter
 */
public class PointsMallAdapter extends BaseAdapter{
	private Context context;
	/**
	 * Starts as an empty list, so getCount returns 0 until setList is called.
	 */
	private List<PointsMallData> datas = new ArrayList<PointsMallData>();
	private int tabIndex;
	public PointsMallAdapter(Context context) {
		this.context = context;
		// The default news-list drawable serves as stub, empty-URI and failure image. No displayer
		// is set, so images are not rounded.
		options = new DisplayImageOptions.Builder().showStubImage(R.drawable.bg_news_list_default)
				.showImageForEmptyUri(R.drawable.bg_news_list_default).showImageOnFail(R.drawable.bg_news_list_default)
				.cacheInMemory().cacheOnDisc().bitmapConfig(Bitmap.Config.RGB_565).build();
	}
	/**
	 * Both values are stored without a redraw, so notifyDataSetChanged is needed afterwards. A
	 * null list would make getCount throw.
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
			convertView = LayoutInflater.from(context).inflate(R.layout.item_points_mall, null);
			viewHolder.img = (ImageView) convertView.findViewById(R.id.img_item_pointsMall);
			viewHolder.txt_title = (TextView) convertView.findViewById(R.id.txt_title);
			viewHolder.txt_integral = (TextView) convertView.findViewById(R.id.txt_points);
			viewHolder.txt_num = (TextView) convertView.findViewById(R.id.txt_num);
			viewHolder.txt_check = (TextView) convertView.findViewById(R.id.txt_check);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		//0我的酬读  1使用过的酬读
		if(tabIndex == 0){
			// Tab 0 and tab 1 get different labels. Any other tab index leaves the label the
			// recycled row already had, or the layout's own text on a new row.
			viewHolder.txt_check.setText("查看兑换码");
		}else if(tabIndex == 1){
			viewHolder.txt_check.setText("查看兑换详情");
		}
		// 标题
		viewHolder.txt_title.setText(data.getTitle());
		// 总积分
		viewHolder.txt_integral.setText("总价："+data.getIntegral()+"积分");
		// 数量
		viewHolder.txt_num.setText("数量："+data.getNum());
		// For the "暂无" placeholder a null URI is passed on purpose. The loader then shows the
		// empty-URI drawable and replaces any image left over on a recycled row.
		if(!"暂无".equals(data.getImg())){
			imageLoader.displayImage(data.getImg(), viewHolder.img, options);
		}else{
			imageLoader.displayImage(null, viewHolder.img, options);
		}
		return convertView;
	}
	class ViewHolder{
		ImageView img;
		TextView txt_title;
		TextView txt_integral;
		TextView txt_num;
		TextView txt_check;
	}
}
