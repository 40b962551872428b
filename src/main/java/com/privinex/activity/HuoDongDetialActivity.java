/*
 * Shows one HuoDong passed in the intent as a detail page under the heading 看客, with a back button
 * that closes it.
 */
package com.privinex.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.privinex.application.R;
import com.privinex.data.HuoDong;
import com.privinex.utils.Tools;

/**
 * 看客详情：显示extra "huodong"的标题、日期、内容和图片。
 */
public class HuoDongDetialActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_huodong_detail);
		// The caller has to put a HuoDong under "huodong"; every text line below reads from it.
		HuoDong huoDong = (HuoDong) getIntent().getSerializableExtra("huodong");
		((TextView) findViewById(R.id.txt_head_activityTitle)).setText("看客");
		findViewById(R.id.img_head_left).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		((TextView) findViewById(R.id.txt_huodong_title)).setText(huoDong.getTitle());
		((TextView) findViewById(R.id.txt_huodong_date)).setText(huoDong.getDate());
		((TextView) findViewById(R.id.txt_huodong_subtitle)).setText(huoDong.getSubtitle());
		ImageView pic = (ImageView) findViewById(R.id.img_huodong_pic);
		// Only the exact text "暂无" hides the picture; any other value, null included, is handed to
		// Tools.SetImageResource.
		if ("暂无".equals(huoDong.getImages())) {
			pic.setVisibility(View.GONE);
		} else {
			Tools.SetImageResource(pic, huoDong.getImages());
		}
	}
}
