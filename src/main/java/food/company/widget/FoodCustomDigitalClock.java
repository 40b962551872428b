/*
 * A TextView that counts down to an end time given in epoch milliseconds, redrawing once a second
 * through a Runnable posted on a Handler. setEndTime starts or restarts the chain, and detaching
 * from the window cancels it.
 */
package food.company.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 团购倒计时：setEndTime后每秒显示剩余的天、时、分、秒，到点显示"团购已结束"。
 * 没有设置结束时间时只显示setText给的文字。
 */
public class FoodCustomDigitalClock extends TextView {
	private long mEndTime;
	private Handler mHandler = new Handler();
	private Runnable mTicker = new Runnable() {
		@Override
		public void run() {
			// Whole seconds left. For 90061, this gives 1天, 3661 / 3600 = 1时, 61 / 60 = 1分, 1秒.
			long left = (mEndTime - System.currentTimeMillis()) / 1000;
			if (left <= 0) {
				setText("团购已结束");
				return;
			}
			setText("剩余" + left / 86400 + "天" + left % 86400 / 3600 + "时"
					+ left % 3600 / 60 + "分" + left % 60 + "秒");
			// Rescheduled only while time is left, so the chain stops by itself at the end.
			mHandler.postDelayed(this, 1000);
		}
	};

	public FoodCustomDigitalClock(Context context) {
		super(context);
	}

	public FoodCustomDigitalClock(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setEndTime(long endTime) {
		mEndTime = endTime;
		// Pending ticks are removed first, so calling this repeatedly never runs two countdowns at
		// once.
		mHandler.removeCallbacks(mTicker);
		mTicker.run();
	}

	@Override
	protected void onDetachedFromWindow() {
		mHandler.removeCallbacks(mTicker);
		super.onDetachedFromWindow();
	}
}
