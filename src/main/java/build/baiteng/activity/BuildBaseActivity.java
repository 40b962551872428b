/*
 * Gives the property screens one start-up sequence: onCreate drops the title bar, loads the
 * default shared preferences into mSettings, then calls the three abstract hooks in order, so
 * views exist before bodymethod uses them. Subclasses also share the image loader and display
 * options.
 */
package build.baiteng.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Window;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.privinex.application.R;

/**
 * 房产模块界面的父类：去标题栏，然后依次 setContentView()、findViewById()、bodymethod()。
 */
public abstract class BuildBaseActivity extends Activity {
	protected abstract void setContentView();

	protected abstract void findViewById();

	protected abstract void bodymethod();

	public SharedPreferences mSettings;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * The same placeholder covers loading, empty addresses and failures, and images are cached in
	 * memory and on disc.
	 */
	protected DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showStubImage(R.drawable.building_ic_300x200)
			.showImageForEmptyUri(R.drawable.building_ic_300x200)
			.showImageOnFail(R.drawable.building_ic_300x200).cacheInMemory()
			.cacheOnDisc().bitmapConfig(Bitmap.Config.RGB_565).build();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must run before setContentView(), because Android rejects window features once
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		mSettings = PreferenceManager.getDefaultSharedPreferences(this);
		setContentView();
		findViewById();
		bodymethod();
	}
}
