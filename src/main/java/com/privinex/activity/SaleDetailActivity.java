package com.privinex.activity;

import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.privinex.application.R;

/**
 * 同城活动详情：标题为活动类型（"style"），显示活动编号（"id"）。
 */
public class SaleDetailActivity extends com.privinex.center.activity.BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ac_sale_detail);
		ImageView img_head_left = (ImageView) findViewById(R.id.img_head_left);
		img_head_left.setBackgroundResource(R.drawable.btn_head_back);
		img_head_left.setOnClickListener(headBackListener);
		((TextView) findViewById(R.id.txt_head_activityTitle)).setText(getIntent().getStringExtra("style"));
		((TextView) findViewById(R.id.txt_sale_id)).setText("活动编号：" + getIntent().getStringExtra("id"));
	}
}
