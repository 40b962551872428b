/*
 * About screen. It shows the app version and a header with a back button and a title. Five quick
 * taps on the icon open the TestPageList test screen. Resume and pause are reported to Umeng
 * analytics.
 */
package com.privinex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.privinex.application.R;
import com.privinex.center.activity.BaseActivity;
import com.privinex.utils.ApkUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;

/**
 * 关于我们界面逻辑
 */
public class AboutActivity extends BaseActivity {

	/** 版本名称 */
	@ViewInject(R.id.txt_versionName)
	private TextView txt_versionName;

	/**
	 * @explain 页面新建，头布局初始化
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ac_about);
		// Fills the @ViewInject fields, so txt_versionName is null before this call and the next
		// line needs it.
		ViewUtils.inject(this);

		// The version name is read at runtime by ApkUtil rather than stored in the layout, so the
		// text follows the installed package.
		txt_versionName.setText("android版本:V" + ApkUtil.getVersionName(this));

		// The header views come from the included head layout by plain lookup, not by injection.
		ImageView img_head_left = (ImageView) findViewById(R.id.img_head_left);
		TextView txt_head_activityTitle = (TextView) findViewById(R.id.txt_head_activityTitle);
		img_head_left.setBackgroundResource(R.drawable.btn_head_back);
		img_head_left.setOnClickListener(headBackListener);
		txt_head_activityTitle.setText("关于我们");

	}

	/** 点击连续的次数 */
	private int continuouslyCount;
	/** 每次点击的时间 */
	private long currentTimeMillis;

	/**
	 * 图标点击事件
	 * 
	 * @param view
	 */
	@OnClick(R.id.ic)
	public void icOnclick(View view) {
		// Each tap is compared with the previous one. The first tap compares against the initial 0
		// and resets the counter.
		long nextTime = System.currentTimeMillis();
		// 0.5秒之内为连续操作
		if (Math.abs(currentTimeMillis - nextTime) < 500) {
			continuouslyCount = continuouslyCount + 1;
			// The counter reaches 4 on the fifth tap, each within 0.5 s of the one before. Later
			// quick taps go to 5, 6 and so on without opening the screen again until a slow tap
			// resets the count.
			if (continuouslyCount == 4) {
				startActivity(new Intent(getApplicationContext(), TestPageList.class));
			}
		} else {
			continuouslyCount = 0;
		}
		// The time is stored on every tap, so the 500 ms window runs from the last tap, not from
		// the first.
		currentTimeMillis = nextTime;
	}

	// ==================================新增统计==============================================

	@Override
	protected void onResume() {
		super.onResume();
		// Umeng needs onResume and onPause in pairs to measure time spent on this screen.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	// ==================================新增统计==============================================

}
