/*
 * A ListView that draws one extra header view over its top edge to show the group of the first
 * visible row. The adapter must implement IPinnedHeader, since setAdapter casts it. It decides for
 * each position whether the header is hidden, shown, or being pushed up by the next group.
 * onMeasure and onLayout size and place the header alongside the list, configureHeaderView
 * positions it, and dispatchDraw paints it after the rows so it sits on top. The header is not
 * added as a child here, so it gets its size and position only through these calls.
 */
package com.privinex.square.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 顶部固定显示当前分组字母的ListView，组头由适配器(IPinnedHeader)配置
 */
public class PinnedHeaderListView extends ListView {
	private IPinnedHeader mAdapter;
	private View mHeaderView;
	private boolean mHeaderViewVisible;
	private int mHeaderViewWidth;
	private int mHeaderViewHeight;

	public PinnedHeaderListView(Context context) {
		super(context);
	}

	public PinnedHeaderListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PinnedHeaderListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setPinnedHeaderView(View view) {
		mHeaderView = view;
		if (mHeaderView != null) {
			setFadingEdgeLength(0);
			// 从布局inflate(无父布局)时没有LayoutParams，测量时需要
			if (mHeaderView.getLayoutParams() == null) {
				mHeaderView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT));
			}
		}
		// Asks for a new measure and layout pass so the header gets its size in onMeasure.
		requestLayout();
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
		// An adapter that doesn't implement IPinnedHeader throws ClassCastException here, after
		// the list has already taken it.
		mAdapter = (IPinnedHeader) adapter;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (mHeaderView != null) {
			// measureChild applies the list's specs to the header, which needs the LayoutParams
			// set in setPinnedHeaderView.
			measureChild(mHeaderView, widthMeasureSpec, heightMeasureSpec);
			mHeaderViewWidth = mHeaderView.getMeasuredWidth();
			mHeaderViewHeight = mHeaderView.getMeasuredHeight();
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (mHeaderView != null) {
			mHeaderView.layout(0, 0, mHeaderViewWidth, mHeaderViewHeight);
			// The header is re-evaluated after each layout, so it matches the first visible row
			// even without a scroll event.
			configureHeaderView(getFirstVisiblePosition());
		}
	}

	/**
	 * 按第一个可见条目的位置显示、隐藏或上推组头
	 */
	public void configureHeaderView(int position) {
		if (mHeaderView == null || mAdapter == null) {
			return;
		}
		switch (mAdapter.getPinnedHeaderState(position)) {
		case IPinnedHeader.PINNED_HEADER_GONE:
			mHeaderViewVisible = false;
			break;
		case IPinnedHeader.PINNED_HEADER_VISIBLE:
			mAdapter.configurePinnedHeader(mHeaderView, position);
			// Layout is redone only if a previous push moved the header off 0, so it isn't laid
			// out on every call.
			if (mHeaderView.getTop() != 0) {
				mHeaderView.layout(0, 0, mHeaderViewWidth, mHeaderViewHeight);
			}
			mHeaderViewVisible = true;
			break;
		case IPinnedHeader.PINNED_HEADER_PUSHED_UP:
			// 下一组的组头把当前组头往上推
			View firstView = getChildAt(0);
			int y = 0;
			// E.g. a 40 px header and a first row ending at 25 px give y = -15, so the header
			// spans -15 to 25 and its bottom follows the row up; from a row bottom of 40 on, y
			// stays 0.
			if (firstView != null && firstView.getBottom() < mHeaderViewHeight) {
				y = firstView.getBottom() - mHeaderViewHeight;
			}
			mAdapter.configurePinnedHeader(mHeaderView, position);
			if (mHeaderView.getTop() != y) {
				mHeaderView.layout(0, y, mHeaderViewWidth, mHeaderViewHeight + y);
			}
			mHeaderViewVisible = true;
			break;
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// Drawn after the rows so it covers them; a hidden header is simply not drawn.
		if (mHeaderViewVisible) {
			drawChild(canvas, mHeaderView, getDrawingTime());
		}
	}
}
