/*
 * Lists comment and activity messages, each row with an optional delete button. getView recycles
 * rows through a ViewHolder. It fills the title from the message content, the source line from the
 * sender name, and the date, and loads the message photo through the shared ImageLoader. A small
 * category icon is chosen from the first ';'-separated part of the id string, using the icon set
 * selected by the isTuijian flag passed to setFlag. isShowDelete toggles the delete buttons, and
 * taps reach the listener with the row's position.
 */
package com.privinex.center.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.privinex.application.R;
import com.privinex.center.domain.CommendMessage;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论&活动消息列表
 * 
 *
 */
public class MessageTipsMsgHuodongAndPinlunDetailAdapter extends BaseAdapter {

	private Context context;
	private List<CommendMessage> dataList;
	private boolean isShowDelete;	//是否显示删除按钮
	
	/**
	 * Receives delete taps. It must be set before any delete button can be tapped, otherwise the
	 * click throws.
	 */
	private HuodongAndPinlunMsgDeleteListener listener;
	
	private boolean isTalk;
	/**
	 * When true, id strings starting with "1" or "2" map to the city-search and activity icons.
	 * When false, "3" and "2" map to the nearby and activity icons.
	 */
	private boolean isTuijian;
	
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	
	/**
	 * The flags are read during getView, so rows already on screen only change after the owner
	 * triggers a rebind with notifyDataSetChanged.
	 */
	public void setFlag(boolean isTalk,boolean isTuijian) {
		this.isTalk = isTalk;
		this.isTuijian = isTuijian;
	}

	public boolean isShowDelete() {
		return isShowDelete;
	}

	public void setListener(HuodongAndPinlunMsgDeleteListener listener) {
		this.listener = listener;
	}


	/**
	 * Takes effect when rows are next bound; visible rows need notifyDataSetChanged to show or
	 * hide their buttons.
	 */
	public void setShowDelete(boolean isShowDelete) {
		this.isShowDelete = isShowDelete;
	}


	public void setDataList(List<CommendMessage> dataList) {
		this.dataList = dataList;
	}


	public MessageTipsMsgHuodongAndPinlunDetailAdapter(Context context,List<CommendMessage> dataList) {
		super();
		this.dataList = new ArrayList<CommendMessage>();
		
		imageLoader = ImageLoader.getInstance();
		this.context = context;
		this.dataList = dataList;
		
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
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		View view;
		if(convertView == null){
			holder = new ViewHolder();
			view = View.inflate(context,R.layout.item_message_tips_msg_detail, null);
			holder.pic = (ImageView) view.findViewById(R.id.img_item_message_tips_msg_detail_pic);					//头像
			holder.title = (TextView) view.findViewById(R.id.txt_item_message_tips_msg_detail_title);				//标题
			holder.date = (TextView) view.findViewById(R.id.txt_item_message_tips_msg_detail_date);					//具体时间
			holder.content = (TextView) view.findViewById(R.id.txt_item_message_tips_msg_detail_content);			//详细内容
			holder.detele = (Button) view.findViewById(R.id.btn_item_message_tips_msg_detail_detele);				//删除按钮
			holder.photo = (ImageView) view.findViewById(R.id.recommend_and_repeat_pic);
			view.setTag(holder);
		}else {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		}
		
		CommendMessage commendMessage = dataList.get(position);
		//设置删除按钮
		if (isShowDelete) {
			// Set on every bind so recycled rows follow the current mode; GONE also removes the
			// button's space from the row.
			holder.detele.setVisibility(View.VISIBLE);
		}else {
			holder.detele.setVisibility(View.GONE);
		}
		holder.title.setText(commendMessage.getContent());			//标题
		// Tab characters separate the "来自" label from the sender name.
		holder.content.setText("来自"+"\t\t"+commendMessage.getName());				//来自
		holder.date.setText(commendMessage.getDate());										//时间
		
		imageLoader.displayImage(commendMessage.getPhoto(), holder.photo, options);
		
		if(isTuijian) {
			// Only the first segment decides the icon. For example, "2;57" splits into ["2", "57"]
			// and selects the activity icon.
			String[] splitArr = commendMessage.getIdStr().split(";");
			if("1".equals(splitArr[0])) {
				holder.pic.setBackgroundResource(R.drawable.ic_small_citysearch);
			}else if("2".equals(splitArr[0])) {
				holder.pic.setBackgroundResource(R.drawable.ic_small_huodong);
			}
		}else {
			String[] splitArr = commendMessage.getIdStr().split(";");
			if("3".equals(splitArr[0])) {
				holder.pic.setBackgroundResource(R.drawable.ic_small_zaishenbian);
			}else if("2".equals(splitArr[0])) {
				holder.pic.setBackgroundResource(R.drawable.ic_small_huodong);
			}
		}
		
		//删除按钮监听
		holder.detele.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener == null) {
					// A missing listener fails loudly at click time instead of the tap being
					// silently ignored.
					throw new RuntimeException("deleteListener 为null, 实现SystemMsgDeleteListener接口");
				}
				// A new click listener is attached on every bind and captures this call's final
				// position, so a recycled button reports the row it currently shows.
				listener.onDetele(position);
			}
		});
		
		return view;
	}
	
	class ViewHolder {
		ImageView pic;				//头像
		TextView title; 			//标题
		TextView date;				//具体日期
		TextView content;			//详细内容
		Button detele;				//删除按钮
		ImageView photo;
	}
	
	
	/**
	 * 评论&活动消息删除的监听
	 *
	 */
	public interface HuodongAndPinlunMsgDeleteListener {
		/**
		 * Called with the adapter position of the row whose delete button was tapped.
		 */
		public void onDetele(int position);
	}

}
