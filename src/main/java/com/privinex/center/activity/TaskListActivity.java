/*
 * Task screen with three tabs that share one ListView. showTab swaps in that tab's adapter and,
 * until a reply for the tab has been handled, requests its data using the tab index as the request
 * code. UIHandler fills the matching list and sets loaded for that index. Tapping a new-user task
 * either claims its points (status 0) or opens the screen that TaskType maps its tid to (status
 * 1). A claimed item is remembered in rewardIndex until the REWARD reply marks it done.
 */
package com.privinex.center.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.privinex.application.R;
import com.privinex.center.adapter.DailyTaskAdapter;
import com.privinex.center.adapter.NewTaskAdapter;
import com.privinex.center.adapter.TaskHomeAdapter;
import com.privinex.center.domain.NewTaskItem;
import com.privinex.center.domain.Task;
import com.privinex.center.domain.UserTask;
import com.privinex.center.enums.TaskType;
import com.privinex.center.parser.TaskListNewParser;
import com.privinex.center.parser.TaskListParser;
import com.privinex.center.parser.UserTaskParser;
import com.privinex.httpmethod.BasicNamePairValue;
import com.privinex.utils.JsonUtils;
import com.privinex.utils.Tools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 任务：新手任务(完成后点击领取积分)、每日任务和活动任务三个标签，每个标签第一次显示时加载。
 */
public class TaskListActivity extends BaseActivity implements View.OnClickListener {
	private static final String URL_NEW = "http://api.sample-host.example/index.php?c=task&a=getNewTask";
	private static final String URL_DAILY = "http://api.sample-host.example/index.php?c=task&a=getDailyTask";
	private static final String URL_ACTIVITY = "http://api.sample-host.example/index.php?c=task&a=getTaskList";
	private static final String URL_REWARD = "http://api.sample-host.example/index.php?c=task&a=getReward";
	/**
	 * NEW, DAILY and ACTIVITY serve both as request codes and as indexes into tabs, adapters,
	 * loaded and the url array in showTab. REWARD lies outside those arrays.
	 */
	private static final int NEW = 0;
	private static final int DAILY = 1;
	private static final int ACTIVITY = 2;
	private static final int REWARD = 3;

	private ListView listView_task_list;
	private TextView[] tabs = new TextView[3];
	private BaseAdapter[] adapters = new BaseAdapter[3];
	/**
	 * Set only in UIHandler, so a tab's data is requested again each time the tab is shown until
	 * its first reply has been handled.
	 */
	private boolean[] loaded = new boolean[3];
	private List<NewTaskItem> newList = new ArrayList<NewTaskItem>();
	private List<UserTask> dailyList = new ArrayList<UserTask>();
	private List<Task> activityList = new ArrayList<Task>();
	private String uid;
	/**
	 * Only one claim is tracked at a time. A second tap before the reply overwrites this index,
	 * and the reply then updates the later item.
	 */
	private int rewardIndex;// 正在领取积分的新手任务

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ac_task_list);
		uid = PreferenceManager.getDefaultSharedPreferences(context).getString("user_id", "");
		((TextView) findViewById(R.id.txt_head_white_rtxt_title)).setText("任务");
		findViewById(R.id.img_head_white_rtxt_back).setOnClickListener(headBackListener);
		tabs[NEW] = (TextView) findViewById(R.id.txt_task_list_new);
		tabs[DAILY] = (TextView) findViewById(R.id.txt_task_list_daily);
		tabs[ACTIVITY] = (TextView) findViewById(R.id.txt_task_list_activity);
		for (TextView tab : tabs) {
			tab.setOnClickListener(this);
		}
		adapters[NEW] = new NewTaskAdapter(newList, context);
		adapters[DAILY] = new DailyTaskAdapter(context, dailyList);
		adapters[ACTIVITY] = new TaskHomeAdapter(context, activityList);
		listView_task_list = (ListView) findViewById(R.id.listView_task_list);
		listView_task_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Only new-user items react to taps. On the other tabs, position would not be an
				// index into newList.
				if (parent.getAdapter() != adapters[NEW]) {
					return;
				}
				NewTaskItem item = newList.get(position);
				if (item.getStatus() == 0) {// 领取积分
					rewardIndex = position;
					ArrayList<BasicNamePairValue> paras = params();
					paras.add(new BasicNamePairValue("tid", item.getTid() + ""));
					Tools.getDataUI(paras, URL_REWARD, REWARD, UIHandler);
				} else if (item.getStatus() == 1) {
					startActivity(new Intent(context, TaskType.getIntentClass(item.getTid())));
				}
			}
		});
		showTab(NEW);
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < tabs.length; i++) {
			if (tabs[i] == v) {
				showTab(i);
			}
		}
	}

	private void showTab(int index) {
		for (int i = 0; i < tabs.length; i++) {
			// The selected tab is drawn in #02c0fa and the others in #333333.
			tabs[i].setTextColor(Color.parseColor(i == index ? "#02c0fa" : "#333333"));
		}
		listView_task_list.setAdapter(adapters[index]);
		if (!loaded[index]) {
			// The order must match NEW, DAILY, ACTIVITY, because index picks the url.
			String[] urls = { URL_NEW, URL_DAILY, URL_ACTIVITY };
			Tools.getDataUI(params(), urls[index], index, UIHandler);
		}
	}

	private ArrayList<BasicNamePairValue> params() {
		ArrayList<BasicNamePairValue> paras = new ArrayList<BasicNamePairValue>();
		paras.add(new BasicNamePairValue("uid", uid));
		return paras;
	}

	private Handler UIHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			String json = (String) msg.obj;
			if (json == null) {
				Tools.showToast(context, "网络连接失败");
				return;
			}
			try {
				switch (msg.what) {
				case NEW:
					List<NewTaskItem> newTasks = new TaskListNewParser().parseJSON(json);
					// A null list leaves the tab empty, but the code still falls through to mark
					// the tab loaded.
					if (newTasks != null) {
						newList.addAll(newTasks);
					}
					break;
				case DAILY:
					List<UserTask> userTasks = new UserTaskParser().parseJSON(json);
					if (userTasks != null) {
						dailyList.addAll(userTasks);
					}
					break;
				case ACTIVITY:
					List<Task> tasks = new TaskListParser().parseJSON(json);
					if (tasks != null) {
						// optString returns an empty string when isEnd is missing, so only an
						// explicit "1" turns the end state on.
						activityList.addAll(tasks);
						// 活动结束后所有任务都显示已结束
						((TaskHomeAdapter) adapters[ACTIVITY]).setEnd("1".equals(new JSONObject(json).optString("isEnd")));
					}
					break;
				case REWARD:
					// The server's message is shown whether or not the claim succeeded. The status
					// becomes 2 only when return is "true".
					if ("true".equals(JsonUtils.getJsonField(json, "return"))) {
						newList.get(rewardIndex).setStatus(2);
						adapters[NEW].notifyDataSetChanged();
					}
					Tools.showToast(context, JsonUtils.checkErrorMessage(json));
					// This return is required. REWARD is 3, while loaded and adapters have only
					// three slots, so the lines below would throw for it.
					return;
				}
				// Example: a DAILY reply has what 1, so loaded[1] is set and the daily adapter
				// redraws.
				loaded[msg.what] = true;
				adapters[msg.what].notifyDataSetChanged();
			} catch (Exception e) {
				e.printStackTrace();
				Tools.showToast(context, "服务器返回数据异常，解析数据失败");
			}
		}
	};
}
