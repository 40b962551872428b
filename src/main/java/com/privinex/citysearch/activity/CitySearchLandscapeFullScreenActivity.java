/*
 * Shows a set of images full screen in a ViewPager, starting at the position extra, with an index
 * label such as 3/5. onCreate reads the imageUrls array, treating a missing one as empty, and uses
 * the bj extra to decide whether the paths are local files. It builds one DisplayImageOptions
 * shared by all pages. Each page is a fresh black ImageView loaded through Universal Image Loader,
 * and tapping any page closes the screen.
 */
package com.privinex.citysearch.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.privinex.application.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 全屏看图：extra imageUrls(String[])，position(从第几张开始，默认0)，
 * bj为"local"时是本地文件路径，否则是网络地址。左右滑动切换，点图片返回。
 */
public class CitySearchLandscapeFullScreenActivity extends Activity {

	private String[] imageUrls;
	private boolean local;
	private TextView txt_index;
	private DisplayImageOptions options;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.ac_citysearch_fullscreen);

		imageUrls = getIntent().getStringArrayExtra("imageUrls");
		if (imageUrls == null) {
			imageUrls = new String[0];
		}
		local = "local".equals(getIntent().getStringExtra("bj"));
		int position = getIntent().getIntExtra("position", 0);

		// The same default drawable shows while loading, for an empty address and on failure;
		// RGB_565 uses two bytes per pixel instead of four.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.bg_news_list_default)
				.showImageForEmptyUri(R.drawable.bg_news_list_default)
				.showImageOnFail(R.drawable.bg_news_list_default)
				.cacheInMemory().cacheOnDisc()
				.bitmapConfig(Bitmap.Config.RGB_565).build();

		txt_index = (TextView) findViewById(R.id.txt_index);
		ViewPager pager = (ViewPager) findViewById(R.id.viewpager_fullscreen);
		pager.setAdapter(new ImagePagerAdapter());
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				showIndex(position);
			}
		});
		pager.setCurrentItem(position);
		// Called directly because the page listener only fires on a change, so starting at page 0
		// would leave the label unset.
		showIndex(position);
	}

	private void showIndex(int position) {
		// Position is zero-based, so position 2 of 5 images reads 3/5.
		txt_index.setText((position + 1) + "/" + imageUrls.length);
	}

	private class ImagePagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return imageUrls.length;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the ImageView itself as the page key, so an identity check
			// is enough.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView iv = new ImageView(CitySearchLandscapeFullScreenActivity.this);
			iv.setBackgroundColor(Color.BLACK);
			iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
			iv.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					finish();
				}
			});
			String url = imageUrls[position];
			ImageLoader.getInstance().displayImage(local ? "file://" + url : url, iv, options);
			container.addView(iv);
			return iv;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
