/*
 * Shows points-mall gifts as rows with a thumbnail, name, point cost and notice text. Each row
 * also carries a badge image chosen from the gift's type code. Rows are recycled through a
 * ViewHolder stored as the view tag. Thumbnails load through the ImageLoader singleton with the
 * default_179_126 placeholder and memory and disc caching. The isPoints flag, fixed at
 * construction, shows or hides the exchange label block on every row, and getItem returns the gift
 * at a position.
 */
package com.privinex.center.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privinex.application.R;
import com.privinex.center.domain.Gift;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class NewPointsMallAdapter extends BaseAdapter  {
	
	public Context context;
	public List<Gift> dataList; //数据源
	public DisplayImageOptions options;
	public ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Fixed for the adapter's lifetime: true shows the new_points_change block on every row, false
	 * hides it with GONE.
	 */
	public boolean isPoints = false;
	
    public NewPointsMallAdapter(Context context, List<Gift> dataList,boolean isPoints) {
		super();
		this.context = context;
		this.dataList = dataList;
		this.isPoints= isPoints;
		options = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.default_179_126)		// 设置图片在下载期间显示的图片
		.showImageForEmptyUri(R.drawable.default_179_126)// 设置图片Uri为空或是错误的时候显示的图片
		.showImageOnFail(R.drawable.default_179_126)		// 设置图片加载或解码过程中发生错误显示的图片	
		.cacheInMemory()		// 设置下载的图片是否缓存在内存中
		.cacheOnDisc()			// 设置下载的图片是否缓存在SD卡中
		.bitmapConfig(Bitmap.Config.RGB_565)	
		.build();				// 构建完成
	}

	public void setDataList(List<Gift> dataList) {
		this.dataList = dataList;
	}
	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the Gift at that index, so click handlers can read it through getItemAtPosition.
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the row id, so an id keeps pointing at the same gift only while
		// the list order is unchanged.
		return position;
	}

	@Override
	public View getView(int position, final View convertView, ViewGroup parent) {
		View view = null;
		ViewHolder holder =null;
		
        if (convertView != null) {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        } else {
            holder = new ViewHolder();
            
            // Inflating with a null parent means the root's layout params from the row XML are not
            // applied.
            view = LayoutInflater.from(context).inflate(R.layout.new_item_points_mall, null);
            holder.image = (ImageView) view.findViewById(R.id.new_points_mall_item_image);
            holder.style = (ImageView) view.findViewById(R.id.new_points_mall_style);
            holder.name = (TextView) view.findViewById(R.id.new_points_mall_item_name);
            holder.duihuan = (TextView) view.findViewById(R.id.new_points_mall_duihuan);
            
            holder.descripe = (TextView) view.findViewById(R.id.new_points_descripe);
            holder.new_points_change = (LinearLayout)view.findViewById(R.id.new_points_change);
            
            view.setTag(holder);
        }
       
		Gift gift = dataList.get(position);		
		
		holder.name.setText(gift.getName());
		holder.duihuan.setText(gift.getPoints()+"");
		holder.descripe.setText(gift.getNotice());  
	    
		// The type checks are independent, but a single string can match at most one of them. For
		// example, type "4" sets points_type_hot.
		String type = gift.getType();
		
		//1:新 2:量多3:量少 4: 热门 5:推荐
		if("1".equals(type)){
		     holder.style.setImageResource(R.drawable.points_type_new);
		}
		if("2".equals(type)){
			 holder.style.setImageResource(R.drawable.points_type_single);
		}
		if("3".equals(type)){
			 holder.style.setImageResource(R.drawable.points_type_limit);
		}
		if("4".equals(type)){
			 holder.style.setImageResource(R.drawable.points_type_hot);
		}
		if("5".equals(type)){
			 holder.style.setImageResource(R.drawable.points_type_recommend);
		}
		
		String thumb = gift.getThumb();
		
		// Runs on every bind, so a recycled row's ImageView is given the current gift's thumbnail.
		imageLoader.displayImage(thumb, holder.image, options);
		
		
		//首页兑换字样
		if(isPoints){
			// Applied on every bind, so recycled rows always follow this adapter's isPoints value.
			holder.new_points_change.setVisibility(View.VISIBLE);
		}else{
			holder.new_points_change.setVisibility(View.GONE);
		}
		
		return view;

		
	}
    
	
	class ViewHolder {		
		ImageView image;
		ImageView style;
		TextView name;
		TextView duihuan;
		TextView descripe;
		LinearLayout new_points_change;
	}
}
