/*
 * Hosts four bottom tabs for news, new homes, rentals and second-hand housing, each with an
 * ImageButton indicator and an Intent whose activity runs inside this ActivityGroup. onCreate sets
 * up the TabHost with the group's local activity manager, then adds the tabs in order, so initTab1
 * to initTab4 create indexes 0 to 3. A shared change listener keeps the selected tab's button
 * disabled and the others enabled.
 */
package build.baiteng.activity;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TabHost;

import com.privinex.application.R;

public class BuildingHomeActivity extends ActivityGroup {

	private static final String TAG = "BottomBarActivity";

	private TabHost tabs;// 标签
	private int tabid;// 标签id
	private ImageButton footer_tab_btn1, footer_tab_btn2, footer_tab_btn3,
			footer_tab_btn4;// 标签按钮

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 去除标题栏
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.building_activity_home);

		tabs = null;
		tabs = (TabHost) findViewById(R.id.tabhost);
		tabs.setup();

		// Intent-based tab content needs the LocalActivityManager; without this second setup,
		// adding a tab through setContent(Intent) fails.
		tabs.setup(this.getLocalActivityManager());
		tabs.setOnTabChangedListener(TabChangeListener);
		initTab1();
		initTab2();
		initTab3();
		initTab4();

	}

	private TabHost.OnTabChangeListener TabChangeListener = new TabHost.OnTabChangeListener() {

		public void onTabChanged(String tabId) {
			int count = tabs.getTabWidget().getTabCount();
			ImageButton currentView = (ImageButton) tabs.getCurrentTabView();
			// Disabling the current tab's button stops it from being pressed again while selected;
			// null child views are skipped.
			for (int i = 0; i < count; i++) {
				if (tabs.getCurrentTab() == i) {
					currentView.setEnabled(false);
				} else {
					if ((tabs.getTabWidget().getChildTabViewAt(i)) != null)
						((ImageButton) tabs.getTabWidget().getChildTabViewAt(i))
								.setEnabled(true);
				}
			}
			int currentTab = tabs.getCurrentTab();
			Log.i("BottmoMenuBarActivity", "currentTab : " + currentTab);
		}

	};

	// 初始化第一项 新闻
	private void initTab1() {

		// 第一栏背景设置
		footer_tab_btn1 = new ImageButton(this);
		footer_tab_btn1.setBackgroundResource(R.drawable.building_home_bottom_01);
		// The tag only names the spec, while the listener works by index; as the first tab added,
		// this one is index 0 and is shown first.
		TabHost.TabSpec tab1 = tabs.newTabSpec("news");//
		tab1.setIndicator(footer_tab_btn1);

		Intent intent1 = new Intent(this, BuildingNewsActivity.class);
		
		tab1.setContent(intent1);

		tabs.addTab(tab1);//添加

	}

	// 新房
	private void initTab2() {
		// 第二栏背景设置
		footer_tab_btn2 = new ImageButton(this);
		footer_tab_btn2.setBackgroundResource(R.drawable.building_home_bottom_02);

		TabHost.TabSpec tab2 = tabs.newTabSpec("fact");
		tab2.setIndicator(footer_tab_btn2);

		Intent intent2 = new Intent(this, BuildNewHouseActivity.class);
		tab2.setContent(intent2);

		tabs.addTab(tab2);

	}

	// 租房
	private void initTab3() {

		// 第三栏设置背景
		footer_tab_btn3 = new ImageButton(this);
		footer_tab_btn3
				.setBackgroundResource(R.drawable.building_home_bottom_03);

		TabHost.TabSpec tab3 = tabs.newTabSpec("special");
		tab3.setIndicator(footer_tab_btn3);

		Intent intent3 = new Intent(this, BuildRentActivity.class);
		tab3.setContent(intent3);
		tabs.addTab(tab3);
	}

	// 二手房
	private void initTab4() {

		// 第四栏设置背景
		footer_tab_btn4 = new ImageButton(this);
		footer_tab_btn4
				.setBackgroundResource(R.drawable.building_home_bottom_04);

		TabHost.TabSpec tab4 = tabs.newTabSpec("activity");
		tab4.setIndicator(footer_tab_btn4);

		Intent intent4 = new Intent(this, BuildSecondHandHousingActivity.class);
		tab4.setContent(intent4);
		tabs.addTab(tab4);

	}

}
