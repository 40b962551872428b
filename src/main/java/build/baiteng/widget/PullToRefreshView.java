/*
 * Wraps the AdapterView found among its inflated children between a header and a footer label.
 * onInterceptTouchEvent takes over a gesture once the finger moves up past the touch slop while
 * the list shows its last row. onTouchEvent then checks the travel on release and starts a load,
 * and mRefreshing blocks new gestures until onFooterRefreshComplete.
 */
package build.baiteng.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 包着一个列表(GridView/ListView)的上拉加载控件：列表滚到底后继续上拉并松手，
 * 底部显示"加载中..."并回调OnFooterRefreshListener，直到onFooterRefreshComplete。
 * setHead(false)时不显示头部。
 */
public class PullToRefreshView extends LinearLayout {

	public interface OnFooterRefreshListener {
		void onFooterRefresh(PullToRefreshView view);
	}

	private TextView mHeaderView;
	private TextView mFooterView;
	private AdapterView<?> mAdapterView;
	private OnFooterRefreshListener mOnFooterRefreshListener;
	/**
	 * True from a triggering release until onFooterRefreshComplete; while it is set, touches pass
	 * to the list.
	 */
	private boolean mRefreshing;
	private boolean mBeingDragged;
	/**
	 * Y of the last ACTION_DOWN, the origin for both the slop test and the release distance.
	 */
	private float mDownY;
	private int mTouchSlop;

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mHeaderView = makeLabel("下拉刷新");
		mFooterView = makeLabel("上拉加载更多");
		mFooterView.setVisibility(View.GONE);
	}

	private TextView makeLabel(String text) {
		TextView label = new TextView(getContext());
		label.setText(text);
		label.setGravity(Gravity.CENTER);
		label.setPadding(0, 15, 0, 15);
		return label;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Scanned before the labels are added; if several children are AdapterViews, the last one
		// wins.
		for (int i = 0; i < getChildCount(); i++) {
			if (getChildAt(i) instanceof AdapterView) {
				mAdapterView = (AdapterView<?>) getChildAt(i);
			}
		}
		addView(mHeaderView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		addView(mFooterView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	/** 是否显示头部 */
	public void setHead(boolean head) {
		mHeaderView.setVisibility(head ? View.VISIBLE : View.GONE);
	}

	public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
		mOnFooterRefreshListener = listener;
	}

	public void onFooterRefreshComplete() {
		mRefreshing = false;
		mFooterView.setVisibility(View.GONE);
	}

	/** 列表最后一项已完全显示(或列表为空) */
	private boolean isAtBottom() {
		// No list, or an empty one, counts as the bottom, so an upward drag can still load.
		if (mAdapterView == null || mAdapterView.getCount() == 0) {
			return true;
		}
		if (mAdapterView.getLastVisiblePosition() != mAdapterView.getCount() - 1) {
			return false;
		}
		View last = mAdapterView.getChildAt(mAdapterView.getChildCount() - 1);
		// The last visible row must also end within the list's height, not merely be partly on
		// screen.
		return last != null && last.getBottom() <= mAdapterView.getHeight();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (mRefreshing) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownY = event.getY();
			mBeingDragged = false;
			break;
		case MotionEvent.ACTION_MOVE:
			// Negative dy is upward: with a slop of 8 px, moving 9 px up at the bottom starts the
			// drag.
			if (event.getY() - mDownY < -mTouchSlop && isAtBottom()) {
				mBeingDragged = true;
			}
			break;
		}
		// Returning true takes the rest of the gesture from the list, including the ACTION_UP
		// handled below.
		return mBeingDragged;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownY = event.getY();
			return true;
		case MotionEvent.ACTION_UP:
			// Needs more than three slops of upward travel from the down point, e.g. over 24 px
			// for a slop of 8.
			if (mBeingDragged && !mRefreshing && mDownY - event.getY() > 3 * mTouchSlop) {
				mRefreshing = true;
				mFooterView.setText("加载中...");
				mFooterView.setVisibility(View.VISIBLE);
				if (mOnFooterRefreshListener != null) {
					mOnFooterRefreshListener.onFooterRefresh(this);
				}
			}
			// Cleared on every release so the next gesture starts fresh.
			mBeingDragged = false;
			return true;
		case MotionEvent.ACTION_CANCEL:
			mBeingDragged = false;
			return true;
		}
		return mBeingDragged;
	}
}
