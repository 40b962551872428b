/*
 * Fills listing rows from BuildNewHouseBusinessData: a picture, name, a status icon chosen from a
 * numeric status id, distance with location, price with its unit or a not-yet-open text, address,
 * and one of two offer texts. getView first looks up the record. It then reuses the ViewHolder
 * tagged on a recycled row, or inflates building_item_newhousebusiness and fills a new holder.
 * After that it rebinds the fields. The status and offer views set their visibility in both
 * branches, which undoes whatever state a previous item left on a reused row.
 */
package build.baiteng.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import build.privinex.data.BuildNewHouseBusinessData;
import build.baiteng.util.BuildTools;

import com.privinex.application.R;

import java.util.ArrayList;
import java.util.List;

/** 
 * 类说明 
 *  新房房源商铺列表适配器
 */
public class BuildNewHouseBusinessAdapter extends BaseAdapter{

	private Context context;//上下文Context(程序运行环境)
	private List<BuildNewHouseBusinessData> datas = new ArrayList<BuildNewHouseBusinessData>();//新房房源商铺数据集合
	/**
	 * Shared across calls: getView overwrites it each time, so it only refers to the row being
	 * bound during the current call.
	 */
	private ViewHolder holder;//创建自定义类ViewHolder对象

	/**
	 * 有参构造器
	 *
	 * @param context   上下文Context(程序运行环境)
	 * @param datas the datas 新房房源商铺数据集合
	 */
	public BuildNewHouseBusinessAdapter(Context context,List<BuildNewHouseBusinessData> datas) {
		super();
		this.context = context;
		// Stored by reference rather than copied, so later changes the caller makes to this list
		// show through getCount and getView.
		this.datas = datas;
	}
	
	/**
	 * 方法名：setDatas
	 * 方法作用：设置新房房源商铺数据集合
	 *
	 * @param datas 新房房源商铺数据集合
	 * 返回值：无
	 */
	public void setDatas(List<BuildNewHouseBusinessData> datas) {
		// Only swaps the reference; the ListView re-queries the adapter only after
		// notifyDataSetChanged is called on it.
		this.datas = datas;
	}

	/**
	 * 方法名：getCount
	 * 方法作用：关联adapter的listview列表项的个数
	 * 输入参数：无
	 * 返回值：int 返回adapter中datas(新房房源商铺数据)集合的大小
	 */
	@Override
	public int getCount() {
		return datas.size();
	}

	/**
	 * 方法名：getItem
	 * 方法作用：根据指定position返回关联数据集中的Item数据项对象
	 * 输入参数：int 指定的position
	 * 返回值：Object对象
	 */
	@Override
	public Object getItem(int position) {
		return datas.get(position);
	}

