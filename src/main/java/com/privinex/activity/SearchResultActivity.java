/*
 * Shows paged job search results in a plain list; subclasses change only getParas and getUrl. Each
 * load sends the search parameters plus the next page number through Tools.getDataUI. UIHandler
 * appends the jobs to mList and their display rows to mRows in step. It shows the "加载更多" footer
 * while fewer jobs are held than the server's "count". Tapping a job opens a dialog with three
 * actions: store it locally, apply for it, or open OthterPositionActivity for its company. Apply
 * replies return to the same handler under the APPLY code.
 */
package com.privinex.activity;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.privinex.data.JobInfoItem;
import com.privinex.datamanager.BDManager;
import com.privinex.httpmethod.BasicNamePairValue;
import com.privinex.utils.JsonUtils;
import com.privinex.utils.Tools;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 职位搜索结果：按extra的work_type、key_word、job_name(职位id)、industry_name(行业id)分页搜索。
 * 点职位显示详情，可收藏、申请，或查看该企业的其他职位。
 */
public class SearchResultActivity extends ListActivity {
	/**
	 * Base of the job endpoints. The action name is appended, as in "search" and "apply" here and
	 * "companyJobs" in the subclass.
	 */
	protected static final String URL_JOB = "http://api.job.example/index.php?c=job&a=";
	/**
	 * Request codes passed to getDataUI and read back from msg.what, to tell a page of results
	 * from an apply reply.
	 */
	private static final int JOBS = 1;
	private static final int APPLY = 2;

