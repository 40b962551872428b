package food.company.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;

import com.privinex.utils.ThreadPoolManager;
import com.umeng.analytics.MobclickAgent;

/**
 * 基础界面：竖屏、无标题，依次调用setContentView、initView、bodymethod。
 */
public abstract class BasicActivity extends Activity {
	protected Context appContext;
	protected Context mContext;

	protected SharedPreferences mSettings;

	protected ThreadPoolManager threadPoolManager = ThreadPoolManager.getInstance();

	protected abstract void setContentView(); // 添加渲染

	protected abstract void initView(); // 添加初始化

	protected abstract void bodymethod(); // 添加主函数

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 竖屏显示
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView();

		mSettings = PreferenceManager.getDefaultSharedPreferences(this);
		appContext = getApplicationContext();
		mContext = this;

		initView();
		bodymethod();
	}

	/** 标题栏的返回 */
	protected OnClickListener headBackListener = new OnClickListener() {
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
