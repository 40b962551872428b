/*
 * Horizontal scroll strip. Because a HorizontalScrollView accepts a single direct child, it wraps
 * one horizontal LinearLayout and fills it from an adapter in one pass.
 */
package com.privinex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * 横向滚动的图片条：把adapter的每一项依次排成一行。
 */
public class ImageLayout extends HorizontalScrollView {
	private LinearLayout mContainer;

	public ImageLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContainer = new LinearLayout(context);
		mContainer.setOrientation(LinearLayout.HORIZONTAL);
		addView(mContainer);
	}

	public void setAdapter(BaseAdapter adapter) {
		// Clearing first lets setAdapter be called again without duplicating items. Every view is
		// created anew with no recycling, so all items exist at once.
		mContainer.removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			mContainer.addView(adapter.getView(i, null, mContainer));
		}
	}
}
