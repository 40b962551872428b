/*
 * Holds one daily task for display (title, description, reward points, completed and required
 * counts, type and status) through plain getters and setters with no checks or conversion.
 */
package com.privinex.center.domain;

/**
 * 每日任务。
 */
public class UserTask {
	private String taskTitle;// 名称
	private String taskDescription;// 说明
	private String rewardPoints;// 奖励积分
	/**
	 * Progress and progressAmount are kept as strings, so comparing them, for example 2 of 5 done,
	 * needs both parsed to numbers first.
	 */
	private String progress;// 已完成次数
	private String progressAmount;// 需完成次数
	private String type;// 类型
	private int status;// 1已完成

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

	public String getProgress() {
		return progress;
	}

	public void setProgress(String progress) {
		this.progress = progress;
	}

	public String getProgressAmount() {
		return progressAmount;
	}

	public void setProgressAmount(String progressAmount) {
		this.progressAmount = progressAmount;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
