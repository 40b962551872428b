/*
 * Binds a list of UserTask objects to the rows of a daily-task list. Each getView call inflates a
 * new item_center_daily_task row and fills in the task's title, description, reward points and
 * progress. The row's button reads "已完成" when the task's status is 1. The list is kept by
 * reference, can be swapped with setDataList, and must be non-null because getCount reads its
 * size.
 */
package com.privinex.center.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.privinex.application.R;
import com.privinex.center.domain.UserTask;

import java.util.List;

/**
 * 每日任务适配器
 *
 */
public class DailyTaskAdapter extends BaseAdapter {

	private Context context;
	private List<UserTask> dataList;	//数据源

	public DailyTaskAdapter(Context context, List<UserTask> dataList) {
		super();
		this.context = context;
		this.dataList = dataList;
	}

	public void setDataList(List<UserTask> dataList) {
		this.dataList = dataList;
	}
	@Override
	public int getCount() {
		// Row count follows whatever list is currently held. After setDataList, the owner must
		// call notifyDataSetChanged so the list view asks again.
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
		View view = View.inflate(context, R.layout.item_center_daily_task, null);
		TextView txt_task_name = (TextView) view.findViewById(R.id.txt_task_name);
		TextView txt_task_content = (TextView) view.findViewById(R.id.txt_task_content);
		TextView txt_task_reward = (TextView) view.findViewById(R.id.txt_task_reward);
		TextView txt_task_progress = (TextView) view.findViewById(R.id.txt_task_progress);
		Button bt_task_status = (Button) view.findViewById(R.id.txt_task_status);
		
		UserTask userTask = dataList.get(position);
		txt_task_name.setText(userTask.getTaskTitle());
		txt_task_content.setText(userTask.getTaskDescription());
		txt_task_reward.setText("奖励："+userTask.getRewardPoints()+"积分");
		// Progress shows as done/total, e.g. progress 2 with amount 5 renders "进度：2/5".
		txt_task_progress.setText("进度："+userTask.getProgress()+"/"+userTask.getProgressAmount());
		userTask.getType();
		// Only status 1 changes the button label; any other status keeps the text defined in the
		// layout.
		if (userTask.getStatus() == 1) {
			bt_task_status.setText("已完成");
		}
		
		//按钮的点击事件
		bt_task_status.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Toast.makeText(context, "点击按钮", Toast.LENGTH_SHORT).show();
			}
		});
		return view;
	}
}
