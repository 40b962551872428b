/*
 * Supplies PullToRefreshBase with a horizontal ViewPager and the two edge tests it uses to allow a
 * pull.
 */
package build.baiteng.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import build.baiteng.widget.pullToRefreshCore.PullToRefreshBase;

/**
 * 可左右拉动刷新的ViewPager：在第一页右拉或最后一页左拉时刷新。
 */
public class PullToRefreshViewPager extends PullToRefreshBase<ViewPager> {

	public PullToRefreshViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public Orientation getPullToRefreshScrollDirection() {
		return Orientation.HORIZONTAL;
	}

	@Override
	protected ViewPager createRefreshableView(Context context, AttributeSet attrs) {
		ViewPager viewPager = new ViewPager(context);
		// The pager is built in code, so it gets a generated unique id, which Android view state
		// saving relies on.
		viewPager.setId(generateViewId());
		return viewPager;
	}

	@Override
	protected boolean isReadyForPullStart() {
		return getRefreshableView().getCurrentItem() == 0;
	}

	@Override
	protected boolean isReadyForPullEnd() {
		PagerAdapter adapter = getRefreshableView().getAdapter();
		// With no adapter the end is never ready; with one page both edge tests are true.
		return adapter != null
				&& getRefreshableView().getCurrentItem() == adapter.getCount() - 1;
	}
}
