/*
 * Shows a full-screen guide image for the module given by the integer extra "tag", records it
 * through WelcomeUIDbEngine, and closes on tap.
 */
package com.privinex.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import com.privinex.data.db.WelcomeUIDbEngine;

/**
 * 模块的引导图：显示extra "tag"对应的引导图并记为已看过，点击关闭。
 */
public class WelcomeMainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String tag = String.valueOf(getIntent().getIntExtra("tag", 0));
		WelcomeUIDbEngine wu = new WelcomeUIDbEngine(this);
		// When getIsPic returns null, the activity finishes at once and updateAll is never called
		// for this tag.
		String pic = wu.getIsPic(tag);
		if (pic == null) {
			finish();
			return;
		}
		wu.updateAll(tag);
		ImageView image = new ImageView(this);
		image.setScaleType(ImageView.ScaleType.FIT_XY);
		// The drawable is looked up by name at runtime, so pic must match a drawable resource name
		// in this package.
		image.setImageResource(getResources().getIdentifier(pic, "drawable", getPackageName()));
		image.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		setContentView(image);
	}
}
