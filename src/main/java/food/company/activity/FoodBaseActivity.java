/*
 * Base for food screens. onCreate drops the title, loads the default SharedPreferences into
 * mSettings, and then runs the three abstract hooks, so subclasses can use mSettings in every
 * hook. getDataUI runs a server request on a new thread. Each resume and pause is reported to the
 * Umeng analytics agent.
 */
package food.company.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.view.Window;

import com.umeng.analytics.MobclickAgent;

import food.company.util.FoodTools;
import food.privinex.httpmethod.FoodBasicNamePairValue;

import java.util.ArrayList;

/**
 * 美食界面的基类：无标题，依次调用setContentView、findViewById、bodymethod。
 * 继承FragmentActivity，外卖菜单里放套餐的FoodOrderMiddleFragment。
 */
public abstract class FoodBaseActivity extends FragmentActivity {
	protected abstract void setContentView();

	protected abstract void findViewById();

	protected abstract void bodymethod();

	protected SharedPreferences mSettings;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must run before any hook sets content, because Android rejects feature requests
		// after that.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		mSettings = PreferenceManager.getDefaultSharedPreferences(this);
		setContentView();
		findViewById();
		bodymethod();
	}

	/**
	 * 新线程请求服务器，结果以what发给handler，obj为返回的字符串，失败时为null
	 */
	public void getDataUI(final ArrayList<FoodBasicNamePairValue> paras,
			final String url, final int what, final Handler handler) {
		// Each call starts its own thread, and nothing keeps or cancels it after the activity
		// closes.
		Thread tbs = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// Exceptions are caught and printed on the worker thread, so a failed request
					// does not kill the app through an uncaught exception.
					FoodTools.getDatagFromServer(paras, url, what, handler);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		tbs.start();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Every subclass inherits this resume/pause pairing. An override that skips super stops
		// the analytics reporting.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
