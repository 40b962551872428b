/*
 * Binds a list of NewTaskItem objects to rows of the item_tasklist layout for an adapter-backed
 * list widget. getCount, getItem and getItemId read straight from the shared taskList, so the
 * caller's list is the data source and its changes show once the view is refreshed. getView reuses
 * rows through a ViewHolder stored as the view tag. It loads each task picture asynchronously
 * through the shared ImageLoader and picks the score text, action image and background from the
 * task's tid and status.
 */
package com.privinex.center.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privinex.application.R;
import com.privinex.center.domain.NewTaskItem;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

/**
 * 新手任务列表
 */
public class NewTaskAdapter extends BaseAdapter {
	
	/**
	 * Held by reference, not copied; the positions given to getItem and getView index directly
	 * into it.
	 */
	public List<NewTaskItem> taskList;
	public Context context;
	public ImageLoader imageLoader = ImageLoader.getInstance();
	public DisplayImageOptions options;
	public NewTaskAdapter(List<NewTaskItem> taskList,Context context) {
		super();
		this.taskList = taskList;
		this.context = context;
		// One default drawable serves as the loading stub, the empty-URI image and the failure
		// image. Corners are rounded with a 10-pixel radius, bitmaps are cached in memory and on
		// disk, and RGB_565 decoding uses 2 bytes per pixel instead of 4.
		options = new DisplayImageOptions.Builder().showStubImage(R.drawable.events_friend_default).showImageForEmptyUri(R.drawable.events_friend_default)
		.showImageOnFail(R.drawable.events_friend_default).cacheInMemory().cacheOnDisc().displayer(new RoundedBitmapDisplayer(10)).bitmapConfig(Bitmap.Config.RGB_565).build();
	}
	@Override
	public int getCount() {
		return taskList.size();
	}
	@Override
	public Object getItem(int position) {
		return taskList.get(position);
	}
	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids stay stable only while the list order does not
		// change.
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A recycled row already carries its ViewHolder in its tag, so the findViewById lookups
		// run once per inflated row.
		if(convertView != null){
			holder = (ViewHolder) convertView.getTag();
		}else{
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_tasklist, null);
			holder.img_item_tasklist = (ImageView) convertView.findViewById(R.id.img_item_tasklist);
			holder.txt_item_tasklist_taskName = (TextView) convertView.findViewById(R.id.txt_item_tasklist_taskName);
			holder.txt_item_tasklist_info = (TextView) convertView.findViewById(R.id.txt_item_tasklist_info);
			holder.txt_item_tasklist_score = (TextView) convertView.findViewById(R.id.txt_item_tasklist_score);
			holder.btn_item_tasklist_gofinish = (ImageView) convertView.findViewById(R.id.btn_item_tasklist_gofinish);
			holder.rel_task_bg = (RelativeLayout) convertView.findViewById(R.id.rel_task_bg);
			convertView.setTag(holder);
		}
		NewTaskItem item = taskList.get(position);
		String picUri = item.getPic();
		// Both the "暂无" placeholder and an empty string count as no picture. A null pic still
		// reaches displayImage, which shows the empty-URI drawable.
		if(!"暂无".equals(picUri)&&!"".equals(picUri)){
			imageLoader.displayImage(picUri, holder.img_item_tasklist ,options);
		}else{
			// On a recycled row, a load started for the row's previous item could finish later and
			// overwrite the default image, so that task is cancelled first.
			imageLoader.cancelDisplayTask(holder.img_item_tasklist);
			holder.img_item_tasklist.setImageResource(R.drawable.events_friend_default);
		}
		holder.txt_item_tasklist_taskName.setText(item.getTaskTitle());
		holder.txt_item_tasklist_info.setText(item.getTaskDescription());
		// When the score is hidden its text is also cleared, and the else branch makes it visible
		// again, because a recycled row may come from either state.
		if(item.getTid()==1){//不显示奖励积分
			holder.txt_item_tasklist_score.setText("");
			holder.txt_item_tasklist_score.setVisibility(View.GONE);
		}else{
			holder.txt_item_tasklist_score.setText("+"+item.getRewardPoints());
			holder.txt_item_tasklist_score.setVisibility(View.VISIBLE);
		}
		
		// These are three separate checks rather than else-if. A status other than 0, 1 or 2
		// changes neither the button image nor the background, so the row keeps whatever a
		// recycled view last showed.
		if(1 == item.getStatus()){//立即完成
			holder.btn_item_tasklist_gofinish.setImageResource(R.drawable.task_go_finish);
			holder.rel_task_bg.setBackgroundResource(R.drawable.phonebook_mian_type);
		}
		if(2 == item.getStatus()){//已完成
			holder.btn_item_tasklist_gofinish.setImageResource(R.drawable.task_over_finish);
			holder.rel_task_bg.setBackgroundColor(Color.parseColor("#F7F7F7")); 
		}
		if(item.getStatus()==0){//领取积分
			holder.btn_item_tasklist_gofinish.setImageResource(R.drawable.task_get_points);
			holder.rel_task_bg.setBackgroundResource(R.drawable.phonebook_mian_type);
		}
		return convertView;
	}
	
	class ViewHolder{
		ImageView img_item_tasklist;
		TextView txt_item_tasklist_taskName;
		TextView txt_item_tasklist_info;
		TextView txt_item_tasklist_score;
		ImageView btn_item_tasklist_gofinish;
		RelativeLayout rel_task_bg;
	}

}
