/*
 * Shows the end-of-round screen of the arithmetic game. It reads the number of correct answers
 * from the "rightNum" extra and highlights it. It then updates and displays the best score, kept
 * in default SharedPreferences under "math_frenzy_max". Restart opens the play activity again.
 * Quit and the back key finish both this screen and the play activity held in
 * MathFrenzyPlayActivity.instance, when that is set.
 */
package com.privinex.center.game.mathfrenzy;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.TextAppearanceSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.privinex.application.R;

public class MathFrenzyEndActivity extends Activity {
	/** 文本：最高纪录 */
	protected TextView txt_max;
	/** 用户配置文件 */
	protected SharedPreferences mSettings;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 竖屏
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// 无标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ac_math_frenzy_end);
		// 用户配置文件
		mSettings = PreferenceManager.getDefaultSharedPreferences(this);
		setHintData();

	}

	/** 设置提示数据({本次答对%s道题} */
	private void setHintData() {
		TextView txt_hint = (TextView) findViewById(R.id.txt_math_frenzy_end_hint);
		txt_max = (TextView) findViewById(R.id.txt_math_frenzy_end_max);
		// 接收正确答案,并设置
		String rightNum = getIntent().getStringExtra("rightNum");
		// "本次答对" is four characters, so the number starts at index 4. A one-digit count ends at 5,
		// and a count above 9 ends at 6.
		int front = 4;// 字高亮开始下标
		int cend = 5;// 字高亮结束下标

		// Throws NumberFormatException when the extra is missing or not an integer.
		int parseInt = Integer.parseInt(rightNum);
		if (parseInt > 9) {
			cend = 6;
		}
		String hitStr = String.format("本次答对%s道题", rightNum);
		SpannableString spHint = new SpannableString(hitStr);
		spHint.setSpan(new TextAppearanceSpan(getApplicationContext(),
				R.style.MathFrenzyEndHintColor), front, cend,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spHint.setSpan(new RelativeSizeSpan(1.5f), front, cend,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		txt_hint.setText(spHint);
		// 保存最高分
		max(parseInt);
	}

	/**
	 * 最高纪录
	 * 
	 * @param rightNum
	 */
	public void max(int rightNum) {
		// 读取最好成绩
		int max = mSettings.getInt("math_frenzy_max", 0);
		// Keeps the larger value: with 7 stored, a new score of 5 leaves 7, while 9 replaces it.
		// The value is written back in every case.
		if (max > rightNum) {

		} else if (max == rightNum) {
		} else {
			max = rightNum;
		}
		// 保存最高成绩
		SharedPreferences.Editor edit = mSettings.edit();
		edit.putInt("math_frenzy_max", max);
		// commit writes synchronously before the record text is built.
		edit.commit();

		// "最高纪录508分"
		String beforStr = "最高纪录";
		String centerStr = beforStr + max;
		String lastStr = centerStr + "分";
		SpannableString sp = new SpannableString(lastStr);
		// The span runs from the prefix length 4 to the end of the number, e.g. in "最高纪录12分" it
		// covers indexes 4 to 6.
		sp.setSpan(new TextAppearanceSpan(getApplicationContext(),
				R.style.MathFrenzyEndHintColor), beforStr.length(),
				centerStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		sp.setSpan(new RelativeSizeSpan(1.5f), beforStr.length(),
				centerStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		txt_max.setText(sp);
	}

	/**
	 * 再来一次
	 * 
	 * @param v
	 */
	public void restartOnclick(View v) {
		// 跳转
		Intent intent = new Intent(getApplicationContext(),
				MathFrenzyPlayActivity.class);
		startActivity(intent);
	}

	/**
	 * 退出
	 * 
	 * @param v
	 */
	public void quitOnclick(View v) {
		// 结束计算游戏(息屏或被回收时游戏页已结束，instance为null)
		if (MathFrenzyPlayActivity.instance != null) {
			MathFrenzyPlayActivity.instance.finish();
		}
		finish();
	}

	/**
	 * 返回键结束游戏
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed and returns true; any other key falls through to the default
		// handling.
		boolean isK = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// 结束计算游戏
			if (MathFrenzyPlayActivity.instance != null) {
				MathFrenzyPlayActivity.instance.finish();
			}
			finish();
			isK = true;
			break;

		default:
			isK = super.onKeyDown(keyCode, event);
			break;
		}
		return isK;
	}

}
