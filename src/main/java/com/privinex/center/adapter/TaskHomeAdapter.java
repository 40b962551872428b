/*
 * Lists tasks with a picture, title, description and reward, reusing row views through a
 * ViewHolder stored in each view's tag. Pictures load through the shared ImageLoader. The same
 * placeholder is shown while loading, for an empty URI and on failure, and images are cached in
 * memory and on disk as RGB_565. The isEnd flag picks one status image for every row at once.
 * Neither setEnd nor setList redraws, so the caller must refresh the list after either.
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
import com.privinex.center.domain.Task;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class TaskHomeAdapter extends BaseAdapter {
	private Context context;
	private List<Task> dataList;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions options;

	/**
	 * Applies to all rows together rather than to each task; getView reads it on every bind.
	 */
	boolean isEnd = false;

	public boolean isEnd() {
		return isEnd;
	}

	public void setEnd(boolean isEnd) {
		this.isEnd = isEnd;
	}

	public TaskHomeAdapter(Context context, List<Task> dataList) {
		this.context = context;
		this.dataList = dataList;
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.default_560_240)
				.showImageForEmptyUri(R.drawable.default_560_240)
				.showImageOnFail(R.drawable.default_560_240).cacheInMemory()
				.cacheOnDisc().bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	public void setList(List<Task> dataList) {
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
	class ViewHolder{
		ImageView taskPic;
		TextView taskTitle;
		TextView taskScore;
		ImageView taskStatus;
		TextView taskConcerns;
		
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		ViewHolder holder;
		// Only a newly inflated row runs findViewById. A recycled convertView already carries its
		// holder in its tag, which is why the tag is set right after inflation.
		if (convertView==null) {
			view=View.inflate(context, R.layout.item_task_home, null);
			holder=new ViewHolder();
			holder.taskPic=(ImageView) view.findViewById(R.id.img_task_pic);
			holder.taskTitle=(TextView) view.findViewById(R.id.txt_task_title);
			holder.taskScore=(TextView) view.findViewById(R.id.txt_score);
			holder.taskStatus=(ImageView) view.findViewById(R.id.img_task_status);
			holder.taskConcerns=(TextView) view.findViewById(R.id.txt_concerns);
			view.setTag(holder);
		}else{
			view=convertView;
			holder=(ViewHolder) view.getTag();
		}
		Task task = dataList.get(position);
		holder.taskTitle.setText(task.getTaskTitle());
		holder.taskConcerns.setText(task.getTaskDescription());
		holder.taskScore.setText("+"+task.getRewardPoints());
		// Both branches set the status image, so a recycled row never keeps the image from the
		// task it showed before.
		if (isEnd) {
			holder.taskStatus.setBackgroundResource(R.drawable.img_join_over);
		}else{
			holder.taskStatus.setBackgroundResource(R.drawable.img_join_normal);
		}
		imageLoader.displayImage(task.getPic(), holder.taskPic, options);
		return view;
	}

}
