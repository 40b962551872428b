// Stand-in for the Baidu map SDK's MKLine: one bus ride of a transit plan.
package com.baidu.mapapi.search;

import java.util.ArrayList;
import java.util.List;

public class MKLine {
	private String mTitle;
	private String mTip;
	private List<String> mStops;

	MKLine(String title, String tip, List<String> stops) {
		mTitle = title;
		mTip = tip;
		mStops = new ArrayList<String>(stops);
	}

	public String getTitle() {
		return mTitle;
	}

	/** 例如 "乘坐1路，经过3站，到达长虹路口" */
	public String getTip() {
		return mTip;
	}

	/** 所乘的各站：上车站、途经站、下车站（stubs/server 的 /bus/transfer 读它） */
	public List<String> getStops() {
		return mStops;
	}
}
