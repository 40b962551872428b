/*
 * Lists the job applications saved in the local database: onCreate reads them once, closes the
 * database, turns each into a row with profession and salary on the first line and company on the
 * second, and shows the rows in a plain built-in list layout.
 */
package com.privinex.job;

import android.app.ListActivity;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import com.privinex.data.JobInfoItem;
import com.privinex.datamanager.BDManager;
import com.privinex.utils.Tools;

import java.util.ArrayList;

/**
 * 申请过的职位（本地数据库）。
 */
public class JobRequestStoreActivity extends ListActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("申请记录");
		BDManager DB = new BDManager(this);
		ArrayList<JobInfoItem> list = DB.getReStoredData();
		DB.closeDBObject();
		ArrayList<String> rows = new ArrayList<String>();
		for (JobInfoItem item : list) {
			rows.add(item.Perfession_Name + "  " + item.Salary + "\n" + item.Company_Name);
		}
		// An empty list still gets an adapter, so the screen shows no rows and the toast explains
		// why.
		if (rows.size() == 0) {
			Tools.showToast(this, "暂无申请记录");
		}
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
	}
}
