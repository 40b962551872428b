/*
 * Bus section shell. It is an ActivityGroup whose TabHost embeds four child activities: stations,
 * lines, transit and favorites. The child screens are attached through the group's
 * LocalActivityManager. Each tab indicator is a bare ImageButton. The tab-change listener disables
 * the button of the selected tab and enables the rest, so the disabled state marks the current
 * tab. A homeback view click closes the whole group.
 */
package com.privinex.activity;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;

import com.privinex.application.R;
import com.umeng.analytics.MobclickAgent;

/**
 * 公交车界面逻辑
 */
public class BusActivity extends ActivityGroup {

	/**
	 * Set in onCreate before any tab is added. The listener and the initTab methods depend on it.
	 */
	private TabHost th;

	private ImageButton footer_tab_btn1;
	private ImageButton footer_tab_btn2;
	private ImageButton footer_tab_btn3;
	private ImageButton footer_tab_btn4;

	/**
	 * @explain 页面新建，头布局初始化
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_bus);

		th = null;
		th = (TabHost) findViewById(R.id.tabhost);
		// The no-argument setup() is followed by setup() with the LocalActivityManager. The second
		// call is what lets tabs take an Intent as content. Without it, addTab with an intent
		// content fails.
		th.setup();

		th.setup(this.getLocalActivityManager());
		// The listener is registered before the tabs are added, so it is in place when the tabs
		// are built.
		th.setOnTabChangedListener(TabChangeListener);

		initTab1();
		initTab2();
		initTab3();
		initTab4();

	}

	/**
	 * Only a view with id homeback is handled, by finishing this group. Any other id falls through
	 * and does nothing.
	 */
	public void myOnClick(View view) {
		int curTabId = view.getId();
		switch (curTabId) {
		case R.id.homeback:
			finish();
			break;
		}

	}

	private TabHost.OnTabChangeListener TabChangeListener = new TabHost.OnTabChangeListener() {
		public void onTabChanged(String tabId) {
			int count = th.getTabWidget().getTabCount();
			// The cast holds because every indicator set in initTab1 to initTab4 is an
			// ImageButton.
			ImageButton currentView = (ImageButton) th.getCurrentTabView();
			// Loops over all tab indices. For example, with 4 tabs and tab 2 selected, tab 2's
			// button is disabled and buttons 0, 1 and 3 are enabled.
			for (int i = 0; i < count; i++) {
				if (th.getCurrentTab() == i) {
					currentView.setEnabled(false);
				} else {
					if (th.getTabWidget().getChildTabViewAt(i) != null) {
						((ImageButton) th.getTabWidget().getChildTabViewAt(i)).setEnabled(true);
					}

				}
			}

			int currentTab = th.getCurrentTab();
			Log.i("BottmoMenuBarActivity", "currentTab : " + currentTab);
		}
	};

	/**
	 * Each initTab method builds one tab: an ImageButton indicator with its drawable, a TabSpec
	 * with a tag, and an Intent for the child activity.
	 */
	private void initTab1() {
		footer_tab_btn1 = new ImageButton(this);
		footer_tab_btn1.setBackgroundResource(R.drawable.bus_zhandian);
		TabSpec news = th.newTabSpec("news");
		news.setIndicator(footer_tab_btn1);// 也可以设置布局

		Intent in = new Intent(this, BusStationActivity.class);

		news.setContent(in);

		th.addTab(news);
	}

	private void initTab2() {
		footer_tab_btn2 = new ImageButton(this);
		footer_tab_btn2.setBackgroundResource(R.drawable.bus_xianlu);
		TabSpec fact = th.newTabSpec("fact");
		fact.setIndicator(footer_tab_btn2);

		Intent fact_intent = new Intent(this, BusLineActivity.class);
		fact.setContent(fact_intent);
		th.addTab(fact);
	}

	private void initTab3() {
		footer_tab_btn3 = new ImageButton(this);
		footer_tab_btn3.setBackgroundResource(R.drawable.bus_gongjiao);
		TabSpec special = th.newTabSpec("special");
		special.setIndicator(footer_tab_btn3);

		Intent special_intent = new Intent(this, BusTransitActivity.class);
		special.setContent(special_intent);
		th.addTab(special);
	}

	private void initTab4() {
		footer_tab_btn4 = new ImageButton(this);
		footer_tab_btn4.setBackgroundResource(R.drawable.bus_soucang);
		TabSpec activity = th.newTabSpec("activity");
		activity.setIndicator(footer_tab_btn4);

		Intent activity_intent = new Intent(this, BusCollectActivity.class);
		activity.setContent(activity_intent);
		th.addTab(activity);
	}

	// ==================================新增统计==============================================

	@Override
	protected void onResume() {
		// Umeng analytics needs onResume and onPause to be reported in pairs.
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	// ==================================新增统计==============================================

}
