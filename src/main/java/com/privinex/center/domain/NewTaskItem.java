/*
 * Data holder for one new-user task, listed and updated by TaskListActivity.
 */
package com.privinex.center.domain;

/**
 * 新手任务。
 */
public class NewTaskItem {
	/**
	 * Sent as the tid parameter when claiming points, and passed to TaskType.getIntentClass to
	 * open the task's screen.
	 */
	private int tid;// 任务类型，见TaskType
	private String pic;// 图片
	private String taskTitle;// 名称
	private String taskDescription;// 说明
	private String rewardPoints;// 奖励积分
	/**
	 * TaskListActivity moves 0 to 2 after a successful claim. Tapping an item with status 1 opens
	 * the task, and tapping one with status 2 does nothing.
	 */
	private int status;// 0可领取积分 1去完成 2已完成

	public int getTid() {
		return tid;
	}

	public void setTid(int tid) {
		this.tid = tid;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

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

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
