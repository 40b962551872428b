/*
 * Binds a list of BuildMiaoLookItem records to ListView rows that each show an image, a title and
 * a date. getView either reads the ViewHolder stored in a recycled row's tag or inflates
 * building_item_miao_mian_listview and caches its child views in a new holder. Then it rebinds
 * every shown field from the item at that position.
 */
package build.baiteng.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import build.privinex.data.BuildMiaoLookItem;
import build.baiteng.util.BuildTools;

import com.privinex.application.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 类说明 ：秒懂首页中部适配器
 */
public class BuildMiaoLookMainListAdapter extends BaseAdapter {
	protected Context context;
	protected List<BuildMiaoLookItem> mMiaoLookList = new ArrayList<BuildMiaoLookItem>();
	

	public BuildMiaoLookMainListAdapter(Context context,
			List<BuildMiaoLookItem> mMiaoLookList) {
		this.context = context;
		// The caller's list replaces the empty ArrayList default by reference, so getCount and
		// getView always read the caller's current contents.
		this.mMiaoLookList = mMiaoLookList;
		
	}
  
	public int getCount() {
		return mMiaoLookList.size();
	}
	
	public Object getItem(int position) {
		return mMiaoLookList.get(position);
	}

	
	public long getItemId(int position) {
		// The row position is used as the id, so an item's id changes if it moves in the list.
		return position;
	}
 
	
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView != null) {
			// Only rows inflated in the else branch carry a holder tag, so this cast depends on
			// the ListView handing back rows that this adapter created.
			holder = (ViewHolder) convertView.getTag();

		} else {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.building_item_miao_mian_listview, null);
			// ListView的图片
			holder.miao_look_listview_image = (ImageView) convertView
					.findViewById(R.id.miao_look_listview_image);
			// ListView的图标
			holder.miao_look_listview_type = (ImageView) convertView
					.findViewById(R.id.miao_look_listview_type);
			// ListView的标题
			holder.miao_look_listview_title = (TextView) convertView
					.findViewById(R.id.miao_look_listview_title);
			// ListView的时间
			holder.miao_look_listview_time = (TextView) convertView
					.findViewById(R.id.miao_look_listview_time);
			convertView.setTag(holder);
		}
		// ListView的图片
		if (mMiaoLookList.get(position).getImage2().equals("暂无")) {
			// An image value equal to "暂无" shows the bundled 300x200 drawable. Every other value,
			// including an empty string, is passed to BuildTools.SetImageResource.
			holder.miao_look_listview_image.setImageResource(R.drawable.building_ic_300x200);
		}else {
			BuildTools.SetImageResource(holder.miao_look_listview_image, mMiaoLookList.get(position).getImage2());	
		}
		// ListView的标题
		holder.miao_look_listview_title.setText(mMiaoLookList.get(position).getTitle());
		// ListView的时间
		holder.miao_look_listview_time.setText(mMiaoLookList.get(position).getDate());
		// Because image, title and date are all set on every call, a recycled row never keeps the
		// previous item's content in those views.
		return convertView;
	}
	
	
	class ViewHolder {
		// 秒懂首面ListView的图片
		ImageView miao_look_listview_image;
		// 秒懂首面ListView的图标
		ImageView miao_look_listview_type;
		// 秒懂首面ListView的标题
		TextView miao_look_listview_title;
		// 秒懂首面ListView的时间
		TextView miao_look_listview_time;

	}

}
