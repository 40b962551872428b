/*
 * Data holder for one activity task shown on TaskListActivity's third tab. Unlike NewTaskItem it
 * has no tid or status, and taps on that tab are ignored.
 */
package com.privinex.center.domain;

/**
 * 活动任务。
 */
public class Task {
	private String taskTitle;// 名称
	private String taskDescription;// 说明
	private String rewardPoints;// 奖励积分
	private String pic;// 图片

	public String getTaskTitle() {
		return taskTitle;
	}

	public void setTaskTitle(String taskTitle) {
		this.taskTitle = taskTitle;
	}

	public String getTaskDescription() {
		return taskDescription;
	}

	public void setTaskDescription(String taskDescription) {
		this.taskDescription = taskDescription;
	}

	public String getRewardPoints() {
		return rewardPoints;
	}

	public void setRewardPoints(String rewardPoints) {
		this.rewardPoints = rewardPoints;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}
}
