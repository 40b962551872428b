/*
 * Shows a plain list of module names and opens the matching screen on a tap. On each onCreate it
 * compares the app's version name with the one VersionEngine holds. When they differ, it refreshes
 * the welcome images through WelcomeUIDbEngine and records the new version.
 */
package com.privinex.activity;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.privinex.center.activity.MessageBoxActivity;
import com.privinex.citysearch.activity.CitySearchActivity;
import com.privinex.data.db.VersionEngine;
import com.privinex.data.db.WelcomeUIDbEngine;
import com.privinex.phonebook.activity.PhoneBookActivity;
import com.privinex.talkshow.TalkMainActivity;
import com.privinex.utils.ApkUtil;
import com.privinex.weather.WMainActivity;

/**
 * 首页：每个模块一个入口。
 */
public class NewMainActivity extends ListActivity {
	/**
	 * Parallel to ENTRY_SCREENS: the label at index i opens the screen at index i, and both hold
	 * 23 entries. Any insert, removal or reorder must be made in both arrays, or taps open the
	 * wrong screen or, if ENTRY_SCREENS is shorter, throw ArrayIndexOutOfBoundsException. For
	 * example, position 17, "房产", opens BuildingHomeActivity.
	 */
	private static final String[] ENTRY_NAMES = { "天气", "消息盒子", "关于我们", "新闻", "乐谈",
			"城觅", "电话本", "网址导航", "电影", "求职", "公交", "公交地图", "违章查询",
			"美食团购", "商家验证", "外卖", "个人中心", "房产",
			"同城活动",
			"广场", "附近", "收藏", "推荐应用" };
	private static final Class<?>[] ENTRY_SCREENS = { WMainActivity.class,
			MessageBoxActivity.class, AboutActivity.class, TestNewsActivity.class,
			TalkMainActivity.class, CitySearchActivity.class, PhoneBookActivity.class,
			com.privinex.website.activity.MainActivity.class,
			com.privinex.newmovie.MovieMainActivity.class, com.privinex.job.NewJobBottomActivity.class,
			BusActivity.class, com.privinex.bus.activity.BusMainActivity.class,
			com.privinex.checkilleage.AddCarActivity.class,
			food.company.groupBuying.FoodGroupBuyingActivity.class,
			food.company.activity.FoodMerchantVerificationActivity.class,
			food.company.waimai.FoodWaiMaiActivity.class,
			com.privinex.center.activity.CenterMain.class,
			build.baiteng.activity.BuildingHomeActivity.class,
			SaleListActivity.class,
			com.privinex.newsqure.NewSqureFragmentMainActivity.class,
			com.privinex.nearby.NorModeActivity.class,
			com.privinex.storeup.StoreCategoryActivity.class, RecommendedAppActivity.class };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setListAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, ENTRY_NAMES));
		// 第一次启动或版本变了：重新写入各模块的引导图，并记下当前版本
		VersionEngine versionEngine = new VersionEngine(this);
		String versionName = ApkUtil.getVersionName(this);
		if (!versionName.equals(versionEngine.getAll())) {
			new WelcomeUIDbEngine(this).updateAll();
			versionEngine.delAll();
			versionEngine.saveItem(versionName);
		}
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// The tap position indexes ENTRY_SCREENS directly, which holds only while the adapter
		// shows ENTRY_NAMES unsorted and unfiltered.
		Intent intent = new Intent(this, ENTRY_SCREENS[position]);
		// 从首页进入团购：显示返回键
		if (ENTRY_SCREENS[position] == food.company.groupBuying.FoodGroupBuyingActivity.class) {
			intent.putExtra("isMain", true);
		}
		startActivity(intent);
	}
}
