/*
 * mState holds the header's phase and mStartY holds the pull origin. Touch moves switch mState
 * between PULL_TO_REFRESH and RELEASE_TO_REFRESH, and a release sends it to REFRESHING or DONE.
 * changeHeaderViewByState is the only place that sets mState and the header's text and padding.
 * While the state is REFRESHING, no further pull is tracked.
 */
package com.privinex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新的ListView：自带一个头(列表的第0项)，在列表顶部下拉超过头的高度后松开，
 * 调用OnRefreshListener.onRefresh()；刷新完成后由调用者以changeHeaderViewByState(DONE)收起头。
 */
public class RefreshListView extends ListView {
	public static final int RELEASE_TO_REFRESH = 0;
	public static final int PULL_TO_REFRESH = 1;
	public static final int REFRESHING = 2;
	public static final int DONE = 3;
	/** 手指移动距离和头部下拉距离的比例 */
	private static final int RATIO = 2;

	/** 头部：以负的上边距收起 */
	private LinearLayout mHeadView;
	private TextView mHeadText;
	private int mHeadHeight;
	private int mState = DONE;
	/** 本次下拉的起点，-1表示没有在下拉 */
	private float mStartY = -1;
	private OnRefreshListener mRefreshListener;

	public interface OnRefreshListener {
		void onRefresh();
	}

	public RefreshListView(Context context) {
		super(context);
		init(context);
	}

	public RefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		// The header is 50dp converted to pixels; for example, density 2 gives 100px.
		mHeadHeight = (int) (50 * context.getResources().getDisplayMetrics().density);
		mHeadText = new TextView(context);
		mHeadText.setGravity(Gravity.CENTER);
		mHeadText.setHeight(mHeadHeight);
		mHeadView = new LinearLayout(context);
		mHeadView.setGravity(Gravity.CENTER_HORIZONTAL);
		mHeadView.addView(mHeadText);
		// The header is added as a non-selectable row with no data, so it is list position 0. A
		// first visible position of 0 therefore means the header row is on screen.
		addHeaderView(mHeadView, null, false);
		changeHeaderViewByState(DONE);
	}

	public void setonRefreshListener(OnRefreshListener refreshListener) {
		mRefreshListener = refreshListener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Tracking starts only when the header row is visible. Otherwise -1 marks the gesture
			// as not pulling.
			mStartY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
			break;
		case MotionEvent.ACTION_MOVE:
			// If the gesture began mid-list, the origin is taken at the first move after the list
			// reaches its top.
			if (mStartY < 0 && getFirstVisiblePosition() == 0)
				mStartY = ev.getY();
			if (mStartY >= 0 && mState != REFRESHING) {
				// The difference is truncated to int and then halved. With a 100px header, a 240px
				// drag gives 120, which is RELEASE_TO_REFRESH with top padding 20. A 60px drag
				// gives 30, which is PULL_TO_REFRESH with padding -70.
				int offset = (int) (ev.getY() - mStartY) / RATIO;
				// Upward or zero movement leaves the header as it is.
				if (offset > 0) {
					changeHeaderViewByState(offset >= mHeadHeight ? RELEASE_TO_REFRESH
							: PULL_TO_REFRESH);
					mHeadView.setPadding(0, offset - mHeadHeight, 0, 0);
				}
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Only RELEASE_TO_REFRESH starts a refresh and PULL_TO_REFRESH collapses the header.
			// DONE and REFRESHING are left unchanged.
			if (mState == RELEASE_TO_REFRESH) {
				changeHeaderViewByState(REFRESHING);
				if (mRefreshListener != null)
					mRefreshListener.onRefresh();
			} else if (mState == PULL_TO_REFRESH) {
				changeHeaderViewByState(DONE);
			}
			mStartY = -1;
			break;
		}
		// The event is always passed on, so normal list scrolling and clicks keep working during a
		// pull.
		return super.onTouchEvent(ev);
	}

	/** 按状态更新头部：松开刷新、下拉刷新、正在刷新，DONE时收起 */
	public void changeHeaderViewByState(int state) {
		mState = state;
		switch (state) {
		case RELEASE_TO_REFRESH:
			mHeadText.setText("松开刷新");
			break;
		case PULL_TO_REFRESH:
			mHeadText.setText("下拉刷新");
			break;
		case REFRESHING:
			mHeadView.setPadding(0, 0, 0, 0);
			mHeadText.setText("正在刷新...");
			break;
		// Covers DONE and any unknown value. A top padding of minus the header height hides the
		// header completely.
		default:
			mHeadView.setPadding(0, -mHeadHeight, 0, 0);
			mHeadText.setText("下拉刷新");
			break;
		}
	}
}
