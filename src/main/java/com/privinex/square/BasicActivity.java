/*
 * Base screen for the app's activities. onCreate locks portrait orientation, drops the title bar,
 * then calls the subclass hooks setContentView, initView and bodymethod in that order, so initView
 * can look up views from a layout that is already inflated. It also gives subclasses helpers that
 * run a data fetch or a file upload on a new thread, passing the what code and Handler on to the
 * tools classes. It adds a back listener that simply finishes the activity, and reports resume and
 * pause to the analytics agent.
 */
package com.privinex.square;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;

import com.privinex.httpmethod.BasicNamePairValue;
import com.privinex.utils.ThreadPoolManager;
import com.privinex.utils.Tools;
import com.umeng.analytics.MobclickAgent;

import food.privinex.httpmethod.FoodBasicNamePairValue;
import food.company.util.FoodTools;

import java.io.File;
import java.util.ArrayList;

public abstract class BasicActivity extends Activity{	
	protected Context appContext;
	protected Context mContext;
	
	protected SharedPreferences mSettings;
	

	/**
	 * Status codes grouped by tens: 11 and 12 for JSON outcomes, 21 and 22 for failures.
	 */
	protected static final int JSON_SUCCESS = 11;
	protected static final int JSON_EMPTY = 12;
	protected static final int IO_ERROR = 21;
	protected static final int PARSER_JSON_ERROR = 22;
	
	protected ThreadPoolManager threadPoolManager = ThreadPoolManager.getInstance();
	
	protected abstract void initView();
	protected abstract void bodymethod();
	protected abstract void setContentView();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 竖屏显示
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// requestWindowFeature must run before any content is set, so it has to come before the
		// setContentView hook.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView();
		
		// Settings and both contexts are assigned after the layout hook but before initView, so
		// initView and bodymethod can use them but setContentView cannot.
		mSettings = PreferenceManager.getDefaultSharedPreferences(this);
		
		appContext = getApplicationContext();
		mContext = this;
		
		initView();
		bodymethod();
		
	}
	
	/**
	 * Starts a new plain thread on each call rather than using threadPoolManager; what and handler
	 * reach the tools call unchanged.
	 */
	public void getDataUI(ArrayList<FoodBasicNamePairValue> paras, String url, final int what, final Handler handler){
		Thread tbs = new Thread(new Runnable() {
			public void run() {
				getDataction(paras,url,what,handler);
			}
		});
		tbs.start();
	}
	
	public void UpLoadFile(ArrayList<BasicNamePairValue> paras, final ArrayList<File> files, String url, final int what, final Handler handler){
		Thread tus = new Thread(new Runnable() {
			public void run() {
				upLoadAction(paras,files,url,what,handler);
			}
		});
		tus.start();
	}
	
	
	/**
	 * Any exception from the fetch is only printed, so this method sends nothing of its own to the
	 * handler on failure.
	 */
	public void getDataction(ArrayList<FoodBasicNamePairValue> paras, String url,int what,Handler handler){
		try {
			FoodTools.getDatagFromServer(paras, url, what, handler);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Unlike getDataction, this catches nothing, so an exception from the upload ends the worker
	 * thread.
	 */
	public void upLoadAction(ArrayList<BasicNamePairValue> paras, ArrayList<File> files, String url,int what,Handler handler){
		Tools.UpLoadFileToServer(paras, files, url, what, handler);
	}
	
	protected OnClickListener headBackListener = new OnClickListener(){
		@Override
		public void onClick(View v) {
			finish();
		}
	};
	
	@Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
    @Override
    public void onPause() {
          super.onPause();
          MobclickAgent.onPause(this);
    }
}
