/*
 * Lists job postings saved in the local database. Rows are read once through BDManager, and the
 * database object is closed right after the read. Each item becomes a row with the profession and
 * salary on the first line and the company name on the second.
 */
package com.privinex.activity;

import android.app.ListActivity;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import com.privinex.data.JobInfoItem;
import com.privinex.datamanager.BDManager;
import com.privinex.utils.Tools;

import java.util.ArrayList;

/**
 * 收藏的职位（本地数据库）。
 */
public class StoreListActivity extends ListActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("职位收藏");
		BDManager DB = new BDManager(this);
		ArrayList<JobInfoItem> list = DB.getJobStoredData();
		DB.closeDBObject();
		ArrayList<String> rows = new ArrayList<String>();
		for (JobInfoItem item : list) {
			rows.add(item.Perfession_Name + "  " + item.Salary + "\n" + item.Company_Name);
		}
		// An empty list shows a toast, but the empty adapter is still set below.
		if (rows.size() == 0) {
			Tools.showToast(this, "暂无收藏的职位");
		}
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
	}
}
