package com.privinex.activity;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.privinex.center.activity.MessageBoxActivity;
import com.privinex.weather.WMainActivity;

/**
 * 首页：每个模块一个入口。
 */
public class NewMainActivity extends ListActivity {
	private static final String[] ENTRY_NAMES = { "天气", "消息盒子", "关于我们" };
	private static final Class<?>[] ENTRY_SCREENS = { WMainActivity.class,
			MessageBoxActivity.class, AboutActivity.class };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setListAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, ENTRY_NAMES));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		startActivity(new Intent(this, ENTRY_SCREENS[position]));
	}
}
