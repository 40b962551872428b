// Stand-in for the Baidu map SDK's MKLine: one bus ride of a transit plan.
package com.baidu.mapapi.search;

public class MKLine {
	private String mTitle;
	private String mTip;

	MKLine(String title, String tip) {
		mTitle = title;
		mTip = tip;
	}

	public String getTitle() {
		return mTitle;
	}

	/** 例如 "乘坐1路，经过3站，到达长虹路口" */
	public String getTip() {
		return mTip;
	}
}
