/*
 * Maps each task kind to an Activity class and a tid from 1 to 12. Two static lookups scan
 * values() in declaration order, one from tid to class and one from class to tid. Both throw a
 * RuntimeException when nothing matches.
 */
package com.privinex.center.enums;

import com.privinex.activity.RegisterActivity;
import com.privinex.activity.WebGetGiftActivity;
import com.privinex.activity.WiseQestionActivity;
import com.privinex.center.activity.CenterMain;
import com.privinex.center.activity.NewPointsMallActivity;
import com.privinex.center.activity.SignInListActivity;
import com.privinex.nearby.NorModeActivity;
import com.privinex.newmovie.MovieMainActivity;
import com.privinex.talkshow.TalkMainActivity;

/**
 * 任务的分类
 */
public enum TaskType {
	/**
	 * Several constants share a class: NorModeActivity appears twice and CenterMain three times.
	 * getTid4Clz therefore returns the first declared tid, so CenterMain gives 6, never 7 or 12.
	 */
	signin(SignInListActivity.class,1),
	publishNearby(NorModeActivity.class,2),
	commentNearby(NorModeActivity.class,3),
	publishLekua(TalkMainActivity.class,4),
	commentMovie(MovieMainActivity.class,5),
	inviteFriend(CenterMain.class,6),
	uploadPortrait(CenterMain.class,7),
	fristAsk(WiseQestionActivity.class,8),
	fristLuckdraw(WebGetGiftActivity.class,9),
	fristPointsExchange(NewPointsMallActivity.class,10),
	fristRegist(RegisterActivity.class,11),
	invitationCode(CenterMain.class,12);
	
	private Class clazz;
	private int tid;
	private TaskType(Class clazz,int tid){
		this.clazz = clazz;
		this.tid = tid;
	}
	/**
	 * 根据传入的tid返回对应的clazz参数
	 * @param tid
	 * @return
	 */
	public static  Class getIntentClass(int tid){
		for (TaskType taskType : TaskType.values()) {
			if(taskType.getTid() == tid){
				return taskType.getClazz();
			}
		}
		throw new RuntimeException(String.format("没有符合tid=%d的class", tid));
	}
	
	/**
	 * These getters are private, so outside code reaches tid and clazz only through the two static
	 * lookups.
	 */
	private int getTid() {
		return tid;
	}
	private Class getClazz() {
		return clazz;
	}
	/**
	 * 根据传入的clz参数,返回对应的tid数字
	 * @param clz
	 * @return
	 */
	public static  int getTid4Clz(Class clz){
		for (TaskType taskType : TaskType.values()) {
			Class clazz = taskType.getClazz();
			// Every constant passes a class literal, so clazz is never null. A null clz matches
			// nothing and ends in the exception.
			if(clazz.equals(clz)){
				return taskType.getTid();
			}
		}
		throw new RuntimeException("clz参数不对");
	}
}
