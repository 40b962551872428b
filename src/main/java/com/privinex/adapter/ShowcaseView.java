/*
 * Overlays a hand image that repeatedly demonstrates an upward swipe over a target view.
 * setShowcaseView waits for the target to be laid out, records its window position 50 pixels
 * higher, and calls animateGesture. That method inflates the hand, adds it to this layout and runs
 * a three-second fade-in, move and fade-out. Each cycle posts a runnable on the shared handler
 * that, after 3000 ms, removes the current hand and starts the next cycle. Detaching clears that
 * handler and attaching reposts the last runnable, so the loop runs only while the view is in a
 * window.
 */
package com.privinex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.privinex.application.R;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;

public class ShowcaseView extends RelativeLayout {

	public static final int INSERT_TO_DECOR = 0;
	public static final int INSERT_TO_VIEW = 1;

	public static final int TYPE_NO_LIMIT = 0;
	public static final int TYPE_ONE_SHOT = 1;

	public static final int ITEM_ACTION_HOME = 0;
	public static final int ITEM_TITLE_OR_SPINNER = 1;
	public static final int ITEM_ACTION_ITEM = 2;
	public static final int ITEM_ACTION_OVERFLOW = 6;

	private static final String COORD_X = "x";
	private static final String COORD_Y = "y";
	private static final String ALPHA = "alpha";
	private static final int DEFAULT_DURATION = 300;
	private static final float VISIBLE = 1f;
	private static final float INVISIBLE = 0f;
	private static final int INSTANT = 0;



	public ShowcaseView(Context context) {
		super(context);
	}

	private TextPaint mPaintDetail;
	private Paint mPaintTitle;
	private Paint mEraser;
	
	/**
	 * Window coordinates of the target, with Y moved up 50 pixels. Both stay -1 until the runnable
	 * posted by setShowcaseView runs.
	 */
	private float showcaseX = -1;
	private float showcaseY = -1;
	private float metricScale = 1;
	/**
	 * Once a null target is passed this stays true, and every later setShowcaseView call returns
	 * without effect.
	 */
	private boolean isRedundant = false;

	/**
	 * -1 as an int is 0xFFFFFFFF, so both text colours default to opaque white.
	 */
	private int detailTextColor = -1;
	private int titleTextColor = -1;
	private View mHandy;
	private final Handler mHandler = new Handler();
	private Runnable mGestureRunnable;

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Clears pending callbacks first so reattaching never leaves two loops running, then
		// restarts the loop after the usual 3000 ms.
		if (mGestureRunnable != null) {
			mHandler.removeCallbacksAndMessages(null);
			mHandler.postDelayed(mGestureRunnable, 3000);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		mHandler.removeCallbacksAndMessages(null);
		super.onDetachedFromWindow();
	}
	private void init() {

		// Set up the text and eraser paints
		mPaintTitle = new Paint();
		mPaintTitle.setColor(titleTextColor);
		mPaintTitle.setShadowLayer(2.0f, 0.0f, 2.0f, Color.DKGRAY);
		// Text sizes are 24 and 16 multiplied by metricScale, which stays 1 here.
		mPaintTitle.setTextSize(24 * metricScale);
		mPaintTitle.setAntiAlias(true);

		mPaintDetail = new TextPaint();
		mPaintDetail.setColor(detailTextColor);
		mPaintDetail.setShadowLayer(2.0f, 0.0f, 2.0f, Color.DKGRAY);
		mPaintDetail.setTextSize(16 * metricScale);
		mPaintDetail.setAntiAlias(true);

		mEraser = new Paint();
		// RGB white with alpha forced to 0, so this paint is fully transparent.
		mEraser.setColor(0xFFFFFF);
		mEraser.setAlpha(0);
		mEraser.setAntiAlias(true);

	}

	public void setShowcaseView(final View view) {
		if (isRedundant || view == null) {
			isRedundant = true;
			return;
		} else {
			isRedundant = false;
		}
		
		// Posting to the target defers the work until it has been laid out, so getLocationInWindow
		// returns its real position.
		view.post(new Runnable() {

			@Override
			public void run() {
				init();
				int[] coordinates = new int[2];
				view.getLocationInWindow(coordinates);
				showcaseX = coordinates[0];
				showcaseY = coordinates[1]-50;
				invalidate();
				// The hand starts at the target's point and ends 200 pixels above it, an upward
				// swipe.
				animateGesture(0, 0, 0, -200);
			}

		});
	}
	
