package com.privinex.square.widget;

import android.view.View;

public interface IPinnedHeader {
	/**
	 * State codes returned by getPinnedHeaderState; 0 hides the header.
	 */
	int PINNED_HEADER_GONE = 0;
	int PINNED_HEADER_VISIBLE = 1;
	int PINNED_HEADER_PUSHED_UP = 2;
	/**
	 *  获取头状态
	 * @param position
	 * @return
	 */
	int getPinnedHeaderState(int position);
	/**
	 * 配置头 的内容和状态
	 * @param header
	 * @param position
	 */
	void configurePinnedHeader(View header, int position);
}
