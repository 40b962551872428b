/*
 * Hosts three pages (food, stores and relaxation) under a row of tab labels and switches between
 * them on click. Each showPage call builds a new fragment for the chosen index, colours the chosen
 * tab orange and the others grey, and replaces whatever is in the content container. A page's
 * state is therefore not kept when another tab is picked. onCreate opens page 0.
 */
package com.privinex.citysearch.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.privinex.application.R;
import com.privinex.citysearch.activity.fm.FoodFragment;
import com.privinex.citysearch.activity.fm.RelaxationFragment;
import com.privinex.citysearch.activity.fm.StoresFragment;

/**
 * 城觅首页：美食、逛店、休闲三页，点标签切换。
 */
public class CitySearchActivity extends FragmentActivity implements View.OnClickListener {

	private TextView[] mTabs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ac_citysearch);
		findViewById(R.id.citysearch_back).setOnClickListener(this);
		mTabs = new TextView[] { (TextView) findViewById(R.id.txt_tab_food),
				(TextView) findViewById(R.id.txt_tab_stores),
				(TextView) findViewById(R.id.txt_tab_relaxation) };
		for (TextView tab : mTabs) {
			tab.setOnClickListener(this);
		}
		showPage(0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.citysearch_back:
			finish();
			break;
		case R.id.txt_tab_food:
			showPage(0);
			break;
		case R.id.txt_tab_stores:
			showPage(1);
			break;
		case R.id.txt_tab_relaxation:
			showPage(2);
			break;
		}
	}

	/** 显示第index页：美食0 逛店1 休闲2 */
	private void showPage(int index) {
		Fragment fragment;
		// Any index other than 0 or 1 falls to the relaxation page.
		if (index == 0) {
			fragment = new FoodFragment();
		} else if (index == 1) {
			fragment = new StoresFragment();
		} else {
			fragment = new RelaxationFragment();
		}
		for (int i = 0; i < mTabs.length; i++) {
			mTabs[i].setTextColor(i == index ? Color.parseColor("#E8541E") : Color.parseColor("#666666"));
		}
		// replace removes the current fragment, so switching back to a tab rebuilds it from
		// scratch.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.layout_citysearch_content, fragment).commit();
	}
}
