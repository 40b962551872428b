/*
 * Lists system messages, recycling rows through a ViewHolder. Each row shows the message content
 * as its title, a fixed "来自 系统消息" source line, and the date. A delete button on each row is shown
 * or hidden according to isShowDelete. Tapping it passes the row position to the
 * SystemMsgDeleteListener registered with setDeleteListener; tapping while no listener is set
 * throws a RuntimeException.
 */
package com.privinex.center.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.privinex.application.R;
import com.privinex.center.domain.SystemMsg;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统消息列表
 * 
 *
 */
public class MessageTipsMsgSystemDetailAdapter extends BaseAdapter {

	private Context context;
	private List<SystemMsg> dataList;
	private boolean isShowDelete;	//是否显示删除按钮
	
	private SystemMsgDeleteListener deleteListener;
	

	public boolean isShowDelete() {
		return isShowDelete;
	}

	/**
	 * Takes effect on the next bind; rows already visible need notifyDataSetChanged to update
	 * their button visibility.
	 */
	public void setShowDelete(boolean isShowDelete) {
		this.isShowDelete = isShowDelete;
	}
	
	/**
	 * 删除监听函数
	 * @param deleteListener
	 */
	public void setDeleteListener(SystemMsgDeleteListener deleteListener) {
		this.deleteListener = deleteListener;
	}

	public void setDataList(List<SystemMsg> dataList) {
		this.dataList = dataList;
	}


	public MessageTipsMsgSystemDetailAdapter(Context context,List<SystemMsg> dataList) {
		super();
		this.dataList = new ArrayList<SystemMsg>();
		this.context = context;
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
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		View view;
		if(convertView == null){
			holder = new ViewHolder();
			view = View.inflate(context,R.layout.item_message_tips_msg_system_detail, null);
			holder.title = (TextView) view.findViewById(R.id.txt_item_message_tips_msg_system_detail_title);				//标题
			holder.date = (TextView) view.findViewById(R.id.txt_item_message_tips_msg_system_detail_date);					//具体时间
			holder.content = (TextView) view.findViewById(R.id.txt_item_message_tips_msg_system_detail_content);			//详细内容
			holder.detele = (Button) view.findViewById(R.id.btn_item_message_tips_msg_system_detail_detele);				//删除按钮
			view.setTag(holder);
		}else {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		}
		
		SystemMsg systemMsg = dataList.get(position);
		//设置删除按钮
		if (isShowDelete) {
			// Visibility is reapplied on every bind so recycled rows match the current mode, and
			// GONE frees the button's space.
			holder.detele.setVisibility(View.VISIBLE);
		}else {
			holder.detele.setVisibility(View.GONE);
		}
		holder.title.setText(systemMsg.getContent());				//标题
		// The source line is the same constant text for every row.
		holder.content.setText("来自"+"\t\t"+"系统消息");		//来自
		holder.date.setText(systemMsg.getDate());							//时间
		
		//删除按钮监听
		holder.detele.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (deleteListener == null) {
					throw new RuntimeException("deleteListener 为null, 实现SystemMsgDeleteListener接口");
				}
				// The listener is re-attached on every bind with this call's final position, so a
				// recycled row's button reports the index it now shows.
				deleteListener.onDetele(position);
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
	}
	
	
	/**
	 * 系统消息删除的监听
	 *
	 */
	public interface SystemMsgDeleteListener {
		/**
		 * Called with the adapter position of the row whose delete button was tapped.
		 */
		public void onDetele(int position);
	}

}
