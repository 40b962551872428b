package com.privinex.activity;

import android.app.Activity;

/**
 * 求职等界面的基类：普通的Activity，子类自己设置标题栏和内容。
 */
public class BaseActivity extends Activity {
}
