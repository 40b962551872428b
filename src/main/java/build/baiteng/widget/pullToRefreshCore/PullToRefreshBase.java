/*
 * Holds the subclass's scrollable view under a hidden loading label in a FrameLayout. Subclasses
 * give the axis, build the child and report whether it sits at its start or end. The touch code
 * reads X or Y along that axis and intercepts a drag past the touch slop toward a ready edge. On
 * release it starts a refresh that lasts until onRefreshComplete.
 */
package build.baiteng.widget.pullToRefreshCore;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 拉动刷新的外壳：包着一个可滚动的View(getRefreshableView)，在它滚到头或尾时继续拉动并松手，
 * 显示"加载中..."并回调OnRefreshListener，直到onRefreshComplete。
 */
public abstract class PullToRefreshBase<T extends View> extends FrameLayout {

	public interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	public static enum Orientation {
		VERTICAL, HORIZONTAL;
	}

	private T mRefreshableView;
	private TextView mLoadingView;
	private OnRefreshListener<T> mOnRefreshListener;
	private boolean mRefreshing;
	private boolean mBeingDragged;
	private float mInitialMotion;
	private int mTouchSlop;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// Called from this constructor, before any subclass field initialisers run, so
		// createRefreshableView and getPullToRefreshScrollDirection must not depend on subclass
		// fields.
		mRefreshableView = createRefreshableView(context, attrs);
		addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		mLoadingView = new TextView(context);
		mLoadingView.setText("加载中...");
		mLoadingView.setTextColor(Color.WHITE);
		mLoadingView.setBackgroundColor(0x99000000);
		mLoadingView.setPadding(20, 20, 20, 20);
		mLoadingView.setVisibility(View.GONE);
		// Horizontal shells show the label at the right edge, and vertical ones at the bottom
		// centre.
		int gravity = getPullToRefreshScrollDirection() == Orientation.HORIZONTAL
				? Gravity.RIGHT | Gravity.CENTER_VERTICAL : Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		addView(mLoadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
	}

	public abstract Orientation getPullToRefreshScrollDirection();

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** 内容已在开头，可以从头拉 */
	protected abstract boolean isReadyForPullStart();

	/** 内容已在末尾，可以从尾拉 */
	protected abstract boolean isReadyForPullEnd();

	public final T getRefreshableView() {
		return mRefreshableView;
	}

	public final void setOnRefreshListener(OnRefreshListener<T> listener) {
		mOnRefreshListener = listener;
	}

	public final boolean isRefreshing() {
		return mRefreshing;
	}

	public final void onRefreshComplete() {
		mRefreshing = false;
		mLoadingView.setVisibility(View.GONE);
	}

	private float position(MotionEvent event) {
		return getPullToRefreshScrollDirection() == Orientation.HORIZONTAL ? event.getX() : event.getY();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// While a refresh runs, every event goes to the child and no new pull can start.
		if (mRefreshing) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mInitialMotion = position(event);
			mBeingDragged = false;
			break;
		case MotionEvent.ACTION_MOVE:
			// A negative diff moves toward the end and needs isReadyForPullEnd, while a positive
			// one needs isReadyForPullStart; e.g. slop 8 and diff -10 on the last page starts a
			// drag.
			float diff = position(event) - mInitialMotion;
			if ((diff < -mTouchSlop && isReadyForPullEnd())
					|| (diff > mTouchSlop && isReadyForPullStart())) {
				mBeingDragged = true;
			}
			break;
		}
		// True takes the remaining events, including ACTION_UP, away from the child.
		return mBeingDragged;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mInitialMotion = position(event);
			return true;
		case MotionEvent.ACTION_UP:
			// Either direction counts; the travel must exceed three slops, e.g. over 24 px for a
			// slop of 8.
			if (mBeingDragged && !mRefreshing
					&& Math.abs(position(event) - mInitialMotion) > 3 * mTouchSlop) {
				mRefreshing = true;
				mLoadingView.setVisibility(View.VISIBLE);
				if (mOnRefreshListener != null) {
					mOnRefreshListener.onRefresh(this);
				}
			}
			// Reset on every release so each gesture is judged afresh.
			mBeingDragged = false;
			return true;
		case MotionEvent.ACTION_CANCEL:
			mBeingDragged = false;
			return true;
		}
		return mBeingDragged;
	}
}
