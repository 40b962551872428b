/*
 * Shows a menu page for the user with the saved nickname and rows that open other screens.
 * onCreate loads the default shared preferences before initView, which reads the nickname from
 * them and attaches one Listener to the back button and every row. Listener picks the action by
 * view id: back finishes the activity, most rows start their screen, and the interview row only
 * shows a toast.
 */
package com.privinex.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.privinex.application.R;
import com.privinex.job.FeedbackActivity;
import com.privinex.job.JobRequestStoreActivity;
import com.umeng.analytics.MobclickAgent;

public class Recrutit_about_meActivity extends BaseActivity {
	protected TextView txt1;
	protected ImageView back;
	protected ImageView image1;
	protected ImageView image2;
	protected RelativeLayout r3_r1;
	protected RelativeLayout r3_r2;
	protected RelativeLayout r3_r3;
	protected RelativeLayout r3_r4;
	protected RelativeLayout r4_r1;
	/**
	 * Default shared preferences; must be set before initView reads the nickname.
	 */
	protected SharedPreferences mSettings;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.activity_recruit_about_me);
	
		mSettings = PreferenceManager.getDefaultSharedPreferences(this);
		initView();

	}

	public void initView() {
		// A single listener instance serves the back button and all rows, telling them apart by
		// id.
		Listener l = new Listener();
		back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(l);
		image1 = (ImageView) findViewById(R.id.image1);
		txt1 = (TextView) findViewById(R.id.txt1);
		// An absent nickname key shows an empty string.
		txt1.setText(mSettings.getString("nickname", ""));// 用户昵称
		r3_r1 = (RelativeLayout) findViewById(R.id.r3_r1);
		r3_r1.setOnClickListener(l);
		r3_r2 = (RelativeLayout) findViewById(R.id.r3_r2);
		r3_r2.setOnClickListener(l);
		r3_r3 = (RelativeLayout) findViewById(R.id.r3_r3);
		r3_r3.setOnClickListener(l);
		r3_r4 = (RelativeLayout) findViewById(R.id.r3_r4);
		r3_r4.setOnClickListener(l);
		r4_r1 = (RelativeLayout) findViewById(R.id.r4_r1);
		r4_r1.setOnClickListener(l);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with MobclickAgent.onPause below for analytics session tracking.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	public class Listener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.back:
				finish();
				break;
			case R.id.r3_r1:
				startActivity(new Intent(Recrutit_about_meActivity.this,
						ResumCreateActivity.class));
				break;
			case R.id.r3_r2:
				// This row opens no screen and only shows a short notice.
				Toast.makeText(Recrutit_about_meActivity.this, "暂无面试邀请", Toast.LENGTH_SHORT).show();
				break;
			case R.id.r3_r3:
				startActivity(new Intent(Recrutit_about_meActivity.this,
						JobRequestStoreActivity.class));
				break;
			case R.id.r3_r4:
				startActivity(new Intent(Recrutit_about_meActivity.this,
						StoreListActivity.class));
				break;
			case R.id.r4_r1:
				startActivity(new Intent(Recrutit_about_meActivity.this,
						FeedbackActivity.class));
				break;

			}

		}

	}

}