	/**
	 * mList and mRows grow together, so index i in either matches list position i.
	 */
	private ArrayList<JobInfoItem> mList = new ArrayList<JobInfoItem>();
	private ArrayList<String> mRows = new ArrayList<String>();
	private ArrayAdapter<String> mAdapter;
	private Button mMore;
	/** 已取到的页数 */
	private int mPage = 0;
	/**
	 * Set when applying and read when the reply arrives, to record the job locally. Only the
	 * latest apply is remembered.
	 */
	private JobInfoItem mApplyItem;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("职位搜索结果");
		mMore = new Button(this);
		mMore.setText("加载更多");
		// Hidden until a reply shows the server has more jobs than are held.
		mMore.setVisibility(View.GONE);
		mMore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadJobs();
			}
		});
		// As a footer, its list position equals mList.size(), which onListItemClick filters out.
		getListView().addFooterView(mMore);
		mAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, mRows);
		setListAdapter(mAdapter);
		loadJobs();
	}

	/** 搜索条件 */
	protected ArrayList<BasicNamePairValue> getParas() {
		Intent intent = getIntent();
		ArrayList<BasicNamePairValue> paras = new ArrayList<BasicNamePairValue>();
		// 历史记录再次搜索时没有work_type
		if (intent.getStringExtra("work_type") != null) {
			paras.add(new BasicNamePairValue("work_type", intent.getStringExtra("work_type")));
		}
		// A missing extra gives a null value in its pair.
		paras.add(new BasicNamePairValue("key_word", intent.getStringExtra("key_word")));
		paras.add(new BasicNamePairValue("job_id", intent.getStringExtra("job_name")));
		paras.add(new BasicNamePairValue("industry_id", intent.getStringExtra("industry_name")));
		return paras;
	}

	protected String getUrl() {
		return URL_JOB + "search";
	}

	private void loadJobs() {
		ArrayList<BasicNamePairValue> paras = getParas();
		// getParas builds a new list on each call, so appending the page here does not carry into
		// later loads.
		paras.add(new BasicNamePairValue("page", String.valueOf(mPage + 1)));
		Tools.getDataUI(paras, getUrl(), JOBS, UIHandler);
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// Positions at or past mList.size() belong to the footer button, not to a job.
		if (position >= mList.size()) {
			return;
		}
		final JobInfoItem item = mList.get(position);
		new AlertDialog.Builder(this)
				.setTitle(item.Perfession_Name)
				.setMessage(item.Company_Name + "\n薪水：" + item.Salary + "\n地点：" + item.Address
						+ "\n性质：" + item.Work_Feature + "\n学历：" + item.Degree_Name
						+ "\n经验：" + item.Perfession_Exp + "\n人数：" + item.People_Count
						+ "\n发布：" + item.Release_Date + "\n" + item.Perfession_Desc)
				.setPositiveButton("收藏", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						BDManager DB = new BDManager(SearchResultActivity.this);
						// isHadData为true表示还没有收藏
						if (DB.isHadData(item.id)) {
							DB.insertJobStoredData(item);
							Tools.showToast(SearchResultActivity.this, "收藏成功");
						} else {
							Tools.showToast(SearchResultActivity.this, "已收藏过该职位");
						}
						// Each button opens its own BDManager and closes it when done.
						DB.closeDBObject();
					}
				})
				.setNeutralButton("申请职位", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String uid = PreferenceManager.getDefaultSharedPreferences(SearchResultActivity.this)
								.getString("user_id", "");
						if (uid.equals("")) {
							Tools.dialog("申请职位", SearchResultActivity.this);
							return;
						}
						// The apply reply carries no job, so the item is kept for the handler to
						// store once the server accepts it.
						mApplyItem = item;
						ArrayList<BasicNamePairValue> paras = new ArrayList<BasicNamePairValue>();
						paras.add(new BasicNamePairValue("jid", item.id));
						paras.add(new BasicNamePairValue("uid", uid));
						Tools.getDataUI(paras, URL_JOB + "apply", APPLY, UIHandler);
					}
				})
				.setNegativeButton("企业其他职位", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent(SearchResultActivity.this, OthterPositionActivity.class);
						intent.putExtra("flag", false);
						intent.putExtra("cid", item.Comany_ID);
						startActivity(intent);
					}
				}).show();
	}

	private Handler UIHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			String json = (String) msg.obj;
			if (json == null) {
				Tools.showToast(SearchResultActivity.this, "网络连接失败");
				return;
			}
			try {
				JSONObject object = new JSONObject(json);
				// Both reply kinds need "return". A missing field throws into the catch, which
				// toasts the server's message.
				boolean ok = object.getBoolean("return");
				if (msg.what == APPLY) {
					Tools.showToast(SearchResultActivity.this, JsonUtils.checkErrorMessage(json));
					if (ok) {
						BDManager DB = new BDManager(SearchResultActivity.this);
						// The applied job is stored only when isReData returns true for its id.
						if (DB.isReData(mApplyItem.id)) {
							DB.insertReStoredData(mApplyItem);
						}
						DB.closeDBObject();
					}
					// An apply reply never touches the paging state or the list.
					return;
				}
				if (!ok) {
					Tools.showToast(SearchResultActivity.this, JsonUtils.checkErrorMessage(json));
					return;
				}
				// Advanced before parsing "array", so a failure while parsing still counts the
				// page as loaded.
				mPage++;
				for (JobInfoItem item : JSON.parseArray(object.getString("array"), JobInfoItem.class)) {
					mList.add(item);
					mRows.add(item.Perfession_Name + "  " + item.Salary + "\n" + item.Company_Name + "  " + item.Address);
				}
				mAdapter.notifyDataSetChanged();
				// For example, if the server reports count 25 and returns 10 jobs per page, the
				// button shows after pages 1 and 2 (10 and 20 held) and hides after page 3, when
				// 25 is not less than 25.
				mMore.setVisibility(mList.size() < object.getInt("count") ? View.VISIBLE : View.GONE);
				// Only a search with no results at all reaches this toast, because later pages
				// cannot shrink mList.
				if (mList.size() == 0) {
					Tools.showToast(SearchResultActivity.this, "没有找到符合条件的职位");
				}
			} catch (Exception e) {
				e.printStackTrace();
				Tools.showToast(SearchResultActivity.this, JsonUtils.checkErrorMessage(json));
			}
		}
	};
}
