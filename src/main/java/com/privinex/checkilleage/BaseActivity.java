/*
 * Template base for the app's screens. onCreate removes the title bar, then calls the subclass
 * hooks in a fixed order (layout, views, body), loading default preferences before views are
 * bound. getDataUI runs a server request on a new thread and hands the result to the caller's
 * Handler under the given what code. onResume and onPause report the session to MobclickAgent
 * analytics.
 */
package com.privinex.checkilleage;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Window;

import com.privinex.httpmethod.BasicNamePairValue;
import com.privinex.utils.Tools;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public abstract class BaseActivity extends Activity{
	protected abstract void setContentView();
	protected abstract void findViewById();
	protected abstract void bodymethod();
	public SharedPreferences mSettings;
	@Override   
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before any content is set, so this comes before
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView();
		// Loaded before findViewById and bodymethod, so subclasses can read settings there.
		mSettings=PreferenceManager.getDefaultSharedPreferences(this);
		findViewById();
		bodymethod();
	}
	
	/**
	 * Returns at once and starts a new thread on each call, with no cancel; results reach the
	 * screen only through the handler.
	 */
	public void getDataUI(final ArrayList<BasicNamePairValue> paras,final String url,final int what,
			final Handler handler){
		Thread tbs=new Thread(new Runnable() {

			@Override
			public void run() {
				getDataction(paras, url, what, handler);
			}
		});
		tbs.start();
	}
	/**
	 * Runs on the worker thread; exceptions are only printed.
	 */
	public void getDataction(ArrayList<BasicNamePairValue> paras,String url,int what,Handler handler){
		try {
			// getDatagFromServer sends its message in finally, so a failure still reaches the
			// handler, as a null result.
			Tools.getDatagFromServer(paras, url, what, handler);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Paired with MobclickAgent.onResume above to mark the end of this screen's session.
		MobclickAgent.onPause(this);
	}
	
}
