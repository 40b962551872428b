/*
 * Reports a successful join for the row at position, with its type.
 */
package build.baiteng.util;

/**
 * 活动列表的报名/预约回调，由承载列表的Activity实现。type：1 看房团，2 商家活动。
 */
public interface BuildBusinessCallback {
	void eventsJoinOkCallback(int position, int type);
}
