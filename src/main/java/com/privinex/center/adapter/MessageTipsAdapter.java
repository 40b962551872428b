/*
 * Renders message-category rows, inflating a new item_message_tips view on each getView call. The
 * avatar is chosen from the item's type string. The row is filled with the content, name and date,
 * plus an unread-count badge. Type "2" loads the item's photo through the ImageLoader with
 * 10-pixel rounded corners. Types "1", "3", "4" and "5" use fixed drawables, and any other type
 * keeps the default portrait. The list is kept by reference and replaced through setDataList.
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
import com.privinex.center.domain.MessageTips;
import com.privinex.utils.MyLog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

/**
 * 信息提示 适配器
 * 
 *
 */
public class MessageTipsAdapter extends BaseAdapter {
	private List<MessageTips> dataList;
	private Context context;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	
	public MessageTipsAdapter(Context context,List<MessageTips> dataList) {
		super();
		this.dataList = new ArrayList<MessageTips>();
		imageLoader = ImageLoader.getInstance();
		this.context = context;
		this.dataList = dataList;
		
		// The default portrait serves as the loading stub, the empty-URI image and the failure
		// image, so a type "2" item without a usable photo still shows the portrait with rounded
		// corners.
		options = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.ic_center_main_portrait_default)		// 设置图片在下载期间显示的图片
		.showImageForEmptyUri(R.drawable.ic_center_main_portrait_default)// 设置图片Uri为空或是错误的时候显示的图片
		.showImageOnFail(R.drawable.ic_center_main_portrait_default)	// 设置图片加载或解码过程中发生错误显示的图片		
		.displayer(new RoundedBitmapDisplayer(10))				//设置为圆角图片
		.cacheInMemory()		// 设置下载的图片是否缓存在内存中
		.cacheOnDisc()			// 设置下载的图片是否缓存在SD卡中
		.bitmapConfig(Bitmap.Config.RGB_565)		
		.build();				// 构建完成
	}
	
	public void setDataList(List<MessageTips> dataList) {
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
		ViewHolder holder = new ViewHolder();
			View view = View.inflate(context, R.layout.item_message_tips, null);
			holder.pic = (ImageView) view.findViewById(R.id.img_item_message_tips_pic);			//头像
			holder.title = (TextView) view.findViewById(R.id.txt_item_message_tips_title);		//标题
			holder.timeAndDistance = (TextView) view.findViewById(R.id.txt_item_message_tips_time_and_distance);		//时间和距离  1分钟以前 | 1km
			holder.date = (TextView) view.findViewById(R.id.txt_item_message_tips_date);		//具体时间
			holder.content = (TextView) view.findViewById(R.id.txt_item_message_tips_content);					//详细内容
			holder.unread = (TextView) view.findViewById(R.id.txt_item_message_tips_unread);//未读数量
			
			MessageTips messageTips = dataList.get(position);
			String type = messageTips.getType();	//1： 系统消息2：评论消息3全城推荐4：活动资讯5：好友添加

			// Set first so that any type outside 1 to 5 still ends up showing the default
			// portrait.
			holder.pic.setImageResource(R.drawable.ic_center_main_portrait_default);	//默认图片
			// A null type makes equals throw NullPointerException. It is caught here, so the row
			// still renders with the default portrait and the rest of the fields are filled in
			// normally.
			try {
				if(type.equals("1")){
					holder.pic.setImageResource(R.drawable.ic_system_msg);
				}
				if(type.equals("2")){
					imageLoader.displayImage(messageTips.getPhoto(), holder.pic, options);
				}
				if(type.equals("3")){
					holder.pic.setImageResource(R.drawable.ic_ac_recommend);
				}
				if(type.equals("4")){
					holder.pic.setImageResource(R.drawable.ic_ac_ac);
				}
				if(type.equals("5")){
					holder.pic.setImageResource(R.drawable.ic_friend_add);
				}
			} catch (NullPointerException e) {
				e.printStackTrace();
			}
			MyLog.e("getView", "position >>> "+position+" >>> else");
			
			//内容
			holder.content.setText(messageTips.getContent());
			//标题
			holder.title.setText(messageTips.getName());
			//时间
			holder.date.setText(messageTips.getDate());
			//距离
			String distance = messageTips.getDistance();
			String time = messageTips.getTime();
			// Both values "暂无" clears the text. A known distance with time "暂无" shows the distance
			// alone. When both are known they are joined, e.g. "1km" and "1分钟以前" become
			// "1km|1分钟以前".
			if("暂无".equals(distance) && "暂无".equals(time)) {
				holder.timeAndDistance.setText("");
			}else if(!"暂无".equals(distance) && "暂无".equals(time)){
				holder.timeAndDistance.setText(distance);
			}else if(!"暂无".equals(distance) && !"暂无".equals(time)) {
				holder.timeAndDistance.setText(distance + "|" + time);
			}
			holder.timeAndDistance.setVisibility(View.GONE);
			
			//未读纪录
			if(messageTips.getUnreadNum() > 0) {
				// A positive count shows the badge with the number, e.g. 3 shows "3". Zero or
				// below hides it with INVISIBLE, so the badge keeps its space and the row layout
				// does not shift.
				holder.unread.setText(messageTips.getUnreadNum()+"");
				holder.unread.setVisibility(View.VISIBLE);
			}else {
				holder.unread.setVisibility(View.INVISIBLE);
			}
			return view;
	}
	
	class ViewHolder {
		ImageView pic;				//头像
		TextView title; 			//标题
		TextView timeAndDistance;	//时间和距离
		TextView date;				//具体日期
		TextView content;			//详细内容
		TextView unread;			//未读纪录
	}
}