	/**
	 * Draw a swipe gesture to the screen
	 * @param offsetStartX offset of the finger start point in x coordinates
	 * @param offsetStartY offset of the finger start point in y coordinates
	 * @param offsetEndX offset of the finger end point in x coordinates
	 * @param offsetEndY offset of the finger end point in y coordinates
	 */
	public void animateGesture(final float offsetStartX, final float offsetStartY,
			final float offsetEndX, final float offsetEndY) {

		final LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A new hand view is inflated each cycle, and the listener removes it at the end of that
		// cycle.
		mHandy = layoutInflater.inflate(R.layout.handy, null);

		this.addView(mHandy);
		moveHand(offsetStartX, offsetStartY, offsetEndX, offsetEndY, new AnimationEndListener() {
			@Override
			public void onAnimationEnd() {
				removeView(mHandy);
			}
		});
	}
	
	private void moveHand(final float offsetStartX, final float offsetStartY,
			final float offsetEndX, final float offsetEndY,
			AnimationEndListener animationEndListener) {
		AnimatorSet as = createMovementAnimation(mHandy, showcaseX, showcaseY, offsetStartX,
			offsetStartY, offsetEndX, offsetEndY, animationEndListener);
		as.start();
	}
	
	public AnimatorSet createMovementAnimation(View view, float cX, float cY,
			float offsetStartX, float offsetStartY, float offsetEndX, float offsetEndY,
			final AnimationEndListener listener) {
		// Alpha is zeroed first so the hand is not seen at its old spot before the zero-length
		// position animators run.
		ViewHelper.setAlpha(view, 0f);
		ObjectAnimator invisibleToVisible = ObjectAnimator.ofFloat(view, ALPHA, INVISIBLE, VISIBLE)
		.setDuration(500);
		ObjectAnimator setX = ObjectAnimator.ofFloat(view, COORD_X, cX + offsetStartX)
				.setDuration(0);
		ObjectAnimator setY = ObjectAnimator.ofFloat(view, COORD_Y, cY + offsetStartY)
				.setDuration(0);

		ObjectAnimator visibleToInvisible = ObjectAnimator.ofFloat(view, ALPHA, INVISIBLE)
		.setDuration(500);
		AnimatorSet as = new AnimatorSet();

		ObjectAnimator moveX = ObjectAnimator.ofFloat(view, COORD_X, cX + offsetEndX)
				.setDuration(1000);
		moveX.setStartDelay(1000);
		
		ObjectAnimator moveY = ObjectAnimator.ofFloat(view, COORD_Y, cY + offsetEndY)
		.setDuration(1000);
		moveY.setStartDelay(1000);
		visibleToInvisible.setStartDelay(2500);
		
		// Every relation in this builder is tied to setX, the animation passed to play. So setY
		// and moveY start with setX, and the other three start after it. The start delays set the
		// timeline: fade in 0 to 500 ms, move 1000 to 2000 ms, fade out 2500 to 3000 ms.
		as.play(setX).with(setY).before(invisibleToVisible).before(moveX).with(moveY).before(visibleToInvisible);

		// Remove the hand and start the gesture again after 3 seconds
		Handler handler = mHandler;
		Runnable r = new Runnable() {
			public void run() {
				// The listener removes whatever mHandy refers to at call time, so it must run
				// before animateGesture reassigns mHandy to the next hand.
				listener.onAnimationEnd();
				animateGesture(0, 0, 0, -200);
			}
		};
		// Every 3000 ms the hand is removed and the gesture restarted; the loop is cancelled when
		// the view is detached and resumed when it is attached again.
		mGestureRunnable = r;
		handler.postDelayed(r, 3000);
		return as;
	}
	
	public interface AnimationEndListener {
		void onAnimationEnd();
	}

	public interface AnimationStartListener {
		void onAnimationStart();
	}
}
