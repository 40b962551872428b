/*
 * Lists the news stored in the local favourites. Tapping a row opens NewsDetailsActivity by id,
 * and a long press deletes the row. mList is the list instance handed to StoreNewsAdapter, so
 * every change edits it in place and then calls notifyDataSetChanged.
 */
package com.privinex.activity;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.privinex.adapter.StoreNewsAdapter;
import com.privinex.data.News;
import com.privinex.datamanager.BDManager;
import com.privinex.utils.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻收藏：列出本地收藏的新闻，点击看详情，长按删除。
 */
public class NewsStoreActivity extends ListActivity {
	private BDManager mDbManager;
	/**
	 * Must stay the same instance for the adapter's lifetime; onResume refills it rather than
	 * replacing it.
	 */
	private List<News> mList = new ArrayList<News>();
	private StoreNewsAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mDbManager = new BDManager(this);
		mAdapter = new StoreNewsAdapter(this, mList);
		setListAdapter(mAdapter);
		getListView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				// 1表示从数据库中删除成功
				if (mDbManager.DelNewsData(mList.get(position).getId()) == 1) {
					// The row leaves the in-memory list only after the database reports one
					// deletion, which keeps the list and the table in step.
					mList.remove(position);
					mAdapter.notifyDataSetChanged();
					Tools.showToast(NewsStoreActivity.this, "删除成功");
				} else {
					Tools.showToast(NewsStoreActivity.this, "删除失败");
				}
				// Returning true consumes the long press, so no ordinary item click follows it.
				return true;
			}
		});
	}

	/** 从详情返回时可能取消了收藏，所以每次显示都重新读取 */
	@Override
	protected void onResume() {
		super.onResume();
		// clear then addAll keeps the instance the adapter holds.
		mList.clear();
		mList.addAll(mDbManager.getNewsList());
		mAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		Intent intent = new Intent(this, NewsDetailsActivity.class);
		intent.putExtra("newsId", mList.get(position).getId());
		startActivity(intent);
	}
}
