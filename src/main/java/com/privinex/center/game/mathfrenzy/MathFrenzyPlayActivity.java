/*
 * Runs a timed true/false addition quiz in which each ViewPager page shows a generated sum and a
 * proposed result, and the player taps one of two buttons to say whether that result is correct. A
 * single-thread scheduled executor ticks a countdown and posts messages to a main-thread handler,
 * which drains the progress bar and treats running out of time as a wrong answer. A right answer
 * plays a sound, stops the timer and advances the pager, and the page change starts a new timer. A
 * wrong answer shakes the page and the buttons, then opens MathFrenzyEndActivity with the shown
 * page number as the score.
 */
package com.privinex.center.game.mathfrenzy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.privinex.application.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class MathFrenzyPlayActivity extends Activity {
	private static final String TAG = "MathFrenzyPlayActivity";

	/**
	 * Questions indexed by page position, filled as the adapter instantiates pages; the click
	 * handlers read the entry at currentPageIndex.
	 */
	private List<MathFrenzy> dataList = new ArrayList<MathFrenzy>();

	private ViewPager viewPager;// 页面展现器

	private TranslateAnimation translateAnimation;// 错误时 抖动动画
	private View btn_right, btn_wrong, bottomLayout;

	// 倒计时 相关
	private int limitTime = (int) (30 * 40f);
	private int intervalTime = (int) (0.5f * 40);// 按照这个时间间隔进行步长运动递减
	/**
	 * Number of countdown ticks: limitTime 1200 / intervalTime 20 = 60, which is also the progress
	 * bar's maximum.
	 */
	private int times = limitTime / intervalTime;
	/**
	 * Ticks done so far; the executor thread writes it and initCountdownData resets it to 0 before
	 * each new countdown.
	 */
	private int changeTimes = 0;
	private ScheduledExecutorService executorService;// 线程池
	private DisplayMetrics metrics;// 屏幕数据
	private int changeWidth;// 递减宽度

	// 声音 相关
	private SoundPool soundPool; // 声效池
	private HashMap<Integer, Integer> soundPoolMap;// 音乐ID

	private static final int ShowTime = 241;// 显示时间
	private static final int TimeEnd = 242;// 时间到

	/**
	 * Created on the activity's thread, so ticks posted from the executor thread are handled on
	 * the UI thread, where views may be touched.
	 */
	private Handler mainHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case ShowTime:
				Log.e("mainHandler", ">>> " + msg.arg1);

				// Progress is times minus ticks done, so the bar empties from 60 toward 0; at tick
				// 60 both branches give 0.
				if (msg.arg1 == times) {
					progressbar.setProgress(0);
				} else {
					progressbar.setProgress(times - msg.arg1);
				}

				break;
			case TimeEnd:
				Log.e("mainHandler", "时间到");

				// Running out of time counts as a wrong answer, and both buttons are blocked first
				// so that no late tap can also score.
				btn_right.setClickable(false);
				btn_wrong.setClickable(false);
				answerWrong();
				break;

			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ac_math_frenzy_play);
		// Holds the live activity from here until onDestroy clears it.
		instance = this;

		btn_right = findViewById(R.id.btn_math_frenzy_right);
		btn_wrong = findViewById(R.id.btn_math_frenzy_wrong);
		bottomLayout = findViewById(R.id.ll_ac_main_bottomBtn);

		txt_pagerTitle = (TextView) findViewById(R.id.txt_pagerTitle);

		getWindowData();
		initAnimation();
		initProgressbar();
		initCountdownData();

		initSound();

	}

	@Override
	protected void onStart() {
		super.onStart();
		Log.e(TAG, "onStart()");
		// Each start rebuilds the game from page 0 with empty lists and a fresh adapter, so the
		// lists stay aligned with page positions.
		currentPageIndex = 0;
		txt_pagerTitle.setText(currentPageIndex + "");
		dataList.clear();
		pagerItemList.clear();
		initViewPager();
		restartGame();
	}

	/**
	 * 音效初始化
	 */
	private void initSound() {
		// Key 1 maps to the fail sound and key 2 to the passed sound; playSound takes these keys,
		// not SoundPool IDs.
		soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		soundPoolMap = new HashMap<Integer, Integer>();
		soundPoolMap.put(1, soundPool.load(this, R.raw.fail, 1));
		soundPoolMap.put(2, soundPool.load(this, R.raw.passed, 2));
	}

	/**
	 * 播音乐
	 * 
	 * @param sound
	 * @param number
	 */
	private void playSound(int sound, int number) {
		AudioManager am;
		float audioMaxVolumn;
		float volumnCurrent;
		float volumnRatio;

		am = (AudioManager) getSystemService(AUDIO_SERVICE);
		// 返回当前AudioManager对应的音频大小
		volumnCurrent = am.getStreamVolume(AudioManager.STREAM_MUSIC);
		// 返回当前AudioManager对应的最大音频大小
		audioMaxVolumn = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

		volumnRatio = volumnCurrent / audioMaxVolumn;

		// Plays at full left and right volume, with number as the loop count (0 plays once) and
		// normal rate.
		soundPool.play(soundPoolMap.get(sound), 1, 1, 1, number, 1f);
	}

	/** 初始化 动画 */
	private void initAnimation() {
		// Shifts the view 30 px to the right and back; CycleInterpolator(2) makes two swings
		// within the 200 ms.
		translateAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0,
				Animation.ABSOLUTE, 30, Animation.ABSOLUTE, 0,
				Animation.ABSOLUTE, 0);
		translateAnimation.setInterpolator(new CycleInterpolator(2));
		translateAnimation.setDuration(200);
	}

	/** 得到 屏幕数据 */
	private void getWindowData() {
		WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		metrics = new DisplayMetrics();
		windowManager.getDefaultDisplay().getMetrics(metrics);
		Log.e("", metrics.widthPixels + " , " + metrics.heightPixels);
	}

	/** 初始化 倒计时 数据 */
	private void initCountdownData() {
		// Pixels per tick, e.g. a 480 px wide screen gives 480 / 60 = 8.
		changeWidth = metrics.widthPixels / times;
		changeTimes = 0;
	}

	/** 开始 倒计时 */
	private void startCountdown() {
		executorService = Executors.newSingleThreadScheduledExecutor();
		// The first run has no delay, then runs follow 20 ms apart: 60 runs count up to times and
		// the 61st sends TimeEnd, about 1.2 s in all.
		executorService.scheduleWithFixedDelay(new Runnable() {

			@Override
			public void run() {
				Message msg = Message.obtain();

				// Once the count is reached, the executor shuts itself down so that only one
				// TimeEnd message is sent.
				if (changeTimes == times) {
					// 关闭 倒计时 线程池
					executorService.shutdown();

					msg.what = TimeEnd;
				} else {
					changeTimes++;
					msg.what = ShowTime;
					msg.arg1 = changeTimes;
				}

				mainHandler.sendMessage(msg);
			}
		}, 0, intervalTime, TimeUnit.MILLISECONDS);
	}

	/** 结束 倒计时 */
	private void stopCountdown() {
		if (executorService != null) {
			executorService.shutdown();
		}
	}

	/**
	 * 重新开始游戏
	 */
	private void restartGame() {
		// Stops any running countdown before starting another, so two executors never tick the
		// same counter.
		stopCountdown();

		initCountdownData();
		startCountdown();

		// Returns to the first question; the countdown is already running, started just above.
		viewPager.setCurrentItem(0);
	}

	// 进度条
	private ProgressBar progressbar;

	private void initProgressbar() {
		progressbar = (ProgressBar) findViewById(R.id.txt_math_frenzy_progressbar);
		progressbar.setMax(times);
		progressbar.setProgress(times);
	}

	// 显示题号
	private TextView txt_pagerTitle;

	private void initViewPager() {
		viewPager = (ViewPager) findViewById(R.id.viewPager_math_frenzy_play);
		MyPagerAdapter pagerAdapter = new MyPagerAdapter();
		viewPager.setAdapter(pagerAdapter);

		MyPageChangeListener pageChangeListener = new MyPageChangeListener();
		viewPager.setOnPageChangeListener(pageChangeListener);
	}

	/**
	 * Starts a fresh countdown on every page change; answerRight has already stopped the previous
	 * one before it moves the pager.
	 */
	private class MyPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int index) {
			initCountdownData();
			startCountdown();

			currentPageIndex = index;
			txt_pagerTitle.setText(index + "");
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

	}

	private class MyPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			// A fixed, large page count; nextPager never goes past page 200.
			return 888;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// 产生新的 运算题
			MathFrenzy newMathFrenzy = MathFrenzyAlgorithm.getMathFrenzy(1)
					.get(0);
			// add(position, …) needs position to be at most the list size, so pages must be
			// instantiated in order from 0, which keeps the list indexes equal to page numbers.
			dataList.add(position, newMathFrenzy);
			Log.e(TAG, "instantiateItem >>> " + position + "... dataList.size()="
					+ dataList.size());

			View view = View.inflate(getApplicationContext(),
					R.layout.item_math_frenzy_play_viewpager, null);

			TextView txt_number_operation = (TextView) view
					.findViewById(R.id.txt_number_operation);
			TextView txt_number_result = (TextView) view
					.findViewById(R.id.txt_number_result);

			MathFrenzy mathFrenzy = dataList.get(position);
			txt_number_operation.setText(mathFrenzy.numberA + "+"
					+ mathFrenzy.numberB);
			txt_number_result.setText("=" + mathFrenzy.displayResult);

			// Screens up to 320 px wide get 35 sp text and those up to 480 px get 45 sp; wider
			// screens keep the layout's size.
			if (metrics.widthPixels <= 320) {
				txt_number_operation.setTextSize(35);
				txt_number_result.setTextSize(35);
			} else if (metrics.widthPixels <= 480) {
				txt_number_operation.setTextSize(45);
				txt_number_result.setTextSize(45);
			}

			// Views are kept by page position so that answerWrong can find the current page's
			// content to shake.
			pagerItemList.add(position, view);
			container.addView(view);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			Log.e(TAG, "销毁 >>>" + position + " ,,, pagerItemList.size()="
					+ pagerItemList.size());

			// Only detaches the view from the container and leaves it in pagerItemList, so later
			// positions keep their indexes.
			if (pagerItemList.size() > position) {
				View view = pagerItemList.get(position);
				container.removeView(view);
			}
		}
	}

	private List<View> pagerItemList = new ArrayList<View>();

	private int currentPageIndex;

	/**
	 * 回答错误<br>
	 * 1.播放音乐<br>
	 * 2.抖动动画<br>
	 * 3.跳到结果界面
	 */
	private void answerWrong() {
		// The same animation object is run on two views; its end callback re-enables the buttons
		// and opens the result screen.
		translateAnimation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				btn_right.setClickable(false);
				btn_wrong.setClickable(false);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				btn_right.setClickable(true);
				btn_wrong.setClickable(true);

				// The title shows the current page index, which starts at 0 and goes up by one for
				// each right answer, so it is used as the score.
				String rightNum = txt_pagerTitle.getText().toString();
				Intent intent = new Intent(getApplicationContext(),
						MathFrenzyEndActivity.class);
				intent.putExtra("rightNum", rightNum);
				startActivity(intent);
			}
		});

		// 播放音乐
		playSound(1, 0);
		// ①出现对应问题题号抖动②抖动底部两个按钮③停止倒计时
		// ①
		View ll_item_vp_content = pagerItemList.get(currentPageIndex)
				.findViewById(R.id.ll_item_vp_content);
		ll_item_vp_content.startAnimation(translateAnimation);
		// ②
		bottomLayout.startAnimation(translateAnimation);
		// ③倒计时
		if (executorService != null) {
			// Stops the countdown so that it cannot send a second TimeEnd and call answerWrong
			// again.
			executorService.shutdown();
		}
	}

	/**
	 * 回答正确<br>
	 * 1.播放音乐<br>
	 * 2.停止倒计时<br>
	 * 3.跳到下一个<br>
	 */
	private void answerRight() {
		playSound(2, 0);
		stopCountdown();
		nextPager();
	}

	/**
	 * 点击正确按钮
	 * 
	 * @param v
	 */
	public void rightOnclick(View v) {
		Log.e(TAG, "点击按钮 >>> 点击的正确按钮");

		// true means the player claims the displayed result is correct.
		boolean selectResult = isSelectRight(true, currentPageIndex);
		if (selectResult) {
			answerRight();
		} else {
			answerWrong();
		}
	}

	/**
	 * 点击错误按钮
	 * 
	 * @param v
	 */
	public void wrongOnclick(View v) {
		Log.e(TAG, "点击按钮 >>> 点击的错误按钮");

		boolean selectResult = isSelectRight(false, currentPageIndex);
		if (selectResult) {
			answerRight();
		} else {
			answerWrong();
		}
	}

	/**
	 * 点击的结果与正确结果识别
	 * 
	 * @param flag
	 *            true答案对; false答案错
	 * @return true点击结果对
	 */
	private boolean isSelectRight(boolean flag, int position) {
		MathFrenzy mathFrenzy = dataList.get(position);
		int correctResult = mathFrenzy.correctResult;
		int displayResult = mathFrenzy.displayResult;

		// The answer counts as right when the claim matches the facts, e.g. correct 7, displayed
		// 8, and the wrong button pressed gives true.
		if ((correctResult == displayResult && flag)
				|| (correctResult != displayResult && !flag)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 下一页
	 */
	private void nextPager() {
		currentPageIndex++;
		// Caps the index at page 200.
		if (currentPageIndex > 200) {
			currentPageIndex = 200;
		}
		viewPager.setCurrentItem(currentPageIndex);
	}

	/** 静态实例 */
	public static MathFrenzyPlayActivity instance;

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		// Consumes every move event so the pager cannot be swiped; pages change only through
		// nextPager, while taps still reach the buttons.
		case MotionEvent.ACTION_MOVE:
			return true;
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		Log.e(TAG, "onNewIntent .........");

		// Resets the score, a full progress bar and both lists, and sets a new adapter so that
		// pages are rebuilt from position 0.
		currentPageIndex = 0;
		txt_pagerTitle.setText(currentPageIndex + "");
		progressbar.setProgress(times);

		dataList.clear();
		pagerItemList.clear();

		MyPagerAdapter pagerAdapter = new MyPagerAdapter();
		viewPager.setAdapter(pagerAdapter);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		Log.e(TAG, "onSaveInstanceState .........");
		// Detaches the adapter when state is saved, and ends the game outright if the screen is
		// off.
		viewPager.setAdapter(null);

		PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
		boolean isScreenOn = pm.isScreenOn();
		if (!isScreenOn) {
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (executorService != null) {
			executorService.shutdown();
		}

		// Shuts down the countdown and clears the static reference so that the destroyed activity
		// is no longer reachable through it.
		instance = null;
	}

}
