/*
 * Sets up process-wide services when the app starts. It configures the shared image loader, then
 * builds three local databases by initializing and closing each manager in turn. It then publishes
 * itself as the static instance, starts the map engine with its key and a listener, and starts
 * push messaging. The map listener and the engine's failure toast reach the application context
 * through that static instance, so it is assigned before the map engine starts. The activity stack
 * is created at the end of onCreate and exposed through a getter and setter.
 */
package com.privinex.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.Toast;

import build.privinex.DBManager.BuildDBManager;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.MKGeneralListener;
import com.privinex.datamanager.BDManager;
import com.privinex.utils.MyLog;
import com.obsalor.ExampleUtil;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import food.company.DBManager.FoodDBManager;

import java.util.Stack;

public class PriviNexApplication extends Application {
	private static final String TAG = "PriviNexApplication" ;
	
	public static final String strKey = "YOUR_BAIDU_MAP_KEY";

	private static final int SUCCESS = 11;
	private SharedPreferences mSettings;
	private boolean flag = true;
	private Stack<Activity> activityStack;
	public boolean m_bKeyRight = true;
	public BMapManager mBMapManager = null;
	private String jsonStr ;
	private static PriviNexApplication mInstance = null;

	@Override
	public void onCreate() {
		super.onCreate();
		initImageLoader(getApplicationContext());
		
		mSettings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		flag = mSettings.getBoolean("isCreatDB", false);
		//新建数据库，百度地图的类目数据
		BDManager db = new BDManager(getApplicationContext());
		db.initDataBase();
		db.closeDBObject();
		//新建数据库，美食的
		FoodDBManager fdb=new FoodDBManager(getApplicationContext());
		fdb.initDB();
		fdb.CloseDB();
		//新建数据库，五维建筑的
		BuildDBManager buildDB=new BuildDBManager(getApplicationContext());
		buildDB.initDB();
		buildDB.CloseDB();
		
		// Must come before initEngineManager: its failure toast and every MyGeneralListener
		// callback call getInstance(), which returns null until this assignment.
		mInstance = this;
		this.initEngineManager(this);
		initJPush();
		activityStack = new Stack<Activity>();
	
	}
	
	public void initEngineManager(Context context) {
		// An existing manager is reused, so calling this again only re-runs init with the same key
		// and a new listener.
		if (mBMapManager == null) {
			mBMapManager = new BMapManager(context);
		}

		if (!mBMapManager.init(strKey,
				new MyGeneralListener())) {
			Toast.makeText(PriviNexApplication.getInstance().getApplicationContext(),
					"BMapManager  初始化错误!", Toast.LENGTH_LONG).show();
		}
	}

	public static PriviNexApplication getInstance() {
		return mInstance;
	}

	// 常用事件监听，用来处理通常的网络错误，授权验证错误等
	public static class MyGeneralListener implements MKGeneralListener {

		@Override
		public void onGetNetworkState(int iError) {
			// 2：网络连接错误，3：网络数据错误
			if (iError == 2) {
				Toast.makeText(
						PriviNexApplication.getInstance()
								.getApplicationContext(), "您的网络出错啦！",
						Toast.LENGTH_LONG).show();
			} else if (iError == 3) {
				Toast.makeText(
						PriviNexApplication.getInstance()
								.getApplicationContext(), "输入正确的检索条件！",
						Toast.LENGTH_LONG).show();
			}
		}

		@Override
		public void onGetPermissionState(int iError) {
			// Only code 300 is handled; any other code leaves m_bKeyRight unchanged, and nothing
			// shown sets it back to true once cleared.
			if (iError == 300) {
				// 授权Key错误：
				Toast.makeText(
						PriviNexApplication.getInstance()
								.getApplicationContext(),
						"请在 DemoApplication.java文件输入正确的授权Key！",
						Toast.LENGTH_LONG).show();
				PriviNexApplication.getInstance().m_bKeyRight = false;
			}
		}
	}
	
	/**
	 * 初始化JPush。
	 */
	private void initJPush(){
		JPushInterface.setDebugMode(true);
		JPushInterface.init(this);
		
		String appkey =  ExampleUtil.getAppKey(getApplicationContext()) ;
		MyLog.i(TAG, "appkey :: "  + appkey);
	}
	
	public static void initImageLoader(Context context) {
		// Loader threads run at Thread.NORM_PRIORITY - 2, that is 5 - 2 = 3. LIFO loads the most
		// recently requested image first. The disc cache names files by the MD5 of the image URI.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
			.threadPriority(Thread.NORM_PRIORITY - 2)
			.denyCacheImageMultipleSizesInMemory()
			.discCacheFileNameGenerator(new Md5FileNameGenerator())
			.tasksProcessingOrder(QueueProcessingType.LIFO)
			.enableLogging()
			.build();
		// Initialize ImageLoader with configuration.
		ImageLoader.getInstance().init(config);
	}
	
	/**
	 * Returns null if called before onCreate has run, since the stack is created at its end.
	 */
	public Stack<Activity> getActivityStack() {
		return activityStack;
	}

	public void setActivityStack(Stack<Activity> activityStack) {
		this.activityStack = activityStack;
	}

}
