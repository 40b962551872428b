/*
 * Shows exchanged gifts as rows with a name, a point cost and a thumbnail, recycling row views
 * through a ViewHolder stored as the view's tag. Thumbnails load through the shared ImageLoader
 * instance. Its display options are built once in the constructor: they show default_179_126 while
 * loading, for an empty URI and on failure, and cache both in memory and on disc. The gift list is
 * kept by reference and replaced through setDataList.
 */
package com.privinex.center.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.privinex.application.R;
import com.privinex.center.domain.Gift;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 兑换纪录列表适配器
 *
 */
public class ExchangeRecordsAdapter extends BaseAdapter {

	private Context context;
	private List<Gift> dataList;	//数据源
	private DisplayImageOptions options;
	private ImageLoader imageLoader = ImageLoader.getInstance();

	public ExchangeRecordsAdapter(Context context, List<Gift> dataList) {
		super();
		this.context = context;
		this.dataList = dataList;
		
		// RGB_565 stores two bytes per pixel instead of four, halving decoded bitmap memory but
		// dropping the alpha channel.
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
		return null;
	}
	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View view = null;
		ViewHolder holder =null;

		// A non-null convertView was inflated by the else branch on an earlier call, so its tag
		// already holds a ViewHolder and the findViewById lookups are skipped.
		if (convertView != null) {
			view = convertView;
			holder  = (ViewHolder) view.getTag();
		} else {
			holder = new ViewHolder();
			view = View.inflate(context, R.layout.item_center_exchange_records, null);
			holder.icon = (ImageView) view.findViewById(R.id.img_exchange_records);
			holder.name = (TextView) view.findViewById(R.id.txt_exchange_records_name);
			holder.points = (TextView) view.findViewById(R.id.txt_exchange_records_need_points);
			view.setTag(holder);
		}

		Gift gift = dataList.get(position);
		holder.name.setText(gift.getName());
		// Concatenating with "" turns the points value into a String for setText.
		holder.points.setText(gift.getPoints()+"");

		String thumb = gift.getThumb();
		// Runs on every bind, including recycled rows, so the ImageView is pointed at the current
		// gift's thumbnail rather than the one it showed before.
		imageLoader.displayImage(thumb, holder.icon, options);
		
		return view;
	}

	/**
	 * view的持有者
	 *
	 */
	class ViewHolder {
		ImageView icon;
		TextView name;
		TextView points;
	}
}