	/**
	 * 方法名：getItemId
	 * 方法作用：根据指定position(视图)的值作为关联数据集中的Item数据项(对象)的id值
	 * 输入参数：int 指定的position视图的值
	 * 返回值：long 关联数据集中的Item数据项(对象)的id(long类型)值(位置position)
	 */
	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable when the list is reordered.
		return position;
	}

	/**
	 * 方法名：getView
	 * 方法作用：获得listview当前行视图
	 * 输入参数：
	 * int position 列表视图的索引，从0开始
	 * View convertView 需要复用的视图(view对象)
	 * ViewGroup parent 视图将要依附到的那个父容器的引用
	 * 返回值：View对象 当前行视图
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		//根据position获取商铺数据信息BuildNewHouseBusinessData类
		BuildNewHouseBusinessData data = datas.get(position);
		
		// The holder is created only for freshly inflated rows and stored with setTag, so later
		// calls on a recycled row skip all the findViewById lookups.
		if (convertView == null) {
			//创建自定义类ViewHolder(子项)对象
			holder = new ViewHolder();
			//布局在当前行视图中的加载
			convertView = LayoutInflater.from(context).inflate(R.layout.building_item_newhousebusiness, null);
			
			/*ViewHolder.img：ViewHolder里视图的获得，图片ImageView的
			赋值为convertView.findViewById(R.id.newHouseBusiness_img)*/
			holder.img = (ImageView)convertView.findViewById(R.id.newHouseBusiness_img);	
			/*ViewHolder.name：楼盘名称视图的
			赋值为convertView.findViewById(R.id.newHouseBusiness_buildingName)*/
			holder.name = (TextView)convertView.findViewById(R.id.newHouseBusiness_buildingName);	
			/*ViewHolder.status：商铺状态的
			赋值为convertView.findViewById(R.id.status_newHouseBusiness)*/
			holder.status = (ImageView)convertView.findViewById(R.id.status_newHouseBusiness);	
			/*holder.area：楼盘位置视图赋值为
			convertView.findViewById(R.id.newHouseBusiness_buildingArea)*/
			holder.area = (TextView)convertView.findViewById(R.id.newHouseBusiness_buildingArea);	
			/*holder.price：楼盘价格的
			赋值为convertView.findViewById(R.id.newHouseBusiness_buildingPrice)*/
			holder.price = (TextView)convertView.findViewById(R.id.newHouseBusiness_buildingPrice);	
			/*holder.address：楼盘位置视图赋值为
			convertView.findViewById(R.id.newHouseBusiness_buildingAddress)*/
			holder.address = (TextView)convertView.findViewById(R.id.newHouseBusiness_buildingAddress);				
			//此标签判断楼盘中有没有特惠信息
			holder.favorableTag = (ImageView)convertView.findViewById(R.id.FavorableTag_newHouseBusiness);				
			// Two separate text views hold the offer text. After binding, exactly one of them is
			// visible: favorable for the "暂无" case and favorableHas otherwise.
			holder.favorable = (TextView)convertView.findViewById(R.id.newHouseBusiness_buildingFavorable);				
			holder.favorableHas = (TextView)convertView.findViewById(R.id.newHouseBusiness_buildingFavorableHas);
			//设置ViewHolder视图
			convertView.setTag(holder);
		} else {
			/*如果convertView不为空，直接获得关联该convertView的ViewHolder，
			 * 注意这两个步骤，先设置，再获得，因为convertView是由ListView自行管理的。
			 */
			holder = (ViewHolder)convertView.getTag();
		}

		/*设置商铺图片img，如果图片的URL--data.getImage3()为"暂无"或“暂无资料”，
		 * 直接赋值为默认图片"building_ic_290x120"*/
		if ("暂无".equals(data.getImage3())||"暂无资料".equals(data.getImage3())) {
			// Putting the literal first in equals means a null image value falls through to the
			// BuildTools call instead of throwing here. Both "暂无" and "暂无资料" select the 290x120
			// drawable.
			holder.img.setImageResource(R.drawable.building_ic_290x120);
		}else {
			/*设置url--data.getImage3()所对应图片*/
			BuildTools.SetImageResource(holder.img, data.getImage3());
		}	
		//设置商铺名称
		holder.name.setText(data.getName_NewHouseBusiness());
		//复用的视图可能已被隐藏，先恢复显示
		holder.status.setVisibility(View.VISIBLE);
		//下面五个判断是选择商铺状态status图标的代码，得到状态ID--data.getStatusID_NewHouseBusiness()
		if (data.getStatusID_NewHouseBusiness().equals("1")) {
			// Status ids "1" to "5" each map to one drawable; for example, "3" shows
			// building_common_sellout.
			holder.status.setImageResource(R.drawable.building_common_plan);
		} else if (data.getStatusID_NewHouseBusiness().equals("2")) {
			
			holder.status.setImageResource(R.drawable.building_common_onsell);
		} else if (data.getStatusID_NewHouseBusiness().equals("3")) {
			
			holder.status.setImageResource(R.drawable.building_common_sellout);
		}else if (data.getStatusID_NewHouseBusiness().equals("4")) {
			
			holder.status.setImageResource(R.drawable.building_common_residuehouse);
		}else if (data.getStatusID_NewHouseBusiness().equals("5")) {
			
			holder.status.setImageResource(R.drawable.building_common_newhouse);
		}else {			
			// Any id outside "1" to "5" hides the icon. INVISIBLE keeps the icon's space in the
			// layout, so the neighbouring views do not shift.
			holder.status.setVisibility(View.INVISIBLE);
		}
		//设置楼盘位置,  判断距离distances
		if ("暂无".equals(data.getDistances())) {
			// With no distance only the location is shown. Otherwise, a distance "2.5" and
			// location L give "2.5km L".
			holder.area.setText(data.getLocation_NewHouseBusiness());
		}
		else {
			holder.area.setText(data.getDistances()+"km "+data.getLocation_NewHouseBusiness());			
		}
		//设置楼盘价格(当price不为"暂无"或"0"的时)，也就是有正常的数值时，设置价格及单位
		String price_NewHouseBusiness = data.getPrice_NewHouseBusiness();
		// Both "暂无" and "0" count as no price. For example, "8500" becomes "8500元/平方米", while "0"
		// shows "尚未开盘".
		if (!"暂无".equals(price_NewHouseBusiness)&&!"0".equals(price_NewHouseBusiness)) {
			holder.price.setVisibility(View.VISIBLE);
			holder.price.setText(price_NewHouseBusiness+"元/平方米");
		}
		//设置楼盘价格(当price为"暂无"或"0"时)，也就是没有正常的数值时，设置为“尚未开盘”
		else {
			holder.price.setText("尚未开盘");
		}
		//设置楼盘地址adress
		holder.address.setText(data.getAddress_NewHouseBusiness());
		/*根据楼盘最新的特惠信息-- data.getFavorable_NewHouseBusiness()展现图标(没有特惠信息显示的图标，有特惠信息显示的图标)*/
		if (data.getFavorable_NewHouseBusiness().equals("暂无")) {
			// "暂无" selects the _n tag icon and shows that text in favorable. Any other value
			// selects the _p icon and shows the text in favorableHas.
			holder.favorableTag.setImageResource(R.drawable.building_common_favorable_n);
			holder.favorableHas.setVisibility(View.GONE);
			holder.favorable.setVisibility(View.VISIBLE);
			holder.favorable.setText(data.getFavorable_NewHouseBusiness());
		}else {
			holder.favorableTag.setImageResource(R.drawable.building_common_favorable_p);
			holder.favorable.setVisibility(View.GONE);
			holder.favorableHas.setVisibility(View.VISIBLE);
			holder.favorableHas.setText(data.getFavorable_NewHouseBusiness());
		}
		return convertView;
	}
	
	/**
	 * 类名：ViewHolder
	 * 作用：自定义的类，设置商铺ListView子项中的视图
	 */
	class ViewHolder{
		//商铺图片img
		ImageView img;
		//商铺名称
		TextView name;
		//商铺状态status
		ImageView status;
		//商铺位置
		TextView area;
		//商铺价格
		TextView price;
		//商铺地址adress
		TextView address;
		//无特惠信息时显示的文字
		TextView favorable;
		//特惠标签图标(有、无特惠两种)
		ImageView favorableTag;
		//有特惠信息时显示的文字
		TextView favorableHas;
		
	}
}
