/*
 * Binds BuildSecondHandHousingItem records to second-hand listing rows: title, structure, a
 * picture through Universal Image Loader, area, sale price and address. getView reuses the
 * ViewHolder tagged on a recycled row, or inflates building_item_second_hand_housing and caches a
 * new holder, then rebinds the fields. The area and price views turn the "暂无" marker into fixed
 * explanatory text instead of appending a unit. The static display options are rebuilt by each
 * constructor call and shared by every instance.
 */
package build.baiteng.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import build.privinex.data.BuildSecondHandHousingItem;

import com.privinex.application.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/** 
 * 类说明 
 *  二手房列表适配器
 */
public class BuildSecondHandHousingAdapter extends BaseAdapter {
	/** The context. */
	Context context;
	
	/** The m objects. */
	List<BuildSecondHandHousingItem> mObjects;
	
	/**
	 * Shared singleton loader; Universal Image Loader must already be initialised with
	 * ImageLoader.init before displayImage runs.
	 */
	protected ImageLoader imageLoader=ImageLoader.getInstance();//初始化,图片缓存处理
	/** UIL：指定在空链接或错误时的显示了图片 */
	static DisplayImageOptions options;

	public BuildSecondHandHousingAdapter(Context context,
			List<BuildSecondHandHousingItem> mObjects) {
		super();
		this.context = context;
		this.mObjects = mObjects;
		
		// Assigning the static field here means the newest adapter's options object replaces the
		// one used by all instances. The content is identical each time: a 300x200 placeholder for
		// loading, an empty URI and failure, and RGB_565 decoding at 2 bytes per pixel.
		options = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.building_ic_300x200)
		.showImageForEmptyUri(R.drawable.building_ic_300x200)
		.showImageOnFail(R.drawable.building_ic_300x200)
		.cacheInMemory()
		.cacheOnDisc()
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();
	}
	
	/**
	 * Swaps the list reference only; the view refreshes after notifyDataSetChanged.
	 */
	public void setDataList(List<BuildSecondHandHousingItem> mObjects) {
		this.mObjects = mObjects;
	}


	/* (non-Javadoc)
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() {
		return mObjects.size();
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public Object getItem(int position) {
		return mObjects.get(position);
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * 方法名：getView
	 * 方法作用：返回构造好的convertView给ListView呈现每个list item的内容
	 * @param position the position
	 * @param convertView the convert view
	 * @param parent the parent
	 * @return the view
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView != null) {
			// Rows passed back by the ListView were inflated below and tagged there, which is what
			// makes this cast hold.
			holder = (ViewHolder) convertView.getTag();
		} else {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.building_item_second_hand_housing, null);
			//名字
			holder.name = (TextView) convertView.findViewById(R.id.name);
			//房屋类型
			holder.txt_type = (TextView) convertView.findViewById(R.id.txt_type);
			//图片
			holder.pic = (ImageView) convertView.findViewById(R.id.log_pic);	
			//面积
			holder.txt_size = (TextView) convertView.findViewById(R.id.txt_size);		
			//价格
			holder.txt_price = (TextView) convertView.findViewById(R.id.txt_price);		
			//楼盘地址 address
			holder.txt_address = (TextView) convertView.findViewById(R.id.txt_address);	
			convertView.setTag(holder);
		}
		
		//当前位置的房源数据
		BuildSecondHandHousingItem data = mObjects.get(position);
		// Title, structure, picture and address are set unconditionally on every call, so reused
		// rows carry nothing over from the previous item.
		holder.name.setText(data.getTitle());	
		//房屋类型的
		holder.txt_type.setText(data.getStructure());
		//Image2房屋图片的URL
		imageLoader.displayImage(data.getImage2(), holder.pic,options);
		//面积
		if ("暂无".equals(data.getArea())) {
			// An area of "暂无" becomes "暂无面积信息"; any other value gets the unit, for example "90"
			// becomes "90平米".
			holder.txt_size.setText("暂无面积信息");
		}else {
			holder.txt_size.setText(data.getArea()+"平米");
		}
		//价格
		if ("暂无".equals(data.getPrice())) {
			// A price of "暂无" becomes "暂无售价信息"; otherwise, for example, "120" shows as "120万元".
			holder.txt_price.setText("暂无售价信息");
		}else {
			holder.txt_price.setText(data.getPrice()+"万元");
		}
		//楼盘地址 address
		holder.txt_address.setText(data.getAddress());
		// Returning the same view that was bound lets the ListView recycle it into a later getView
		// call.
		return convertView;
	}
	
	/**
	 * The Class ViewHolder.
	 * 
	 *  ViewHolder中视图中的内容
	 */
	class ViewHolder{
		//名称
		TextView name;
		//房屋类型
		TextView txt_type;
		//图片
		ImageView pic;
		//面积
		TextView txt_size;
		//价格
		TextView txt_price;
		//楼盘地址
		TextView txt_address;
	}
}
