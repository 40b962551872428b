/*
 * Serves as the base for the app's screens: onCreate fixes portrait mode, hides the title bar and
 * builds image options, then calls the subclass hooks setContentView, initView and bodymethod in
 * that order. Network work runs on a new thread per call, with getDataUI and UpLoadFile passing a
 * Handler and message code to helpers that report back through it. Analytics sessions follow
 * onResume and onPause, and setImageResource loads remote images with the options built in
 * onCreate.
 */
package com.privinex.phonebook.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.privinex.application.R;
import com.privinex.httpmethod.BasicNamePairValue;
import com.privinex.utils.ThreadPoolManager;
import com.privinex.utils.Tools;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import food.privinex.httpmethod.FoodBasicNamePairValue;
import food.company.util.FoodTools;

import java.io.File;
import java.util.ArrayList;

public abstract class BasicActivity extends Activity{
	protected SharedPreferences mSettings;
	protected Context appContext;
	protected Context mContext;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	

	/**
	 * Null until onCreate builds it, so setImageResource must only run after onCreate.
	 */
	private DisplayImageOptions options;
	
	/**
	 * Subclasses attach this to their header back image; a tap just closes the current screen.
	 */
	protected View.OnClickListener headBackListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			BasicActivity.this.finish();
		}
	};
	
	protected static final int JSON_SUCCESS = 11;
	protected static final int JSON_EMPTY = 12;
	protected static final int IO_ERROR = 21;
	protected static final int PARSER_JSON_ERROR = 22;
	
	protected  ThreadPoolManager threadPoolManager = ThreadPoolManager.getInstance();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// Must run before any content is set, which is why it precedes the setContentView hook;
		// Android rejects window features requested afterwards.
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		
		// 使用DisplayImageOption.Builder()创建DisplayImageOptions
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.ic_launcher) // 设置图片下载期间显示的图片
				.showImageForEmptyUri(R.drawable.ic_launcher) // 设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(R.drawable.ic_launcher) // 设置图片加载或解码过程中发生错误显示的图片
				.cacheInMemory() // 设置下载的图片是否缓存在内存中
				.cacheOnDisc() // 设置下载的图片是否缓存在SD卡中
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		
		// Runs before mSettings, appContext and mContext are assigned, so a subclass must not use
		// those fields inside its setContentView.
		setContentView();
		mSettings = PreferenceManager.getDefaultSharedPreferences(this);
		appContext = getApplicationContext();
		mContext = this;
		// initView runs after the content is set, so findViewById can reach the layout's views;
		// bodymethod comes last.
		initView();
		bodymethod();
	}
	
	protected abstract void setContentView(); //添加渲染
	
	protected abstract void initView(); //添加初始化
	
	protected abstract void bodymethod(); //添加主函数
	
	/**
	 * 在新线程中向服务器请求数据，结果通过handler返回
	 * @param paras
	 * @param url
	 * @param what
	 * @param handler
	 */
	public void getDataUI(final ArrayList<FoodBasicNamePairValue> paras,final String url,final int what,final Handler handler) {
		Thread tbs = new Thread(new Runnable() {
			
			@Override
			public void run() {
				// Runs on the worker thread, so the request blocks that thread rather than the UI
				// thread.
				getDataction(paras, url, what, handler);
			}
		});
		tbs.start();
	}
	
	/**
	 * 在新线程中上传文件，结果通过handler返回
	 * @param paras
	 * @param files
	 * @param url
	 * @param what
	 * @param handler
	 */
	public void UpLoadFile(final ArrayList<BasicNamePairValue> paras,final ArrayList<File> files,final String url,final int what,final Handler handler) {
		Thread tus = new Thread(new Runnable() {
			
			@Override
			public void run() {
				upLoadAction(paras, files, url, what, handler);
			}
		});
		tus.start();
	}
	
	public  void getDataction(ArrayList<FoodBasicNamePairValue> paras,String url,int what,Handler handler) {
		try{
			// An exception is only printed here; this method posts nothing to the handler on its
			// own.
			FoodTools.getDatagFromServer(paras, url, what, handler);
		}catch(Exception e){
			e.printStackTrace();
		}
	};
	
	public  void upLoadAction(ArrayList<BasicNamePairValue> paras,ArrayList<File> files,String url,int what,Handler handler) {
		// Unlike getDataction, nothing is caught here, so an exception escapes the upload thread's
		// run.
		Tools.UpLoadFileToServer(paras, files, url, what, handler);
	};
	
	@Override
	public void onResume() {
		super.onResume();
		// Paired with MobclickAgent.onPause so the Umeng analytics SDK can time each foreground
		// period.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	/**
	 * 设置imageview缩略图
	 * @param imageview
	 * @param url
	 */
	public void setImageResource(ImageView imageview,String url) {
		imageLoader.displayImage(url, imageview, options);
	}
}
