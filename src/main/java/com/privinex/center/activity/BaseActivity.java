/*
 * Base for user-center screens. It exposes the activity as context and provides a click listener
 * that finishes the screen, for header back buttons.
 */
package com.privinex.center.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

/**
 * 用户中心等界面的基类：提供context和标题栏返回按钮的监听。
 * 不调用setContentView，子类在super.onCreate之后还可以requestWindowFeature。
 */
public class BaseActivity extends Activity {

	// 字段初始化时即为this，子类的字段初始化和onCreate之前也能用
	protected Context context = this;

	/**
	 * Subclasses attach this to their header back icon, and a tap closes the current activity.
	 */
	protected View.OnClickListener headBackListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			finish();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
	}
}
