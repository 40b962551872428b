/*
 * Lets the user pick a job category within the industry stored under "industry_kind_id". The
 * categories come from the local database. The choice is written to the default SharedPreferences,
 * where the caller can read it after this screen finishes.
 */
package com.privinex.activity;

import android.app.ListActivity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.privinex.data.JobItem;
import com.privinex.datamanager.BDManager;
import com.privinex.utils.Tools;

import java.util.ArrayList;

/**
 * 选择职位类别：列出已选行业下的职位，选中的名称和id存入job_kind_name、job_kind_id。
 */
public class ProfessionActivity extends ListActivity {
	private ArrayList<JobItem> mList;
	private SharedPreferences mSettings;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("选择职位");
		mSettings = PreferenceManager.getDefaultSharedPreferences(this);
		String industry_id = mSettings.getString("industry_kind_id", "");
		// With no industry chosen there is nothing to list, so the screen closes. The return keeps
		// onCreate from touching mList, which stays null.
		if (industry_id.equals("")) {
			Tools.showToast(this, "请先选择行业");
			finish();
			return;
		}
		BDManager DB = new BDManager(this);
		mList = DB.getJoblist(industry_id);
		DB.closeDBObject();
		// names is built in mList's order, so a list position indexes both lists.
		ArrayList<String> names = new ArrayList<String>();
		for (JobItem item : mList) {
			names.add(item.Job_Name);
		}
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		JobItem item = mList.get(position);
		// commit writes synchronously, so both keys are stored before finish runs.
		mSettings.edit().putString("job_kind_name", item.Job_Name)
				.putString("job_kind_id", item.Job_ID).commit();
		finish();
	}
}
