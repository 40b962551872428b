/*
 * Shows a list of test screens and opens the one the user taps.
 */
package com.privinex.activity;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.pellatec.test.TestActivity;

/**
 * 隐藏的测试菜单。
 */
public class TestPageList extends ListActivity {
	/**
	 * PAGE_NAMES and PAGES are parallel arrays: the label at index i opens the class at index i,
	 * so both must keep the same length and order.
	 */
	private static final String[] PAGE_NAMES = { "TestActivity" };
	private static final Class<?>[] PAGES = { TestActivity.class };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setListAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, PAGE_NAMES));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// position indexes PAGES directly, which relies on the adapter rows matching PAGE_NAMES
		// one to one.
		startActivity(new Intent(this, PAGES[position]));
	}
}
