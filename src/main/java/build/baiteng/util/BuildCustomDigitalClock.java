/*
 * A countdown label. setEndTime starts a self-rescheduling Runnable on the view's Handler, which
 * redraws the remaining time once a second until it reaches zero or the view is detached.
 */
package build.baiteng.util;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 倒计时控件：每秒显示距结束时间(毫秒)还剩多久，结束时显示"活动已结束"并通知监听者。
 */
public class BuildCustomDigitalClock extends TextView {

	public interface ClockListener {
		void timeEnd();

		void remainFiveMinutes();
	}

	private long endTime;
	private ClockListener mClockListener;
	private Handler mHandler = new Handler();
	/**
	 * Starts true, so nothing ticks until setEndTime is called.
	 */
	private boolean mTickerStopped = true;

	private Runnable mTicker = new Runnable() {
		public void run() {
			if (mTickerStopped) {
				return;
			}
			// Counts whole seconds, truncated: 999 ms left gives 0, which counts as ended.
			long distance = (endTime - System.currentTimeMillis()) / 1000;
			if (distance <= 0) {
				setText("活动已结束");
				mTickerStopped = true;
				if (mClockListener != null) {
					mClockListener.timeEnd();
				}
				return;
			}
			// Fires only on a tick that lands exactly on 300 seconds.
			if (distance == 5 * 60 && mClockListener != null) {
				mClockListener.remainFiveMinutes();
			}
			setText(dealTime(distance));
			long now = SystemClock.uptimeMillis();
			// The next run is at the next whole second of uptime, e.g. now 12345 gives 13000, so
			// per-tick work does not build up as drift.
			mHandler.postAtTime(mTicker, now + (1000 - now % 1000));
		}
	};

	public BuildCustomDigitalClock(Context context) {
		super(context);
	}

	public BuildCustomDigitalClock(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
		// Dropping any pending tick first keeps a second call from starting a parallel chain.
		mHandler.removeCallbacks(mTicker);
		mTickerStopped = false;
		mTicker.run();
	}

	public void setClockListener(ClockListener clockListener) {
		this.mClockListener = clockListener;
	}

	/** 秒数转成"剩余X天X时X分X秒" */
	private static String dealTime(long time) {
		// E.g. 90061 seconds gives day 1, hour 1, minute 1, second 1.
		long day = time / (24 * 3600);
		long hour = time % (24 * 3600) / 3600;
		long minute = time % 3600 / 60;
		long second = time % 60;
		return "剩余" + day + "天" + hour + "时" + minute + "分" + second + "秒";
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		mTickerStopped = true;
		mHandler.removeCallbacks(mTicker);
	}
}
