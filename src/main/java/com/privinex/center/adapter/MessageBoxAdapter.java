/*
 * Lists push messages, showing each one's title, content, formatted time and a read or unread
 * icon. A new item_message_box row is inflated only when convertView is null, and its child views
 * are cached in a ViewHolder set as the tag so recycled rows skip the lookups. The message list is
 * kept by reference and replaced through setAllMsg; getCount reads its size.
 */
package com.privinex.center.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.privinex.application.R;
import com.privinex.data.PushMessage;
import com.privinex.utils.DateUtil;

import java.util.List;

/**
 * 消息盒子的Adapter
 * 
 *
 */
public class MessageBoxAdapter extends BaseAdapter {

	private Context context;
	private List<PushMessage> allMsg;	//所有的信息
	
	
	public MessageBoxAdapter(Context context, List<PushMessage> allMsg) {
		super();
		this.context = context;
		this.allMsg = allMsg;
	}
	
	public void setAllMsg(List<PushMessage> allMsg) {
		this.allMsg = allMsg;
	}

	@Override
	public int getCount() {
		return allMsg.size();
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
		ViewHolder holder;
		View view;
		if(convertView == null) {
			holder = new ViewHolder();
			view = View.inflate(context, R.layout.item_message_box, null);
			holder.msgTitle = (TextView) view.findViewById(R.id.txt_msg_title);
			holder.msgContent = (TextView) view.findViewById(R.id.txt_msg_content);
			holder.msgDate = (TextView) view.findViewById(R.id.txt_msg_date);
			holder.msgPic = (ImageView) view.findViewById(R.id.img_msg_pic);
			view.setTag(holder);
		}else {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		}
		
		PushMessage pushMessage = allMsg.get(position); 
		holder.msgTitle.setText(pushMessage.getMsgTitle());
		// Both branches set the title colour and the icon. A recycled row that last showed a read
		// message is therefore fully reset when bound to an unread one, and the reverse also
		// holds.
		if(pushMessage.isMsgRead()) {
			holder.msgTitle.setTextColor(Color.parseColor("#bbbbbb"));
			holder.msgPic.setBackgroundResource(R.drawable.ic_msg_box_read);
		}else {
			holder.msgTitle.setTextColor(Color.parseColor("#333333"));
			holder.msgPic.setBackgroundResource(R.drawable.ic_msg_box_unread);
		} 
		
		// The long msgTime is turned into display text by DateUtil.parseDate before it reaches the
		// date view.
		long msgTime = pushMessage.getMsgTime();
		String dateTime = DateUtil.parseDate(msgTime) ; 
		holder.msgDate.setText(dateTime);
		String msgContent = pushMessage.getMsgContent();
		holder.msgContent.setText(msgContent);
		return view;
	}
	
	class ViewHolder {
		TextView msgTitle;
		TextView msgContent;
		TextView msgDate;
		ImageView msgPic;
	}
}
