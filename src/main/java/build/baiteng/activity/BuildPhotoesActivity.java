/*
 * Shows a building's pictures in a swipeable pager with a position counter, skipping entries that
 * are null, empty or "暂无".
 */
package build.baiteng.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import build.baiteng.adapter.BuildMyPagerAdapter;

import com.privinex.application.R;

import java.util.ArrayList;

/**
 * 楼盘图片浏览：extra "images" 为图片地址数组，"titleName" 为楼盘名称；没有的图片("暂无"或空)不显示。
 */
public class BuildPhotoesActivity extends BuildBaseActivity {

	protected TextView mTitle_txt, mNum_txt;
	protected ViewPager mPager;
	protected ArrayList<View> mViews = new ArrayList<View>();

	@Override
	protected void setContentView() {
		setContentView(R.layout.building_ac_photoes);
	}

	@Override
	protected void findViewById() {
		findViewById(R.id.photoes_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mTitle_txt = (TextView) findViewById(R.id.photoes_title);
		mNum_txt = (TextView) findViewById(R.id.photoes_num);
		mPager = (ViewPager) findViewById(R.id.photoes_pager);
	}

	@Override
	protected void bodymethod() {
		mTitle_txt.setText(getIntent().getStringExtra("titleName"));
		String[] images = getIntent().getStringArrayExtra("images");
		if (images != null) {
			for (String image : images) {
				// Filtered entries get no page, so the counter counts only the pictures actually
				// shown.
				if (image != null && !"".equals(image) && !"暂无".equals(image)) {
					ImageView img = new ImageView(this);
					imageLoader.displayImage(image, img, options);
					mViews.add(img);
				}
			}
		}
		// A missing images extra still sets an adapter, over an empty list.
		mPager.setAdapter(new BuildMyPagerAdapter(mViews));
		// The counter starts at 1 of N, or at 0/0 when nothing is left after filtering.
		mNum_txt.setText((mViews.isEmpty() ? 0 : 1) + "/" + mViews.size());
		mPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// position is zero-based, so swiping to the second of three pages shows 2/3.
				mNum_txt.setText((position + 1) + "/" + mViews.size());
			}
		});
	}
}
